// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), written for this project from its callers.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Color;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.InternalSimple;

/** Three dots, drawn in the animating colour while loading. */
public class BallPulseFooter extends InternalSimple implements RefreshFooter {

    private int mNormalColor = Color.parseColor("#eeeeee");
    private int mAnimatingColor = Color.parseColor("#666666");

    public BallPulseFooter(Context context) {
        // The library's footer animates three pulsing balls; this stub shows a static line of dots
        // and only changes its text colour while loading.
        super(context, "● ● ●", "● ● ●", "● ● ●", "没有更多数据了");
        mTitleText.setTextColor(mNormalColor);
    }

    public BallPulseFooter setSpinnerStyle(SpinnerStyle style) {
        mSpinnerStyle = style;
        return this;
    }

    public BallPulseFooter setAnimatingColor(int color) {
        mAnimatingColor = color;
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) setBackgroundColor(colors[0]);
        if (colors.length > 1) mNormalColor = colors[1];
    }

    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState state) {
        super.onStateChanged(layout, state);
        mTitleText.setTextColor(state == RefreshState.Loading ? mAnimatingColor : mNormalColor);
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        return noMoreData(noMoreData);
    }
}
