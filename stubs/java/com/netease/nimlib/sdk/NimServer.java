/* Stand-in for the NetEase IM SDK: the in-memory chat server behind the stand-in client (one local client). */
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.constant.MemberType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.friend.model.BlackListChangedNotify;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Chat rooms (by room id), P2P history, user profiles, and the observers of the one local client
 * ("me" = account of the last successful AuthService.login). The public static methods are for
 * seed/test code and other stand-ins: they act as other accounts' clients or as the server admin.
 * Events reach the local client's observers on the main looper; a room's events only while "me"
 * is in that room.
 */
public final class NimServer {
    private static final class Member {
        MemberType type;
        boolean online;
        long enterTime, seq;
    }

    private static final class Room {
        final String id, creator;
        final Map<String, Object> extension = new HashMap<>();
        final Map<String, Member> members = new LinkedHashMap<>();

        Room(String id, String creator) {
            this.id = id;
            this.creator = creator;
            Member c = new Member();
            c.type = MemberType.CREATOR;
            members.put(creator, c);
        }
    }

    private static String me;
    private static long seq;
    private static MsgAttachmentParser parser;
    private static final Map<String, Room> rooms = new HashMap<>();
    private static final Map<String, NimUserInfo> users = new HashMap<>();
    private static final List<NimMessage> p2p = new ArrayList<>(); // sessionId = recipient

    static final List<Observer<StatusCode>> authStatus = new CopyOnWriteArrayList<>();
    static final List<Observer<List<ChatRoomMessage>>> roomMessages = new CopyOnWriteArrayList<>();
    static final List<Observer<ChatRoomStatusChangeData>> roomStatus = new CopyOnWriteArrayList<>();
    static final List<Observer<ChatRoomKickOutEvent>> kickOuts = new CopyOnWriteArrayList<>();
    static final List<Observer<List<IMMessage>>> p2pMessages = new CopyOnWriteArrayList<>();
    static final List<Observer<CustomNotification>> notifications = new CopyOnWriteArrayList<>();
    static final List<Observer<BlackListChangedNotify>> blackLists = new CopyOnWriteArrayList<>();

    private NimServer() {
    }

    // ---------------------------------------------------------------- public helpers

    /** Forgets every room, message, login and observer; the users' profiles (the accounts the backend registered) stay. */
    public static synchronized void reset() {
        me = null;
        parser = null;
        rooms.clear();
        p2p.clear();
        for (List<?> l : new List<?>[]{authStatus, roomMessages, roomStatus, kickOuts, p2pMessages, notifications, blackLists})
            l.clear();
    }

    /** The logged-in account, or null. */
    public static synchronized String account() { return me; }

    /**
     * Declares a room and its creator (the anchor's account). Without this, a room is created on
     * first entry with the room id as its creator.
     */
    public static synchronized void registerRoom(String roomId, String creator) {
        Room r = rooms.get(roomId);
        // Registering again with the same creator keeps the room's members and extension; a
        // different creator replaces the room and drops its members.
        if (r == null || !r.creator.equals(creator)) rooms.put(roomId, new Room(roomId, creator));
    }

    /** Sets a user's profile (extension e.g. {"Level": "3"}), as the backend does for each of its users. */
    public static synchronized void putUser(String account, String name, String avatar, Map<String, Object> extension) {
        users.put(account, new NimUserInfo(name, avatar, extension));
    }

    /** Another account enters the room (created if new): MemberIn to me. */
    public static synchronized void enterRoom(String roomId, String account) {
        Room r = room(roomId);
        join(r, account);
        memberNotice(r, account, NotificationType.ChatRoomMemberIn);
    }

    /** Removes an account from the room: ChatRoomKickOutEvent if it is me, else MemberExit to me. */
    public static synchronized boolean kick(String roomId, String account) {
        Room r = rooms.get(roomId);
        Member m = r == null ? null : r.members.get(account);
        if (m == null || !m.online) return false;
        m.online = false;
        if (account.equals(me)) fire(kickOuts, new ChatRoomKickOutEvent());
        else memberNotice(r, account, NotificationType.ChatRoomMemberExit);
        return true;
    }

