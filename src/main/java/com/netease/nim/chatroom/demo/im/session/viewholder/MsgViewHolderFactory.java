package com.netease.nim.chatroom.demo.im.session.viewholder;

public class MsgViewHolderFactory {
    public static Class<?> getSuperClass(Class<?> derived) {
        return derived.getSuperclass();
    }
}
