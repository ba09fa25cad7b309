package com.lanrivo.live.ui.Mine.entity;

import com.lanrivo.live.common.entity.BaseEntity;

/**
 * 已提交的实名认证资料（renzheng/）。
 */
public class CertificationEntity extends BaseEntity {
    /**
     * 0 显示为男，其余为女
     */
    private int type;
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

    public void setType(int type) {
        this.type = type;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getIdcardZhengmian() {
        return idcardZhengmian;
    }

    public void setIdcardZhengmian(String idcardZhengmian) {
        this.idcardZhengmian = idcardZhengmian;
    }

    public String getIdcardFanmian() {
        return idcardFanmian;
    }

    public void setIdcardFanmian(String idcardFanmian) {
        this.idcardFanmian = idcardFanmian;
    }

    public String getIdcardShouchi() {
        return idcardShouchi;
    }

    public void setIdcardShouchi(String idcardShouchi) {
        this.idcardShouchi = idcardShouchi;
    }
}