    /** Replaces the room's extension: ChatRoomInfoUpdated to me. */
    public static synchronized void updateRoomInfo(String roomId, Map<String, Object> extension) {
        Room r = room(roomId);
        r.extension.clear();
        if (extension != null) r.extension.putAll(extension);
        if (online(r, me)) fire(roomMessages, list(notice(r, r.creator, NotificationType.ChatRoomInfoUpdated, new HashMap<>(r.extension))));
    }

    /**
     * A chat-room message (from ChatRoomMessageBuilder; room = its session id) sent by another
     * account. Custom attachments go through the registered parser as on the wire. Returns whether
     * it reached me (not if I am not in the room).
     */
    public static synchronized boolean sendRoomMessage(String from, ChatRoomMessage message) {
        Room r = rooms.get(message.getSessionId());
        if (r == null || from.equals(me) || !online(r, me)) return false;
        NimMessage m = ((NimMessage) message).copy();
        m.fromAccount = from;
        m.fromNick = nickOf(from);
        m.time = System.currentTimeMillis();
        if (m.attachment != null && parser != null && m.msgType == MsgTypeEnum.custom) {
            try {
                // A parse failure or a null result keeps the sender's attachment object as it is.
                MsgAttachment a = parser.parse(m.attachment.toJson(true));
                if (a != null) m.attachment = a;
            } catch (RuntimeException ignored) {
            }
        }
        fire(roomMessages, list(m));
        return true;
    }

    /** A P2P text from one account to another; stored in their history, pushed to me if I am "to". */
    public static synchronized void sendP2PText(String from, String to, String text) {
        NimMessage m = new NimMessage(to, MsgTypeEnum.text, text, null, System.currentTimeMillis());
        m.fromAccount = from;
        m.fromNick = nickOf(from);
        p2p.add(m);
        if (to.equals(me)) {
            NimMessage in = m.copy();
            in.sessionId = from;
            fire(p2pMessages, list(in));
        }
    }

    /** A blacklist change pushed to me. */
    public static synchronized void changeBlackList(List<String> added, List<String> removed) {
        if (me != null) fire(blackLists, new BlackListChangedNotify(added, removed));
    }

    // ---------------------------------------------------------------- internals

    static synchronized String nickOf(String account) {
        NimUserInfo u = account == null ? null : users.get(account);
        return u == null || u.getName() == null ? account : u.getName();
    }

    static <T> void observe(List<Observer<T>> list, Observer<T> observer, boolean register) {
        if (observer == null) return;
        list.remove(observer);
        if (register) list.add(observer);
    }

    private static <T> void fire(List<Observer<T>> list, T event) {
        NimFuture.post(() -> {
            for (Observer<T> o : list) o.onEvent(event);
        });
    }

    private static <T> List<T> list(T item) {
        List<T> l = new ArrayList<>();
        l.add(item);
        return l;
    }

    private static Room room(String roomId) {
        Room r = rooms.get(roomId);
        if (r == null) rooms.put(roomId, r = new Room(roomId, roomId));
        return r;
    }

    private static Member member(Room r, String account) {
        Member m = r.members.get(account);
        if (m == null) {
            r.members.put(account, m = new Member());
            m.type = MemberType.GUEST;
        }
        return m;
    }

    private static Member join(Room r, String account) {
        Member m = member(r, account);
        m.online = true;
        m.enterTime = System.currentTimeMillis();
        // seq grows on every join, re-entry included, so sorting by it puts the latest entrant
        // first.
        m.seq = ++seq;
        return m;
    }

    private static boolean online(Room r, String account) {
        Member m = account == null ? null : r.members.get(account);
        return m != null && m.online;
    }

    private static NimMessage notice(Room r, String from, NotificationType type, Map<String, Object> extension) {
        NimMessage n = new NimMessage(r.id, MsgTypeEnum.notification, null,
                new ChatRoomNotificationAttachment(type, list(from), list(nickOf(from)), extension), System.currentTimeMillis());
        n.fromAccount = from;
        n.fromNick = nickOf(from);
        return n;
    }

