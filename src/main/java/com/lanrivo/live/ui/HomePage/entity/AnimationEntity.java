/*
 * A plain holder for one entry-animation request: account, nickname, type and noble level, all set
 * in one constructor call and still changeable afterwards.
 */
package com.lanrivo.live.ui.HomePage.entity;

/**
 * 进场动画队列里的一项：账号、昵称、进出类型（"in"）和贵族等级。字段直接读取，所以是 public。
 */
public class AnimationEntity {
    public String account;
    public String userNick;
    public String type;
    public int nobleLevel;

    public AnimationEntity(String account, String userNick, String type, int nobleLevel) {
        this.account = account;
        this.userNick = userNick;
        this.type = type;
        this.nobleLevel = nobleLevel;
    }
}
