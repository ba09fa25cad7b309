/*
 * Returns the screen width in pixels by delegating directly to LiveUtils.getScreenWeight.
 */
package com.netease.nim.chatroom.demo.im.ui.ptr;

import android.content.Context;

import com.lanrivo.live.utils.LiveUtils;

/**
 * 屏幕尺寸
 */
public class Utils {
    // 屏幕宽度（px）
    public static int getScreenWeight(Context context) {
        return LiveUtils.getScreenWeight(context);
    }
}