    /** Member in/out of another account, to me if I am in the room. */
    private static void memberNotice(Room r, String account, NotificationType type) {
        if (!account.equals(me) && online(r, me)) fire(roomMessages, list(notice(r, account, type, null)));
    }

    private static ChatRoomMember copy(Room r, String account, Member m) {
        ChatRoomMember c = new ChatRoomMember();
        NimUserInfo u = users.get(account);
        c.setRoomId(r.id);
        c.setAccount(account);
        c.setNick(nickOf(account));
        c.setAvatar(u == null ? null : u.getAvatar());
        c.setMemberType(m.type);
        return c;
    }

    private static ChatRoomInfo info(Room r) {
        int online = 0;
        for (Member m : r.members.values()) if (m.online) online++;
        return new ChatRoomInfo(r.id, r.creator, new HashMap<>(r.extension), online);
    }

    private static void leaveRooms() {
        for (Room r : rooms.values()) {
            Member m = me == null ? null : r.members.get(me);
            if (m != null) m.online = false;
        }
    }

    // ---------------------------------------------------------------- service operations (NIMClient)

    static synchronized AbortableFuture<LoginInfo> login(LoginInfo info) {
        // Any non-empty account logs in without a token check, unlike the SDK, whose login the
        // server verifies.
        if (info == null || info.getAccount() == null || info.getAccount().isEmpty()) return NimFuture.failed(302);
        // A different account takes the previous one out of every room; logging in again as the
        // same account keeps its room presence.
        if (!info.getAccount().equals(me)) leaveRooms();
        me = info.getAccount();
        if (!users.containsKey(me)) users.put(me, new NimUserInfo(me, null, null));
        return NimFuture.success(info, () -> fire(authStatus, StatusCode.LOGINED));
    }

    static synchronized void logout() {
        if (me == null) return;
        leaveRooms();
        me = null;
        fire(authStatus, StatusCode.UNLOGIN);
    }

    static synchronized AbortableFuture<EnterChatRoomResultData> enter(EnterChatRoomData data) {
        if (me == null || data == null || data.getRoomId() == null) return NimFuture.failed(1000);
        Room r = room(data.getRoomId());
        Member m = join(r, me);
        EnterChatRoomResultData result = new EnterChatRoomResultData(info(r), copy(r, me, m));
        // MemberIn would go to the room's other clients; there is no other local client.
        return NimFuture.success(result, () -> fire(roomStatus, new ChatRoomStatusChangeData(StatusCode.LOGINED)));
    }

    static synchronized void exit(String roomId) {
        Room r = rooms.get(roomId);
        Member m = r == null || me == null ? null : r.members.get(me);
        if (m != null) m.online = false;
    }

    static synchronized InvocationFuture<Void> sendRoom(ChatRoomMessage message) {
        Room r = message == null ? null : rooms.get(message.getSessionId());
        if (r == null || !online(r, me)) return NimFuture.failed(1000);
        // Delivered to the room's other clients; there is no other local client, and no echo to me.
        return NimFuture.success(null);
    }

    static synchronized InvocationFuture<List<ChatRoomMember>> members(String roomId, MemberQueryType type, long time, int limit) {
        List<ChatRoomMember> out = new ArrayList<>();
        Room r = rooms.get(roomId);
        if (r == null) return NimFuture.success(out);
        List<Map.Entry<String, Member>> hits = new ArrayList<>();
        for (Map.Entry<String, Member> e : r.members.entrySet()) {
            Member m = e.getValue();
            // Every query type other than GUEST lists the same set, online non-guests; a time of
            // zero or less applies no entry-time cut-off.
            if (m.online && (type == MemberQueryType.GUEST) == (m.type == MemberType.GUEST) && (time <= 0 || m.enterTime < time))
                hits.add(e);
        }
        // Members with seq 3, 7 and 5 come out as 7, 5, 3; with limit 2 only 7 and 5 are returned,
        // and a limit of zero or less returns all.
        Collections.sort(hits, (a, b) -> Long.compare(b.getValue().seq, a.getValue().seq));
        for (Map.Entry<String, Member> e : hits) {
            if (limit > 0 && out.size() >= limit) break;
            out.add(copy(r, e.getKey(), e.getValue()));
        }
        return NimFuture.success(out);
    }

