/*
 * A plain holder for one target count, which reads 0 until setGiftNum is called.
 */
package com.netease.nim.chatroom.demo.entertainment.entity;

/**
 * 主播任务里一个礼物的目标数量。
 */
public class TaskEntity {
    private int giftNum;

    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }
}
