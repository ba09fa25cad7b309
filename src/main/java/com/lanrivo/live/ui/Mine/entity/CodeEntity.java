package com.lanrivo.live.ui.Mine.entity;

import com.lanrivo.live.common.entity.BaseEntity;

/**
 * 微信公众号二维码（gzhqrcode）：status 为 0 时显示 gzhUrl 的二维码，msg 为提示。
 */
public class CodeEntity extends BaseEntity {

    private int stateCode;
    private String msg;

    public int getStateCode() {
        return stateCode;
    }

    public void setStateCode(int stateCode) {
        this.stateCode = stateCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
    private int status;
    private String gzhUrl;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getGzhUrl() {
        return gzhUrl;
    }

    public void setGzhUrl(String gzhUrl) {
        this.gzhUrl = gzhUrl;
    }
}
