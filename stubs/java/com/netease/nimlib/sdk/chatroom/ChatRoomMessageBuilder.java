/* Stand-in for the NetEase IM SDK: builds chat-room messages from the logged-in account. */
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.NimMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

public class ChatRoomMessageBuilder {
    public static ChatRoomMessage createChatRoomTextMessage(String roomId, String text) {
        return new NimMessage(roomId, MsgTypeEnum.text, text, null, System.currentTimeMillis());
    }

    public static ChatRoomMessage createChatRoomCustomMessage(String roomId, MsgAttachment attachment) {
        return new NimMessage(roomId, MsgTypeEnum.custom, null, attachment, System.currentTimeMillis());
    }
}
