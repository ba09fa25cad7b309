/*
 * Every public method funnels into show, which reads the application context, drops null or blank
 * text, and shows a short toast on the main thread.
 */
package com.lanrivo.live.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.lanrivo.live.application.LiveApplication;

/**
 * 全局提示：showErrorImage 用于失败/错误提示，showCorrectImage 用于成功提示。
 * 任意线程都可调用，非主线程时转到主线程显示。
 */
public class ToastUtils {

    public static void showErrorImage(String msg) {
        show(msg);
    }

    public static void showErrorImage(int resId) {
        // The resource is resolved only when the application context exists; otherwise the call
        // does nothing.
        Context context = LiveApplication.appContext;
        if (context != null) {
            show(context.getString(resId));
        }
    }

    public static void showCorrectImage(String msg) {
        show(msg);
    }

    private static void show(final String msg) {
        final Context context = LiveApplication.appContext;
        if (context == null || StringUtil.isEmpty(msg)) {
            return;
        }
        // A toast must be created on a thread with a Looper, so calls from other threads are
        // posted to the main Looper instead of being shown directly.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
