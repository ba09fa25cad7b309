package com.lanrivo.live.ui.view;

import android.app.Activity;

/**
 * 状态栏文字和图标颜色的修改的辅助接口.
 */

public interface IStatusBarFontHelper {
    /**
     * 设置状态栏字体图标为深色
     *
     * @param dark   是否把状态栏字体及图标颜色设置为深色
     * @return  boolean 成功执行返回true
     */
    boolean setStatusBarLightMode(Activity activity, boolean dark);
}
