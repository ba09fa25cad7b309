/*
 * Carries one public, mutable account string and no other state.
 */
package com.netease.nim.chatroom.demo.entertainment.event;

/**
 * 点击聊天消息：发送者账号
 */
public class MsgClickEvent {
    public String account;

    public MsgClickEvent(String account) {
        this.account = account;
    }
}
