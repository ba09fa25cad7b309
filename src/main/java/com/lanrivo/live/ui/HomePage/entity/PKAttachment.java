/*
 * Serializable holder for one PK record with a gift price and a creator id for each of two sides,
 * from and to. The int prices read 0 and the String ids read null until their setters are called.
 */
package com.lanrivo.live.ui.HomePage.entity;

import java.io.Serializable;

public class PKAttachment implements Serializable {
    private int giftPricefrom;
    private int giftPriceto;
    private String creatorIdFrom;
    private String creatorIdTo;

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
        return creatorIdFrom;
    }

    public void setCreatorIdFrom(String creatorIdFrom) {
        this.creatorIdFrom = creatorIdFrom;
    }

    public String getCreatorIdTo() {
        return creatorIdTo;
    }

    public void setCreatorIdTo(String creatorIdTo) {
        this.creatorIdTo = creatorIdTo;
    }
}
