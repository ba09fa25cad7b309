/*
 * Holds a QR-code reply with a status, a message and a code address, all readable only through
 * getters.
 */
package com.lanrivo.live.ui.Mine.entity;

import com.lanrivo.live.common.entity.BaseEntity;

/**
 * 微信公众号二维码（gzhqrcode）：status 为 0 时显示 gzhUrl 的二维码，msg 为提示。
 */
public class CodeEntity extends BaseEntity {

    private String msg;

    public String getMsg() {
        return msg;
    }

    /**
     * An unfilled status reads as 0, the same value the class comment treats as the case to show
     * the code.
     */
    private int status;
    private String gzhUrl;

    public int getStatus() {
        return status;
    }

    public String getGzhUrl() {
        return gzhUrl;
    }
}
