/* Stand-in for the NetEase IM SDK: a chat-room member as the client sees it. */
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.chatroom.constant.MemberType;

import java.io.Serializable;

/**
 * The SDK's ChatRoomMember also carries members such as getEnterTime and getExtension.
 */
public class ChatRoomMember implements Serializable {
    private String roomId, account, nick, avatar;
    private MemberType memberType;
    private boolean muted;
    private int memberLevel;

    public ChatRoomMember() {
    }

    public String getRoomId() { return roomId; }

    public void setRoomId(String roomId) { this.roomId = roomId; }

    public String getAccount() { return account; }

    public void setAccount(String account) { this.account = account; }

    public String getNick() { return nick; }

    public void setNick(String nick) { this.nick = nick; }

    public String getAvatar() { return avatar; }

    public void setAvatar(String avatar) { this.avatar = avatar; }

    public MemberType getMemberType() { return memberType; }

    public void setMemberType(MemberType memberType) { this.memberType = memberType; }

    public boolean isMuted() { return muted; }

    public void setMuted(boolean muted) { this.muted = muted; }

    public int getMemberLevel() { return memberLevel; }

    public void setMemberLevel(int memberLevel) { this.memberLevel = memberLevel; }
}
