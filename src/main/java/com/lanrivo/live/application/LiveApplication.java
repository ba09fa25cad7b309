package com.lanrivo.live.application;

import android.app.Application;
import android.content.Context;

import com.lanrivo.live.common.configsp.ConfigManager;

/**
 * 应用入口：保存全局Context，初始化配置
 */
public class LiveApplication extends Application {
    public static Context appContext;
    private static LiveApplication instance;

    public static LiveApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = this;
        ConfigManager.init(this);
    }
}
