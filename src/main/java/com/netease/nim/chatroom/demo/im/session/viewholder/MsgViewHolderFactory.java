/*
 * Returns the direct superclass, so a caller can walk up the class hierarchy. The result is null
 * for Object, interfaces and primitive types.
 */
package com.netease.nim.chatroom.demo.im.session.viewholder;

/**
 * 消息ViewHolder的查找：附件类型没有注册时沿父类继续找
 */
public class MsgViewHolderFactory {
    public static Class<?> getSuperClass(Class<?> derived) {
        return derived.getSuperclass();
    }
}
