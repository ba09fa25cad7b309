/*
 * Carries a numeric account and a noble level, both read with getIntValue, so missing keys become
 * 0. The only constructor is package-private, so values come from parsing.
 */
package com.netease.nim.chatroom.demo.entertainment.module;

import com.alibaba.fastjson.JSONObject;

/**
 * 开通贵族消息：用户id和贵族类型（0男爵…5国王）
 */
public class NobleAttachment extends CustomAttachment {

    private final String KEY_ACCOUNT = "account";
    private final String KEY_TYPE = "nobleType";

    /**
     * The account is an int here, unlike the string accounts in other attachments.
     */
    private int account;
    private int nobleType;

    NobleAttachment() {
        super(CustomAttachParser.NOBLE);
    }

    @Override
    protected void parseData(JSONObject data) {
        account = data.getIntValue(KEY_ACCOUNT);
        nobleType = data.getIntValue(KEY_TYPE);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(KEY_ACCOUNT, account);
        data.put(KEY_TYPE, nobleType);
        return data;
    }

    public int getAccount() {
        return account;
    }

    /**
     * This override returns nobleType, so getType on this class gives that level instead of the
     * value set by the constructor.
     */
    @Override
    public int getType() {
        return nobleType;
    }
}
