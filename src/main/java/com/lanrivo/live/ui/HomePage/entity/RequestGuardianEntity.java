/*
 * Reply to opening a guardian, which exposes only a status code and a message.
 */
package com.lanrivo.live.ui.HomePage.entity;

import com.lanrivo.live.common.entity.BaseEntity;

/**
 * 开通守护（shouhu/）的回复，调用方只用到 stateCode 与 msg。
 */
public class RequestGuardianEntity extends BaseEntity {
    private int stateCode;
    private String msg;

    public int getStateCode() {
        return stateCode;
    }

    public String getMsg() {
        return msg;
    }
}
