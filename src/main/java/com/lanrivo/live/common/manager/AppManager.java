/*
 * Keeps a static stack of activities. Each addActivity first drops entries that are finishing or
 * destroyed, scanning from the top so removals do not shift indexes still to visit. It then pushes
 * the new activity.
 */
package com.lanrivo.live.common.manager;

import android.app.Activity;

import java.util.Stack;

/**
 * 打开过的Activity栈
 */
public class AppManager {
    private static final Stack<Activity> activityStack = new Stack<>();

    public static void addActivity(Activity activity) {
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity old = activityStack.get(i);
            if (old.isFinishing() || old.isDestroyed()) {
                activityStack.remove(i);
            }
        }
        activityStack.add(activity);
    }
}
