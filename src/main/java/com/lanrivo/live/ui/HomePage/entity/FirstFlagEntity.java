/*
 * Reply holding a state code and a message; there are no setters, so both are filled only by
 * parsing.
 */
package com.lanrivo.live.ui.HomePage.entity;

import com.lanrivo.live.common.entity.BaseEntity;

/**
 * 查询是否首次消费（isFirstXf/）：只读 stateCode 与 msg，stateCode 为 0 时弹出首充选择。
 */
public class FirstFlagEntity extends BaseEntity {
    private int stateCode;
    private String msg;

    public int getStateCode() {
        return stateCode;
    }

    public String getMsg() {
        return msg;
    }
}
