/*
 * Holds a minimal reply with a numeric state code and a message, both readable only through
 * getters.
 */
package com.lanrivo.live.ui.Mine.entity;

import com.lanrivo.live.common.entity.BaseEntity;

/**
 * 只有 stateCode 与 msg 的通用回复（反馈、短信、禁言/拉黑等）。
 */
public class FaceBack extends BaseEntity {
    private int stateCode;
    private String msg;

    public int getStateCode() {
        return stateCode;
    }

    public String getMsg() {
        return msg;
    }
}
