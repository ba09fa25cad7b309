/*
 * Converts dp to pixels, rounding by adding 0.5 before truncation: 10.5 dp at density 1.5 gives
 * 15.75 + 0.5, which truncates to 16.
 */
package com.lanrivo.live.utils;

import android.content.Context;

/**
 * dp与px换算
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
