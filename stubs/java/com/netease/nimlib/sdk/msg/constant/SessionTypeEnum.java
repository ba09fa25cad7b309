/* Stand-in for the NetEase IM SDK: conversation kinds. */
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    P2P, ChatRoom
}
