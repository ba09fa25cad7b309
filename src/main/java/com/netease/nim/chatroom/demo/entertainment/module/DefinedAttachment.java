/*
 * Carries a price string and a gift count under the keys "price" and "giftCount". The parser uses
 * the package-private constructor and then fills the fields. The public constructor builds one for
 * sending: ("10", 3) serializes to type 6, with data holding price "10" and giftCount 3.
 */
package com.netease.nim.chatroom.demo.entertainment.module;

import com.alibaba.fastjson.JSONObject;

/**
 * 大礼物消息：单价和数量，主播收入按此累加
 */
public class DefinedAttachment extends CustomAttachment {

    private final String KEY_PRICE = "price";
    private final String KEY_COUNT = "giftCount";

    private String price;
    private int giftCount;

    DefinedAttachment() {
        super(CustomAttachParser.DEFINED);
    }

    public DefinedAttachment(String price, int giftCount) {
        this();
        this.price = price;
        this.giftCount = giftCount;
    }

    @Override
    protected void parseData(JSONObject data) {
        price = data.getString(KEY_PRICE);
        // A missing count reads as 0, and a missing price reads as null.
        giftCount = data.getIntValue(KEY_COUNT);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(KEY_PRICE, price);
        data.put(KEY_COUNT, giftCount);
        return data;
    }

    public String getPrice() {
        return price;
    }

    public int getGiftCount() {
        return giftCount;
    }
}
