/*
 * Adds two view lookup helpers for live-room screens; the parent variant returns null instead of
 * throwing when parent is null.
 */
package com.lanrivo.live.ui.HomePage.activity;

import android.view.View;

import com.lanrivo.live.common.base.BaseActivity;

/**
 * 直播间界面的基类：按id查找View的简写
 */
public abstract class LiveTActivity extends BaseActivity {

    protected View findView(int resId) {
        return findViewById(resId);
    }

    protected View findViewById(View parent, int resId) {
        return parent == null ? null : parent.findViewById(resId);
    }
}
