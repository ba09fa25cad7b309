/*
 * An immutable bundle of what a session's UI parts share. All fields are final and set once.
 * InputPanel reads sessionType and account to build messages, and uses proxy to send them.
 */
package com.netease.nim.chatroom.demo.im.session;

import android.app.Activity;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * 会话界面的上下文：所在Activity、会话id（聊天室为房间id）、会话类型和消息代理
 */
public class Container {
    public final Activity activity;
    public final String account;
    public final SessionTypeEnum sessionType;
    public final ModuleProxy proxy;

    public Container(Activity activity, String account, SessionTypeEnum sessionType, ModuleProxy proxy) {
        this.activity = activity;
        this.account = account;
        this.sessionType = sessionType;
        this.proxy = proxy;
    }
}
