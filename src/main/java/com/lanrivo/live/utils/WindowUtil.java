/*
 * Returns the current display width in pixels from the given context's resources.
 */
package com.lanrivo.live.utils;

import android.content.Context;

/**
 * 屏幕尺寸
 */
public class WindowUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
