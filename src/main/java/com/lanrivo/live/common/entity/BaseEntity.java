package com.lanrivo.live.common.entity;

import java.io.Serializable;

/**
 * 所有接口返回实体的基类：stateCode 为 0 表示成功，msg 为服务器提示
 */
public class BaseEntity implements Serializable {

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
}
