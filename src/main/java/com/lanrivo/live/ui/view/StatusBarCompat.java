/*
 * Turns the translucent status bar flag on or off for an activity's window, and ignores a null
 * activity.
 */
package com.lanrivo.live.ui.view;

import android.app.Activity;
import android.view.WindowManager;

/**
 * 沉浸式状态栏
 */
public class StatusBarCompat {

    /**
     * Only the given activity's window is affected, and while the flag is set the content can draw
     * under the status bar.
     */
    public static void translucentStatusBar(Activity activity, boolean translucent) {
        if (activity == null) {
            return;
        }
        if (translucent) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
