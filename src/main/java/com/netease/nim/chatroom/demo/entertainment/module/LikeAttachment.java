/*
 * Carries no payload, so it serializes to type 2 alone and parsing leaves it unchanged.
 */
package com.netease.nim.chatroom.demo.entertainment.module;

import com.alibaba.fastjson.JSONObject;

/**
 * 点赞消息（无数据）
 */
public class LikeAttachment extends CustomAttachment {

    public LikeAttachment() {
        super(CustomAttachParser.LIKE);
    }

    @Override
    protected void parseData(JSONObject data) {
    }

    @Override
    protected JSONObject packData() {
        return null;
    }
}
