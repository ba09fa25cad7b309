/*
 * Carries two gift prices, two creator ids and a type as a chat custom attachment tagged PK_GIFT.
 * packData writes the five fields into a JSON object and parseData reads them back under the same
 * key strings, so the two methods stay compatible only while both use the same keys.
 */
package com.netease.nim.chatroom.demo.entertainment.module;

import com.alibaba.fastjson.JSONObject;

public class PKGiftAttachment extends CustomAttachment{

    /**
     * Both packData and parseData use these key strings, so renaming one changes what is written
     * as well as what can be read back.
     */
    private final String KEY_GIFTPRICEFROM = "giftPricefrom";
    private final String KEY_GIFTPRICETO = "giftPriceto";
    private final String KEY_CREATORID_FROM = "creatorIdFrom";
    private final String KEY_CREATORID_TO = "creatorIdTo";
    private final String KEY_TYPE = "type";


    private int giftPricefrom, giftPriceto;
    private String creatorIdFrom, creatorIdTo;
    private int type;


    /**
     * Sets the PK_GIFT tag through the superclass; the public constructor chains here with this()
     * so that instances built either way carry the same tag.
     */
    PKGiftAttachment() {
        super(CustomAttachParser.PK_GIFT);
    }

    public PKGiftAttachment(int pricefrom, int priceto,String creatorIdFrom,String creatorIdTo, int type) {
        this();
        this.giftPricefrom = pricefrom;
        this.giftPriceto = priceto;
        this.creatorIdFrom = creatorIdFrom;
        this.creatorIdTo = creatorIdTo;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void parseData(JSONObject data) {
        // fastjson's getIntValue yields 0 for an absent key and getString yields null, so a
        // partial payload leaves zero prices and null ids rather than failing.
        giftPricefrom = data.getIntValue(KEY_GIFTPRICEFROM);
        giftPriceto = data.getIntValue(KEY_GIFTPRICETO);
        creatorIdFrom = data.getString(KEY_CREATORID_FROM);
        creatorIdTo = data.getString(KEY_CREATORID_TO);
        type = data.getIntValue(KEY_TYPE);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(KEY_GIFTPRICEFROM, giftPricefrom);
        data.put(KEY_GIFTPRICETO, giftPriceto);
        data.put(KEY_CREATORID_FROM, creatorIdFrom);
        data.put(KEY_CREATORID_TO, creatorIdTo);
        data.put(KEY_TYPE, type);
        return data;
    }

    public int getGiftPricefrom() {
        return giftPricefrom;
    }

    public void setGiftPricefrom(int giftPricefrom) {
        this.giftPricefrom = giftPricefrom;
    }

    public int getGiftPriceto() {
        return giftPriceto;
    }

    public void setGiftPriceto(int giftPriceto) {
        this.giftPriceto = giftPriceto;
    }

    public String getCreatorIdFrom() {
        // A null id, whether never set or missing from parsed data, is returned as an empty
        // string, so callers can compare without a null check.
        return creatorIdFrom==null ? "" : creatorIdFrom;
    }

    public void setCreatorIdFrom(String creatorIdFrom) {
        this.creatorIdFrom = creatorIdFrom;
    }

    public String getCreatorIdTo() {
        return creatorIdTo==null ? "" : creatorIdTo;
    }

    public void setCreatorIdTo(String creatorIdTo) {
        this.creatorIdTo = creatorIdTo;
    }




}
