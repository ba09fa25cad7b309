/* Stand-in for the NetEase IM SDK: a chat-room message (session id = room id). */
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface ChatRoomMessage extends IMMessage {
}
