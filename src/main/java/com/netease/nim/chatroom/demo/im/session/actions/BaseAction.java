package com.netease.nim.chatroom.demo.im.session.actions;

/**
 * 输入面板“更多”里的一个操作
 */
public abstract class BaseAction {
}
