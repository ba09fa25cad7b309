/*
 * Runs process-wide setup. onCreate stores the instance and context in static fields, initialises
 * ConfigManager and DemoCache, and registers the custom message parser with NIMClient. It then
 * logs in to the IM service when saved login state exists. getProxy builds the video cache proxy
 * lazily on first use.
 */
package com.lanrivo.live.application;

import android.app.Application;
import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;
import com.lanrivo.live.common.configsp.ConfigManager;
import com.netease.nim.chatroom.demo.DemoCache;
import com.netease.nim.chatroom.demo.entertainment.module.CustomAttachParser;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;

/**
 * 应用入口：保存全局Context，初始化配置
 */
public class LiveApplication extends Application {
    public static Context appContext;
    private static LiveApplication instance;
    private HttpProxyCacheServer proxy;

    public static LiveApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = this;
        ConfigManager.init(this);
        DemoCache.setContext(this);
        // 直播间自定义消息（礼物、点赞等）的解析器
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
        // This must run after ConfigManager.init, because isLogin, the user id and the token are
        // read from it. A logged-out start skips IM login until loginIM is called.
        if (ConfigManager.isLogin()) {
            loginIM(String.valueOf(ConfigManager.getUserId()), ConfigManager.getUserToken());
        }
    }

    /**
     * 登录云信，聊天室和私信用这个账号
     */
    public static void loginIM(String account, String token) {
        // The account is recorded in DemoCache before the login request is sent.
        DemoCache.setAccount(account);
        NIMClient.getService(AuthService.class).login(new LoginInfo(account, token));
    }

    /**
     * 视频缓存代理，播放地址经它转换
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        // Any Context of this process works, because the application context is cast. The proxy is
        // created on the first call and then reused.
        LiveApplication app = (LiveApplication) context.getApplicationContext();
        if (app.proxy == null) {
            app.proxy = new HttpProxyCacheServer(app);
        }
        return app.proxy;
    }
}
