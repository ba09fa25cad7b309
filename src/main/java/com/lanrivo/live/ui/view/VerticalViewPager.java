/*
 * Makes the stock horizontal ViewPager page vertically by pairing a page transformer with swapped
 * touch coordinates. Each touch is remapped so a vertical drag looks horizontal to ViewPager's own
 * logic. The transformer then cancels the horizontal shift ViewPager applies to each page and
 * stacks the pages downward instead.
 */
package com.lanrivo.live.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 竖向翻页的ViewPager：页面按竖直方向排列，上下滑动翻页（触摸的x、y对调后交给ViewPager处理）
 */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(true, new VerticalPageTransformer());
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * 把横向排列的页面挪到竖直方向：抵消横向位移，再按页码往下排
     */
    private static class VerticalPageTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View view, float position) {
            // Pages more than one page away are hidden instead of moved.
            if (position < -1 || position > 1) {
                view.setAlpha(0);
            } else {
                view.setAlpha(1);
                // For example, at position 0.5 the view shifts left by half its width, cancelling
                // ViewPager's scroll, then moves down by half its height.
                view.setTranslationX(view.getWidth() * -position);
                view.setTranslationY(position * view.getHeight());
            }
        }
    }

    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        // Before layout there is no size to scale by, so the event passes through unchanged.
        if (width == 0 || height == 0) return ev;
        // The mapping scales across the axes so that non-square views map fully; for example, in a
        // 1080x1920 view, y = 960 becomes x = 540.
        float newX = (ev.getY() / height) * width;
        float newY = (ev.getX() / width) * height;
        ev.setLocation(newX, newY);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // 还原坐标，子View收到的还是原来的事件
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Unlike the interception path, this event is left with its swapped coordinates after
        // ViewPager handles it.
        return super.onTouchEvent(swapXY(ev));
    }
}
