/*
 * An attachment with no payload. packData returns null, so it serializes to the type number alone,
 * and parseData ignores any data.
 */
package com.netease.nim.chatroom.demo.entertainment.module;

import com.alibaba.fastjson.JSONObject;

/**
 * 连麦成功消息（无数据）
 */
public class ConnectedAttachment extends CustomAttachment {

    public ConnectedAttachment() {
        super(CustomAttachParser.CONNECTED_MIC);
    }

    @Override
    protected void parseData(JSONObject data) {
    }

    @Override
    protected JSONObject packData() {
        return null;
    }
}
