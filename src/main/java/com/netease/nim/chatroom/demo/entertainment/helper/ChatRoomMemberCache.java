/*
 * A process-wide, two-level map of chat-room members, keyed first by room id and then by account.
 * All three methods synchronize on the single instance, so calls from different threads are
 * serialized.
 */
package com.netease.nim.chatroom.demo.entertainment.helper;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;

import java.util.HashMap;
import java.util.Map;

/**
 * 聊天室成员缓存（按房间、账号）
 */
public class ChatRoomMemberCache {
    private static final ChatRoomMemberCache instance = new ChatRoomMemberCache();
    private final Map<String, Map<String, ChatRoomMember>> cache = new HashMap<>();

    public static ChatRoomMemberCache getInstance() {
        return instance;
    }

    public synchronized void saveMyMember(ChatRoomMember member) {
        Map<String, ChatRoomMember> room = cache.get(member.getRoomId());
        // The inner map for a room is created on the first save. A later save for the same account
        // replaces the earlier member.
        if (room == null) cache.put(member.getRoomId(), room = new HashMap<>());
        room.put(member.getAccount(), member);
    }

    public synchronized ChatRoomMember getChatRoomMember(String roomId, String account) {
        Map<String, ChatRoomMember> room = cache.get(roomId);
        // Returns null when either the room or the account is absent.
        return room == null ? null : room.get(account);
    }

    public synchronized void clearRoomCache(String roomId) {
        // Drops every member of that room at once.
        cache.remove(roomId);
    }
}
