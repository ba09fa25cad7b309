/*
 * Response with msg, zhanghu and stateCode. The sample shows a not-found case, where stateCode is
 * 404, msg carries the text and zhanghu is 0.
 */
package com.lanrivo.live.ui.Mine.entity;

import com.lanrivo.live.common.entity.BaseEntity;

public class UserAccountEntity extends BaseEntity{

    /**
     * msg : 用户不存在
     * zhanghu : 0
     * stateCode : 404
     */

    private String msg;
    private int zhanghu;
    private int stateCode;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getZhanghu() {
        return zhanghu;
    }

    public void setZhanghu(int zhanghu) {
        this.zhanghu = zhanghu;
    }

    public int getStateCode() {
        return stateCode;
    }

    public void setStateCode(int stateCode) {
        this.stateCode = stateCode;
    }
}
