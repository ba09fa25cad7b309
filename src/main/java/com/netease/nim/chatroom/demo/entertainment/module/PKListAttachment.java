/*
 * Wraps a list payload, held as a single string, and a type as a PK_LIST custom attachment;
 * packData and parseData write and read these two fields under matching keys.
 */
package com.netease.nim.chatroom.demo.entertainment.module;

import com.alibaba.fastjson.JSONObject;

public class PKListAttachment extends CustomAttachment{

    private final String KEY_PKLIST = "dataList";
    private final String KEY_TYPE = "type";
    private String dataList;
    private int type;


    PKListAttachment() {
        super(CustomAttachParser.PK_LIST);
    }



    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void parseData(JSONObject data) {
        // The list stays a raw string here, and any structure inside it is left to the caller; a
        // missing type key reads as 0.
        dataList = data.getString(KEY_PKLIST);
        type = data.getIntValue(KEY_TYPE);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(KEY_PKLIST, dataList);
        data.put(KEY_TYPE, type);

        return data;
    }


    public String getDataList() {
        // Null, from an unset field or an absent key, is returned as an empty string.
        return dataList==null ? "" : dataList;
    }

    public void setDataList(String d) {
        this.dataList = d;
    }





}
