package com.lanrivo.live.ui.HomePage.view;

import android.content.Context;

/**
 * dp 转 px
 */
public final class UIUtil {

    public static int dip2px(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5);
    }
}
