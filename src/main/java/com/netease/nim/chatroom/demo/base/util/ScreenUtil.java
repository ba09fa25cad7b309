/*
 * Converts text sizes to pixels using the system display metrics.
 */
package com.netease.nim.chatroom.demo.base.util;

import android.content.res.Resources;

/**
 * 屏幕尺寸换算
 */
public class ScreenUtil {
    public static int sp2px(float spValue) {
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 13sp at
        // scaledDensity 1.5 gives 19.5 + 0.5, which becomes 20.
        return (int) (spValue * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
