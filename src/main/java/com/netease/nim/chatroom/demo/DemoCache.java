/*
 * Holds process-wide static state: the application Context and the current account. Both read as
 * null until their setters run.
 */
package com.netease.nim.chatroom.demo;

import android.content.Context;

/**
 * 当前登录的云信账号和全局Context
 */
public class DemoCache {
    private static Context context;
    private static String account;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        // Only the application context is kept, so the static field never pins an Activity. A null
        // argument throws here.
        DemoCache.context = context.getApplicationContext();
    }

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String account) {
        DemoCache.account = account;
    }
}
