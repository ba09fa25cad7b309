/*
 * Thin wrappers over android.util.Log that send every message under one shared tag; String.valueOf
 * turns a null message into the text "null".
 */
package com.lanrivo.live.utils;

import android.util.Log;

/**
 * 日志输出，统一TAG
 */
public class LogUtils {
    private static final String TAG = "LiveLog";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