    static synchronized InvocationFuture<ChatRoomInfo> roomInfo(String roomId) {
        Room r = rooms.get(roomId);
        return r == null ? NimFuture.failed(404) : NimFuture.success(info(r));
    }

    static synchronized InvocationFuture<Void> kickByMe(String roomId, String account) {
        Room r = rooms.get(roomId);
        Member mine = r == null || me == null ? null : r.members.get(me);
        // Members are only ever made creator or guest here, so only the creator can kick, and
        // never itself.
        if (mine == null || mine.type != MemberType.CREATOR
                || account == null || account.equals(r.creator) || account.equals(me)) return NimFuture.failed(403);
        return kick(roomId, account) ? NimFuture.success(null) : NimFuture.failed(404);
    }

    static synchronized InvocationFuture<Void> sendP2P(IMMessage message) {
        if (me == null || message == null || message.getSessionId() == null) return NimFuture.failed(1000);
        // The stored copy keeps the time set when the message was built, not the send time, and is
        // pushed to no one.
        NimMessage m = ((NimMessage) message).copy();
        m.fromAccount = me;
        p2p.add(m);
        return NimFuture.success(null);
    }

    static synchronized InvocationFuture<List<IMMessage>> history(IMMessage anchor, long toTime, int limit) {
        List<IMMessage> out = new ArrayList<>();
        String other = anchor == null ? null : anchor.getSessionId();
        if (me == null || other == null) return NimFuture.success(out);
        long at = anchor.getTime();
        String skip = ((NimMessage) anchor).uuid;
        // Walks the log from the last stored message back, keeping messages with toTime <= time <=
        // anchor time and skipping the anchor's uuid; e.g. times 100, 200, 300 with anchor time
        // 300 and toTime 150 give 300, then 200.
        for (int i = p2p.size() - 1; i >= 0; i--) {
            NimMessage m = p2p.get(i);
            boolean inSession = (me.equals(m.fromAccount) && other.equals(m.sessionId)) || (other.equals(m.fromAccount) && me.equals(m.sessionId));
            if (!inSession || m.time > at || m.time < toTime || m.uuid.equals(skip)) continue;
            if (limit > 0 && out.size() >= limit) break;
            NimMessage c = m.copy();
            c.sessionId = other;
            out.add(c);
        }
        return NimFuture.success(out);
    }

    static synchronized void setParser(MsgAttachmentParser p) { parser = p; }

    static synchronized NimUserInfo user(String account) { return account == null ? null : users.get(account); }

    static synchronized InvocationFuture<List<NimUserInfo>> users(List<String> accounts) {
        List<NimUserInfo> out = new ArrayList<>();
        if (accounts != null) for (String a : accounts) if (users.containsKey(a)) out.add(users.get(a));
        return NimFuture.success(out);
    }

    @SuppressWarnings("unchecked")
    static synchronized InvocationFuture<Void> updateMe(Map<UserInfoFieldEnum, Object> fields) {
        NimUserInfo u = me == null ? null : users.get(me);
        if (u == null) return NimFuture.failed(1000);
        String name = u.getName();
        // Only Name and EXTEND are applied; other fields in the map are ignored, and the avatar is
        // kept.
        if (fields.containsKey(UserInfoFieldEnum.Name)) {
            Object v = fields.get(UserInfoFieldEnum.Name);
            name = v == null ? null : v.toString();
        }
        Map<String, Object> extension = u.getExtensionMap();
        // An EXTEND that is not a map keeps the old extension; a map replaces it whole rather than
        // merging.
        if (fields.get(UserInfoFieldEnum.EXTEND) instanceof Map) extension = new HashMap<>((Map<String, ?>) fields.get(UserInfoFieldEnum.EXTEND));
        users.put(me, new NimUserInfo(name, u.getAvatar(), extension));
        return NimFuture.success(null);
    }
}
