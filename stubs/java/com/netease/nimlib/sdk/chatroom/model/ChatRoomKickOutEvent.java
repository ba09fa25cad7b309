/* Stand-in for the NetEase IM SDK: this client was removed from a chat room. */
package com.netease.nimlib.sdk.chatroom.model;

import java.io.Serializable;

public class ChatRoomKickOutEvent implements Serializable {
}
