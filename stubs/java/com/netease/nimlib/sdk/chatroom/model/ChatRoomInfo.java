/* Stand-in for the NetEase IM SDK: a chat room's description. */
package com.netease.nimlib.sdk.chatroom.model;

import java.io.Serializable;
import java.util.Map;

/**
 * The SDK's ChatRoomInfo also has members such as getName and getAnnouncement.
 */
public class ChatRoomInfo implements Serializable {
    private final String roomId, creator;
    private final Map<String, Object> extension;
    private final int onlineUserCount;

    public ChatRoomInfo(String roomId, String creator, Map<String, Object> extension, int onlineUserCount) {
        this.roomId = roomId;
        this.creator = creator;
        this.extension = extension;
        this.onlineUserCount = onlineUserCount;
    }

    public String getRoomId() { return roomId; }

    /** The anchor's account. */
    public String getCreator() { return creator; }

    public Map<String, Object> getExtension() { return extension; }

    public int getOnlineUserCount() { return onlineUserCount; }
}
