/*
 * Draws one filled rectangle under the titles and moves it as the pager scrolls. A navigator
 * supplies each title's bounds through onPositionDataProvide. Each onPageScrolled call then blends
 * the line's left and right edges between the current and the next title and redraws. The mode
 * chooses whether those edges come from the whole title or only from its text. An optional colour
 * list picks the paint colour for each page.
 */
package com.lanrivo.live.ui.HomePage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 标题下方的直线指示器，随ViewPager滑动
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    /** 直线宽度等于标题内容（文字）宽度 */
    public static final int MODE_WRAP_CONTENT = 1;

    /**
     * Zero by default, so the edges use the full title bounds until setMode(MODE_WRAP_CONTENT) is
     * called.
     */
    private int mMode;
    /**
     * The left and right edges have separate curves; when the curves differ, the edges move at
     * different rates and the line's width changes during a swipe.
     */
    private Interpolator mStartInterpolator = new LinearInterpolator();
    private Interpolator mEndInterpolator = new LinearInterpolator();
    /**
     * Gap between the line's bottom and the view's bottom edge.
     */
    private float mYOffset;
    private float mLineHeight;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Starts empty, so onPageScrolled returns early until bounds have been provided.
     */
    private List<PositionData> mPositionDataList = new ArrayList<>();
    /**
     * Stays null until setColors is called; while it is null the paint keeps its current colour.
     */
    private List<Integer> mColors;
    private final RectF mLineRect = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
        // Default thickness is 3dp, converted to pixels for this device.
        mLineHeight = UIUtil.dip2px(context, 3);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws mLineRect as onPageScrolled last placed it; before the first scroll the rect is
        // all zeros and nothing shows.
        canvas.drawRect(mLineRect, mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mPositionDataList.isEmpty() || position < 0) {
            return;
        }
        if (mColors != null && !mColors.isEmpty()) {
            // The colour index wraps: with 3 colours, page 4 uses the colour at index 1.
            mPaint.setColor(mColors.get(Math.abs(position) % mColors.size()));
        }
        // Both indexes are clamped, so on the last title current and next are the same entry and
        // the line stays put instead of indexing past the list; with 5 titles, position 4 gives
        // next index min(5, 4) = 4.
        PositionData current = mPositionDataList.get(Math.min(position, mPositionDataList.size() - 1));
        PositionData next = mPositionDataList.get(Math.min(position + 1, mPositionDataList.size() - 1));
        float leftX = left(current), nextLeftX = left(next);
        float rightX = right(current), nextRightX = right(next);
        // Worked example with linear curves: a current left of 0, a next left of 200 and an offset
        // of 0.25 give a left of 50.
        mLineRect.left = leftX + (nextLeftX - leftX) * mStartInterpolator.getInterpolation(positionOffset);
        mLineRect.right = rightX + (nextRightX - rightX) * mEndInterpolator.getInterpolation(positionOffset);
        // Top and bottom are measured up from the view's bottom: with a height of 100, a line of 3
        // and an offset of 0, the line spans 97 to 100.
        mLineRect.top = getHeight() - mLineHeight - mYOffset;
        mLineRect.bottom = getHeight() - mYOffset;
        // Schedules onDraw so the moved rect is painted.
        invalidate();
    }

    private float left(PositionData data) {
        return mMode == MODE_WRAP_CONTENT ? data.mContentLeft : data.mLeft;
    }

    private float right(PositionData data) {
        return mMode == MODE_WRAP_CONTENT ? data.mContentRight : data.mRight;
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        // Keeps the caller's list itself, so later changes to it show up on the next scroll.
        mPositionDataList = dataList;
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public void setYOffset(float yOffset) {
        mYOffset = yOffset;
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    public void setColors(Integer... colors) {
        // Arrays.asList wraps the varargs array as a fixed-size list. A call with no arguments
        // gives an empty list, which onPageScrolled treats like null.
        mColors = Arrays.asList(colors);
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        // Null falls back to linear, so getInterpolation always has a curve to call.
        mStartInterpolator = startInterpolator == null ? new LinearInterpolator() : startInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        mEndInterpolator = endInterpolator == null ? new LinearInterpolator() : endInterpolator;
    }
}
