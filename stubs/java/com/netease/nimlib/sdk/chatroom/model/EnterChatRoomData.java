/* Stand-in for the NetEase IM SDK: request to enter a chat room. */
package com.netease.nimlib.sdk.chatroom.model;

import java.io.Serializable;
import java.util.Map;

public class EnterChatRoomData implements Serializable {
    private final String roomId;
    private Map<String, Object> extension;

    public EnterChatRoomData(String roomId) { this.roomId = roomId; }

    public String getRoomId() { return roomId; }

    /** The entering member's extension; in this stand-in, key "creator" names the creator of a new room. */
    public Map<String, Object> getExtension() { return extension; }

    public void setExtension(Map<String, Object> extension) { this.extension = extension; }
}
