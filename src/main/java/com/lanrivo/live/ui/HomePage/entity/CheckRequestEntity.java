/*
 * Wraps one int in a public field, set by the constructor.
 */
package com.lanrivo.live.ui.HomePage.entity;

public class CheckRequestEntity {

    /**
     * 选中礼物的位置
     */
    public int giftPosition;

    public CheckRequestEntity(int giftPosition) {
        this.giftPosition = giftPosition;
    }
}
