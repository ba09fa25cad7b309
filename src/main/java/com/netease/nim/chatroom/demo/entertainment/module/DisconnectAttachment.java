/*
 * Carries one account string under "account". The only constructor is package-private, so account
 * is filled only by parsing. It stays null if the key is missing.
 */
package com.netease.nim.chatroom.demo.entertainment.module;

import com.alibaba.fastjson.JSONObject;

/**
 * 断开连麦消息：断开的账号
 */
public class DisconnectAttachment extends CustomAttachment {

    private final String KEY_ACCOUNT = "account";
    private String account;

    DisconnectAttachment() {
        super(CustomAttachParser.DISCONNECT_MIC);
    }

    @Override
    protected void parseData(JSONObject data) {
        account = data.getString(KEY_ACCOUNT);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(KEY_ACCOUNT, account);
        return data;
    }

    public String getAccount() {
        return account;
    }
}
