package com.lanrivo.live.common.manager;

import android.app.Activity;

import java.util.Stack;

/**
 * 打开过的Activity栈
 */
public class AppManager {
    private static final Stack<Activity> activityStack = new Stack<>();

    public static void addActivity(Activity activity) {
        activityStack.add(activity);
    }
}
