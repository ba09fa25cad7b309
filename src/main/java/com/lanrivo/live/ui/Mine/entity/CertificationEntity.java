/*
 * Holds submitted identity-verification data: a verification type, name, phone, ID number and
 * three image addresses for the card's front, back and hand-held photo. There are no setters and
 * no constructor arguments, so the values stay at Java defaults (null strings, type 0) until
 * something fills the fields by reflection, as a JSON parser does.
 */
package com.lanrivo.live.ui.Mine.entity;

import com.lanrivo.live.common.entity.BaseEntity;

/**
 * 已提交的实名认证资料（renzheng/）。
 */
public class CertificationEntity extends BaseEntity {
    /**
     * 认证类型：0 为男，其他为女
     */
    private int type;
    /**
     * These plain strings are returned as stored, with no format check on name, phone or ID
     * number.
     */
    private String realname;
    private String phone;
    private String idcard;
    /**
     * 身份证正面图片地址
     */
    private String idcardZhengmian;
    /**
     * 身份证反面图片地址
     */
    private String idcardFanmian;
    /**
     * 手持身份证图片地址
     */
    private String idcardShouchi;

    public int getType() {
        return type;
    }

    public String getRealname() {
        return realname;
    }

    public String getPhone() {
        return phone;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getIdcardZhengmian() {
        return idcardZhengmian;
    }

    public String getIdcardFanmian() {
        return idcardFanmian;
    }

    public String getIdcardShouchi() {
        return idcardShouchi;
    }
}
