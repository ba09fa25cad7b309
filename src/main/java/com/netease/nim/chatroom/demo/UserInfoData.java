/*
 * Resolves a user's profile, then hands one field or the whole record to a listener. load checks
 * the SDK's local store first and replies at once on a hit. On a miss it requests the profile from
 * the server and replies from the SDK callback. So a listener may run before or after the public
 * method returns.
 */
package com.netease.nim.chatroom.demo;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.Collections;
import java.util.List;

/**
 * 按云信账号取用户资料（头像、昵称、完整资料）：先读本地缓存，没有再向云信服务器拉取
 */
public class UserInfoData {

    public interface UserHeadListener {
        void uHeadFinish(String uHead);
    }

    public interface UserNameListener {
        void unameFinish(String uName);
    }

    public interface USerInfoListener {
        void uUserInfoFinish(NimUserInfo uInfo);
    }

    /**
     * A one-method interface, so each public method can pass a lambda that picks the field it
     * needs.
     */
    private interface Found {
        void found(NimUserInfo info);
    }

    // 缓存里有就立即回调，否则拉取后回调（拉不到时 info 为 null）
    private static void load(String account, final Found found) {
        // A null account gets a null reply at once, without reaching the SDK.
        if (account == null) {
            found.found(null);
            return;
        }
        NimUserInfo info = NIMClient.getService(UserService.class).getUserInfo(account);
        if (info != null) {
            found.found(info);
            return;
        }
        NIMClient.getService(UserService.class).fetchUserInfo(Collections.singletonList(account))
                .setCallback(new RequestCallbackWrapper<List<NimUserInfo>>() {
                    @Override
                    public void onResult(int code, List<NimUserInfo> result, Throwable exception) {
                        // onResult covers success, failure and exception alike. An empty or null
                        // list gives null, and otherwise the first profile is used.
                        found.found(result == null || result.isEmpty() ? null : result.get(0));
                    }
                });
    }

    public static void getUserHeadByYx(String account, final UserHeadListener listener) {
        // Missing profiles turn into a null avatar rather than a skipped callback.
        load(account, info -> listener.uHeadFinish(info == null ? null : info.getAvatar()));
    }

    public static void getUserNameByYx(String account, final UserNameListener listener) {
        load(account, info -> listener.unameFinish(info == null ? null : info.getName()));
    }

    // 没有资料的账号不回调
    public static void getUserInfoByYX(String account, final USerInfoListener listener) {
        load(account, info -> {
            if (info != null) listener.uUserInfoFinish(info);
        });
    }
}
