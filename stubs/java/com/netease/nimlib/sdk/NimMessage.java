/* Stand-in for the NetEase IM SDK: the one in-process message object (P2P and chat room). */
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** Built by MessageBuilder / ChatRoomMessageBuilder; sender = the logged-in account at build time. */
public class NimMessage implements ChatRoomMessage {
    final String uuid = UUID.randomUUID().toString();
    String sessionId, fromAccount, fromNick, content;
    long time;
    final MsgTypeEnum msgType;
    transient MsgAttachment attachment; // not Serializable in general; only text is kept on disk
    Map<String, Object> remoteExtension;

    public NimMessage(String sessionId, MsgTypeEnum msgType, String content, MsgAttachment attachment, long time) {
        this.sessionId = sessionId;
        this.msgType = msgType;
        this.content = content;
        this.attachment = attachment;
        this.time = time;
        this.fromAccount = NimServer.account();
        this.fromNick = NimServer.nickOf(fromAccount);
    }

    /**
     * A copy gets a fresh random uuid and shares the attachment object; only the extension map is
     * duplicated.
     */
    NimMessage copy() {
        NimMessage m = new NimMessage(sessionId, msgType, content, attachment, time);
        m.fromAccount = fromAccount;
        m.fromNick = fromNick;
        m.remoteExtension = remoteExtension == null ? null : new HashMap<>(remoteExtension);
        return m;
    }

    @Override public String getSessionId() { return sessionId; }

    @Override public String getFromAccount() { return fromAccount; }

    @Override public String getFromNick() { return fromNick; }

    @Override public long getTime() { return time; }

    @Override public MsgTypeEnum getMsgType() { return msgType; }

    @Override public String getContent() { return content; }

    @Override public void setContent(String content) { this.content = content; }

    @Override public MsgAttachment getAttachment() { return attachment; }

    @Override public Map<String, Object> getRemoteExtension() { return remoteExtension; }

    @Override public void setRemoteExtension(Map<String, Object> ext) { this.remoteExtension = ext; }
}
