/*
 * Holds a login or registration result with a numeric user id, a token string and a messaging
 * account; it has getters only, so unset values are 0 or null.
 */
package com.lanrivo.live.ui.Mine.entity;

import com.lanrivo.live.common.entity.BaseEntity;

/**
 * 注册/登录（zhuce/、qqlogin/、wechart/）的回复：用户 id、请求头用的 token 和云信账号。
 */
public class RegisterEntity extends BaseEntity {
    private int usId;
    private String token;
    /**
     * 云信（NIM）账号
     */
    private String account;

    public int getUsId() {
        return usId;
    }

    public String getToken() {
        return token;
    }

    public String getAccount() {
        return account;
    }
}
