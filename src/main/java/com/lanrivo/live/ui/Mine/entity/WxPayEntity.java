/*
 * Carries a payment order reply: stateCode and msg give the outcome, and appid, partner id, prepay
 * id, package, nonce, timestamp and sign are each read back as plain strings. Timestamp stays a
 * String as received and is never parsed here.
 */
package com.lanrivo.live.ui.Mine.entity;

import com.google.gson.annotations.SerializedName;
import com.lanrivo.live.common.entity.BaseEntity;

/**
 * 微信/威富通下单（wxpay、wftpay）的回复，stateCode 非 0 时显示 msg；订单本身（微信 PayReq 的字段）交给 PayUtil。
 */
public class WxPayEntity extends BaseEntity {
    private int stateCode;
    private String msg;
    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * Gson maps the JSON key "package" to this field because package is a Java keyword and cannot
     * be a field name.
     */
    @SerializedName("package")
    private String packageValue;
    private String noncestr;
    private String timestamp;
    private String sign;

    public int getStateCode() {
        return stateCode;
    }

    public String getMsg() {
        return msg;
    }

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
