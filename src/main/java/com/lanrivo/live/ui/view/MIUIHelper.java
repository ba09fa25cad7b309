/*
 * Switches the status bar icons between dark and light on MIUI builds by reflection. It reads the
 * dark-mode flag constant from MiuiWindowManager$LayoutParams and passes it to the window's
 * setExtraFlags method. It returns false when the window is null or any reflective step throws, as
 * on devices without these classes.
 */
package com.lanrivo.live.ui.view;

import android.app.Activity;
import android.view.Window;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MIUIHelper implements IStatusBarFontHelper {

    /**
     * 设置状态栏字体图标为深色
     *
     * @param dark   是否把状态栏字体及图标颜色设置为深色
     * @return  boolean 成功执行返回true, 设置模式失败返回false
     */
    @Override
    public boolean setStatusBarLightMode(Activity activity, boolean dark) {
        boolean result = false;
        Window window = activity.getWindow();
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag;
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                // The second argument is the mask, so the dark branch sets the flag bits and the
                // light branch passes 0 under the same mask to clear only them.
                if (dark) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//黑色字体
                    result = true;
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                    result = true;
                }
            } catch (Exception e) {
                result = false;
                e.printStackTrace();
            }
        }
        return result;
    }
}
