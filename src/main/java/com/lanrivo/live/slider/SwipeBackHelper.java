/*
 * Closes the activity when a horizontal swipe starts at the left edge. It acts only on the touch
 * events that the host passes to dispatchTouchEvent.
 */
package com.lanrivo.live.slider;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;

/**
 * 从屏幕左边缘向右滑动关闭Activity
 */
public class SwipeBackHelper {
    private static final int EDGE_DP = 24;
    private final Activity activity;
    private float downX = -1;

    public SwipeBackHelper(Activity activity) {
        this.activity = activity;
    }

    public void setWindowBackgroundColor(int color) {
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(color));
    }

    public void dispatchTouchEvent(MotionEvent ev) {
        float edge = EDGE_DP * activity.getResources().getDisplayMetrics().density;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A press is remembered only if it lands within EDGE_DP of the left edge. On a
                // screen with density 3.0 that is 72 px; a press further right stores -1.
                downX = ev.getX() <= edge ? ev.getX() : -1;
                break;
            case MotionEvent.ACTION_UP:
                int width = activity.getWindow().getDecorView().getWidth();
                // Finishes when the finger lifts more than a third of the window width to the
                // right of the press, for example more than 360 px on a 1080 px wide window. The
                // start point is cleared either way.
                if (downX >= 0 && ev.getX() - downX > width / 3f) {
                    activity.finish();
                }
                downX = -1;
                break;
            default:
                break;
        }
    }

    public void onTouchEvent(MotionEvent event) {
    }
}
