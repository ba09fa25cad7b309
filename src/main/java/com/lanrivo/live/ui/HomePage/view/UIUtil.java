/*
 * Converts dp to pixels for the navigator classes by narrowing the double to a float and handing
 * it to DensityUtil.
 */
package com.lanrivo.live.ui.HomePage.view;

import android.content.Context;

import com.lanrivo.live.utils.DensityUtil;

/**
 * 导航栏用的尺寸换算
 */
public final class UIUtil {

    public static int dip2px(Context context, double dpValue) {
        return DensityUtil.dip2px(context, (float) dpValue);
    }
}
