/* Stand-in for the NetEase IM SDK: request to enter a chat room. */
package com.netease.nimlib.sdk.chatroom.model;

import java.io.Serializable;
import java.util.Map;

public class EnterChatRoomData implements Serializable {
    private final String roomId;

    public EnterChatRoomData(String roomId) { this.roomId = roomId; }

    public String getRoomId() { return roomId; }

    /** The entering member's extension would go to the room's other clients; there is no other local client. */
    public void setExtension(Map<String, Object> extension) { }
}
