/* Stand-in for the NetEase IM SDK: which chat-room members a member query returns. */
package com.netease.nimlib.sdk.chatroom.constant;

public enum MemberQueryType {
    /** Online fixed members (creator, admins, normal members). */
    ONLINE_NORMAL,
    /** Online temporary visitors. */
    GUEST
}
