/*
 * Thin wrappers over android.util.Log that pass the tag through unchanged.
 */
package com.netease.nim.chatroom.demo.base.util.log;

import android.util.Log;

/**
 * 日志输出
 */
public class LogUtil {
    public static void d(String tag, String msg) {
        // String.valueOf turns a null message into the text "null" before it reaches Log.
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
