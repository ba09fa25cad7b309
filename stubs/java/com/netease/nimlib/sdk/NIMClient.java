/* Stand-in for the NetEase IM SDK's entry point: one in-process service object per interface, backed by NimServer. */
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.friend.FriendServiceObserve;
import com.netease.nimlib.sdk.friend.model.BlackListChangedNotify;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NIMClient {
    private static final Map<Class<?>, Object> services = new HashMap<>();

    public static synchronized <T> T getService(Class<T> clazz) {
        Object service = services.get(clazz);
        if (service == null) {
            service = create(clazz);
            services.put(clazz, service);
        }
        return clazz.cast(service);
    }

    private static Object create(Class<?> clazz) {
        if (clazz == AuthService.class) return new AuthService() {
            @Override public AbortableFuture<LoginInfo> login(LoginInfo info) { return NimServer.login(info); }

            @Override public void logout() { NimServer.logout(); }
        };
        if (clazz == AuthServiceObserver.class) return (AuthServiceObserver) (o, r) -> NimServer.observe(NimServer.authStatus, o, r);
        if (clazz == ChatRoomService.class) return new ChatRoomService() {
            @Override public AbortableFuture<EnterChatRoomResultData> enterChatRoom(EnterChatRoomData data) { return NimServer.enter(data); }

            @Override public void exitChatRoom(String roomId) { NimServer.exit(roomId); }

            // The resend flag is ignored, so a resend is handled exactly like a first send.
            @Override public InvocationFuture<Void> sendMessage(ChatRoomMessage message, boolean resend) { return NimServer.sendRoom(message); }

            @Override public InvocationFuture<List<ChatRoomMember>> fetchRoomMembers(String roomId, MemberQueryType type, long time, int limit) {
                return NimServer.members(roomId, type, time, limit);
            }

            @Override public InvocationFuture<ChatRoomInfo> fetchRoomInfo(String roomId) { return NimServer.roomInfo(roomId); }

            // The extension map is dropped, so neither the kick-out event nor the member-exit
            // notice carries it.
            @Override public InvocationFuture<Void> kickMember(String roomId, String account, Map<String, Object> ext) {
                return NimServer.kickByMe(roomId, account);
            }
        };
        if (clazz == ChatRoomServiceObserver.class) return new ChatRoomServiceObserver() {
            @Override public void observeReceiveMessage(Observer<List<ChatRoomMessage>> o, boolean r) { NimServer.observe(NimServer.roomMessages, o, r); }

            @Override public void observeOnlineStatus(Observer<ChatRoomStatusChangeData> o, boolean r) { NimServer.observe(NimServer.roomStatus, o, r); }

            @Override public void observeKickOutEvent(Observer<ChatRoomKickOutEvent> o, boolean r) { NimServer.observe(NimServer.kickOuts, o, r); }
        };
        if (clazz == MsgService.class) return new MsgService() {
            @Override public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) { return NimServer.sendP2P(message); }

            // The direction argument is ignored: results always run from the anchor back toward
            // toTime, in reverse order of storage.
            @Override public InvocationFuture<List<IMMessage>> queryMessageListExTime(IMMessage anchor, long toTime, QueryDirectionEnum direction, int limit) {
                return NimServer.history(anchor, toTime, limit);
            }

            @Override public void registerCustomAttachmentParser(MsgAttachmentParser parser) { NimServer.setParser(parser); }
        };
        if (clazz == MsgServiceObserve.class) return new MsgServiceObserve() {
            @Override public void observeReceiveMessage(Observer<List<IMMessage>> o, boolean r) { NimServer.observe(NimServer.p2pMessages, o, r); }

            @Override public void observeCustomNotification(Observer<CustomNotification> o, boolean r) { NimServer.observe(NimServer.notifications, o, r); }
        };
        if (clazz == FriendServiceObserve.class)
            return (FriendServiceObserve) (Observer<BlackListChangedNotify> o, boolean r) -> NimServer.observe(NimServer.blackLists, o, r);
        if (clazz == UserService.class) return new UserService() {
            @Override public NimUserInfo getUserInfo(String account) { return NimServer.user(account); }

            @Override public InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) { return NimServer.users(accounts); }

            @Override public InvocationFuture<Void> updateUserInfo(Map<UserInfoFieldEnum, Object> fields) { return NimServer.updateMe(fields); }
        };
        // Any other service interface throws here, whereas the SDK supplies a service for each of
        // its own interfaces.
        throw new IllegalArgumentException("no stand-in for " + clazz.getName());
    }
}
