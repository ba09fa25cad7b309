/*
 * Reply to sending a gift, which exposes only a status code and a message.
 */
package com.lanrivo.live.ui.HomePage.entity;

import com.lanrivo.live.common.entity.BaseEntity;

/**
 * 赠送礼物（syzc/zengsong/）的回复，调用方只用到 stateCode 与 msg。
 */
public class SendGiftEntity extends BaseEntity {
    private int stateCode;
    private String msg;

    public int getStateCode() {
        return stateCode;
    }

    public String getMsg() {
        return msg;
    }
}
