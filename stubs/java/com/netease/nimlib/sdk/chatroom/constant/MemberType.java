/* Stand-in for the NetEase IM SDK: chat-room member roles (GUEST = temporary visitor). */
package com.netease.nimlib.sdk.chatroom.constant;

public enum MemberType {
    GUEST(-2), CREATOR(1), ADMIN(2);

    private final int value;

    MemberType(int value) { this.value = value; }

    public int getValue() { return value; }
}
