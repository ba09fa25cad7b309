/*
 * Text title that scales with the swipe percentage: from mMinScale up to 1 while it enters, and
 * from 1 down to mMinScale while it leaves.
 */
package com.lanrivo.live.ui.HomePage.view;

import android.content.Context;

/**
 * 进入时放大到原大小、离开时缩小到minScale的文字标题
 */
public class ScaleTransitionPagerTitleView extends SimplePagerTitleView {
    private float mMinScale = 0.75f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // With a minimum of 0.75 and enterPercent 0.5 this gives 0.875.
        setScale(mMinScale + (1.0f - mMinScale) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        setScale(1.0f + (mMinScale - 1.0f) * leavePercent);
    }

    private void setScale(float scale) {
        // Both axes scale together so the text keeps its proportions.
        setScaleX(scale);
        setScaleY(scale);
    }
}
