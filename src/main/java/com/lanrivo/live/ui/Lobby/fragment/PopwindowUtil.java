/*
 * Builds a focusable PopupWindow for the given content view, size and animation style, with
 * outside touches disabled, then calls update so the settings take effect.
 */
package com.lanrivo.live.ui.Lobby.fragment;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

public class PopwindowUtil {

    public static PopupWindow getPopWindow(Context context, View view, int width, int height, int animationStyle) {
        PopupWindow pw = new PopupWindow(view, width, height);
        pw.setFocusable(true);
        pw.setOutsideTouchable(false);
        pw.setAnimationStyle(animationStyle);
        pw.update();
        return pw;
    }
}
