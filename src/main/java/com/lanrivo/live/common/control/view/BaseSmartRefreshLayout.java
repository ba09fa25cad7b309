/*
 * Has only the Context-plus-AttributeSet constructor, so it can be inflated from XML but cannot be
 * created with a bare Context.
 */
package com.lanrivo.live.common.control.view;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 项目统一使用的下拉刷新、上拉加载布局
 */
public class BaseSmartRefreshLayout extends SmartRefreshLayout {

    public BaseSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
