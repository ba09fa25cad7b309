package com.lanrivo.live.ui.Mine.entity;

import com.lanrivo.live.common.entity.BaseEntity;

/**
 * 支付宝下单（pay）的回复：stateCode 为 0 时 orderInfo 交给支付宝 SDK，否则显示 msg。只由 PayUtil 读取。
 */
public class AliPayEntity extends BaseEntity {
    private int stateCode;
    private String msg;
    private String orderInfo;

    public int getStateCode() {
        return stateCode;
    }

    public String getMsg() {
        return msg;
    }

    public String getOrderInfo() {
        return orderInfo;
    }
}
