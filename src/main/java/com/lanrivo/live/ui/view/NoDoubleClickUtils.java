/*
 * Rate-limits clicks app-wide through one static timestamp shared by every caller.
 */
package com.lanrivo.live.ui.view;

public class NoDoubleClickUtils {
    /**
     * 两次点击按钮之间的点击间隔不能少于1000毫秒
     */
    private static final int SPACE_TIME = 1000;

    private static long lastClickTime;


    /**
     * 判断是否连续快速点击
     *
     * @return 连续快速点击返回 true
     */
    public static synchronized boolean isDoubleClick() {
        long currentTime = System.currentTimeMillis();
        boolean doubleClick = currentTime - lastClickTime <= SPACE_TIME;
        // The time is stored even when the click is rejected, so taps 600 ms apart keep returning
        // true.
        lastClickTime = currentTime;
        return doubleClick;
    }

    public static void initLastClickTime() {
        lastClickTime = 0;
    }

}
