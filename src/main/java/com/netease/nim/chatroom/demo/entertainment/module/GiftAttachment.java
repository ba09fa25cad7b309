/*
 * Carries a gift type, a count, and the sender's avatar and name. The type travels as the number
 * under "present". parseData converts it with GiftType.typeOfValue, and packData writes
 * giftType.getValue back, so both methods must use the same numbering. The parser uses the
 * package-private constructor, and senders use the four-argument one.
 */
package com.netease.nim.chatroom.demo.entertainment.module;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.chatroom.demo.entertainment.constant.GiftType;

/**
 * 礼物消息：礼物类型、数量、送礼人头像和昵称
 */
public class GiftAttachment extends CustomAttachment {

    /**
     * These JSON keys must match the sending and receiving sides exactly.
     */
    private final String KEY_PRESENT = "present";
    private final String KEY_COUNT = "count";
    private final String KEY_HEAD = "sendHead";
    private final String KEY_NAME = "sendName";

    private GiftType giftType;
    private int count;
    private String sendHead;
    private String sendName;

    GiftAttachment() {
        super(CustomAttachParser.GIFT);
    }

    public GiftAttachment(GiftType giftType, int count, String sendHead, String sendName) {
        this();
        this.giftType = giftType;
        this.count = count;
        this.sendHead = sendHead;
        this.sendName = sendName;
    }

    @Override
    protected void parseData(JSONObject data) {
        // A missing "present" or "count" reads as 0, because getIntValue defaults to 0.
        giftType = GiftType.typeOfValue(data.getIntValue(KEY_PRESENT));
        count = data.getIntValue(KEY_COUNT);
        sendHead = data.getString(KEY_HEAD);
        sendName = data.getString(KEY_NAME);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        // giftType is dereferenced here, so this needs an instance with its type set.
        data.put(KEY_PRESENT, giftType.getValue());
        data.put(KEY_COUNT, count);
        data.put(KEY_HEAD, sendHead);
        data.put(KEY_NAME, sendName);
        return data;
    }

    public GiftType getGiftType() {
        return giftType;
    }

    public int getCount() {
        return count;
    }

    public String getSendHead() {
        return sendHead;
    }

    public String getSendName() {
        return sendName;
    }
}
