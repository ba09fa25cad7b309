/* Stand-in for the NetEase IM SDK: kinds of chat-room notification messages. */
package com.netease.nimlib.sdk.msg.constant;

public enum NotificationType {
    ChatRoomMemberIn, ChatRoomMemberExit, ChatRoomInfoUpdated
}
