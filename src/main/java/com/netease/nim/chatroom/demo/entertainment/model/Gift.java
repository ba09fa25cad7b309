/*
 * Fields are set only by the constructor and there are no setters, so a Gift is fixed once built.
 */
package com.netease.nim.chatroom.demo.entertainment.model;

import com.netease.nim.chatroom.demo.entertainment.constant.GiftType;

/**
 * 礼物：类型、名称、数量、图片
 */
public class Gift {
    private GiftType giftType;
    private String title;
    private int count;
    private int imageId;

    public Gift(GiftType giftType, String title, int count, int imageId) {
        this.giftType = giftType;
        this.title = title;
        this.count = count;
        this.imageId = imageId;
    }

    public GiftType getGiftType() {
        return giftType;
    }

    public String getTitle() {
        return title;
    }

    public int getCount() {
        return count;
    }

    public int getImageId() {
        return imageId;
    }
}
