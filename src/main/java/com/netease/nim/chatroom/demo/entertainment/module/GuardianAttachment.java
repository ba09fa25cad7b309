/*
 * Marks the opening of a guardian subscription and carries no payload, so it serializes to its
 * type number alone.
 */
package com.netease.nim.chatroom.demo.entertainment.module;

import com.alibaba.fastjson.JSONObject;

/**
 * 开通守护消息（无数据）
 */
public class GuardianAttachment extends CustomAttachment {

    public GuardianAttachment() {
        super(CustomAttachParser.GUARDIAN);
    }

    @Override
    protected void parseData(JSONObject data) {
    }

    @Override
    protected JSONObject packData() {
        return null;
    }
}
