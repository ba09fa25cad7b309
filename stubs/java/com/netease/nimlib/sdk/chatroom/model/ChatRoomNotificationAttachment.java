/* Stand-in for the NetEase IM SDK: attachment of a chat-room notification (member in/out, info update). */
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.NotificationType;

import java.util.List;
import java.util.Map;

public class ChatRoomNotificationAttachment implements MsgAttachment {
    private final NotificationType type;
    private final List<String> targets, targetNicks;
    private final Map<String, Object> extension;

    public ChatRoomNotificationAttachment(NotificationType type, List<String> targets, List<String> targetNicks,
                                          Map<String, Object> extension) {
        this.type = type;
        this.targets = targets;
        this.targetNicks = targetNicks;
        this.extension = extension;
    }

    public NotificationType getType() { return type; }

    public List<String> getTargets() { return targets; }

    public List<String> getTargetNicks() { return targetNicks; }

    public Map<String, Object> getExtension() { return extension; }

    @Override
    public String toJson(boolean send) { return "{\"type\":\"" + type.name() + "\"}"; }
}
