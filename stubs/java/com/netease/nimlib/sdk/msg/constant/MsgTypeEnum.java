/* Stand-in for the NetEase IM SDK: message kinds. */
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
    text(0), notification(5), custom(100);

    private final int value;

    MsgTypeEnum(int value) { this.value = value; }

    public int getValue() { return value; }
}
