/*
 * Tab strip hosted by a MagicIndicator that follows a ViewPager's callbacks. Attaching or
 * notifyDataSetChanged rebuilds the views from the adapter: titles in a LinearLayout layered over
 * an indicator container, wrapped in a HorizontalScrollView unless adjust mode spreads the titles
 * evenly. After each layout, the title bounds are collected into mPositionDataList and handed to
 * the indicator. The scroll and selection callbacks then drive both the indicator and the title
 * enter and leave effects. mSelected survives rebuilds, and setAdjustMode takes effect only at the
 * next rebuild.
 */
package com.lanrivo.live.ui.HomePage.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用的导航栏：一排标题加一个指示器。adjustMode为true时标题平分宽度且不滚动
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private HorizontalScrollView mScrollView;
    private LinearLayout mTitleContainer;
    private FrameLayout mIndicatorContainer;
    private IPagerIndicator mIndicator;
    private CommonNavigatorAdapter mAdapter;
    private boolean mAdjustMode;
    /** 选中标题滚动到的位置，0为左边，1为右边 */
    private float mScrollPivotX = 0.5f;
    private int mSelected;
    /**
     * Bounds of each title from the last layout, in title order. The indicator and the auto-scroll
     * read it, so it is empty until the first layout after a rebuild.
     */
    private final List<PositionData> mPositionDataList = new ArrayList<>();

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
    }

    public void setScrollPivotX(float scrollPivotX) {
        mScrollPivotX = scrollPivotX;
    }

    /**
     * 标题和指示器在关联到MagicIndicator时生成
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
    }

    private void init() {
        // Old views are removed before the adapter check, so with no adapter the navigator shows
        // nothing.
        removeAllViews();
        if (mAdapter == null) {
            return;
        }
        mTitleContainer = new LinearLayout(getContext());
        mIndicatorContainer = new FrameLayout(getContext());
        FrameLayout content = new FrameLayout(getContext());
        // The indicator container is added first so that it draws beneath the titles.
        content.addView(mIndicatorContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        content.addView(mTitleContainer, new LayoutParams(mAdjustMode ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (mAdjustMode) {
            mScrollView = null;
            addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            mScrollView = new HorizontalScrollView(getContext());
            mScrollView.setHorizontalScrollBarEnabled(false);
            // Fill viewport stretches the content to at least the scroll view's width when there
            // are too few titles to fill it.
            mScrollView.setFillViewport(true);
            mScrollView.addView(content, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            addView(mScrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            IPagerTitleView title = mAdapter.getTitleView(getContext(), i);
            if (title instanceof View) {
                // Adjust mode gives each title zero width and weight 1, so with 4 titles each
                // takes a quarter of the width.
                LinearLayout.LayoutParams lp = mAdjustMode
                        ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1)
                        : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mTitleContainer.addView((View) title, lp);
                // Each title starts in its final state with a full offset of 1, since no scroll
                // has happened yet.
                if (i == mSelected) {
                    title.onSelected(i, mAdapter.getCount());
                    title.onEnter(i, mAdapter.getCount(), 1, true);
                } else {
                    title.onDeselected(i, mAdapter.getCount());
                    title.onLeave(i, mAdapter.getCount(), 1, true);
                }
            }
        }
        mIndicator = mAdapter.getIndicator(getContext());
        // An indicator that is not a View still receives callbacks but is not shown.
        if (mIndicator instanceof View) {
            mIndicatorContainer.addView((View) mIndicator, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // mTitleContainer stays null until the first rebuild with an adapter, so a layout before
        // that collects nothing.
        if (mAdapter == null || mTitleContainer == null) {
            return;
        }
        mPositionDataList.clear();
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View v = mTitleContainer.getChildAt(i);
            PositionData data = new PositionData();
            // These bounds are relative to the title container, which sits at the start of the
            // scroll content, so they can be used directly as scroll positions.
            data.mLeft = v.getLeft();
            data.mRight = v.getRight();
            // Titles that can measure their text supply tighter content bounds; other titles use
            // their full bounds.
            if (v instanceof IMeasurablePagerTitleView) {
                IMeasurablePagerTitleView m = (IMeasurablePagerTitleView) v;
                data.mContentLeft = m.getContentLeft();
                data.mContentRight = m.getContentRight();
            } else {
                data.mContentLeft = data.mLeft;
                data.mContentRight = data.mRight;
            }
            mPositionDataList.add(data);
        }
        if (mIndicator != null) {
            mIndicator.onPositionDataProvide(mPositionDataList);
            // A layout can move the titles, so the indicator is placed again on the selected tab
            // with zero offset.
            mIndicator.onPageScrolled(mSelected, 0, 0);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mAdapter == null) {
            return;
        }
        int count = mAdapter.getCount();
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        // While paging from position toward position + 1, positionOffset runs from 0 to 1. The
        // current title leaves and the next one enters by the same fraction; for example, 0.3
        // means 30% of the way. Past the last title, titleAt returns null and nothing enters.
        IPagerTitleView leaving = titleAt(position);
        IPagerTitleView entering = titleAt(position + 1);
        if (leaving != null) {
            leaving.onLeave(position, count, positionOffset, true);
        }
        if (entering != null) {
            entering.onEnter(position + 1, count, positionOffset, true);
        }
        // There is no scroll view in adjust mode. The size check covers a scroll that arrives
        // before the first layout.
        if (mScrollView != null && position < mPositionDataList.size()) {
            PositionData data = mPositionDataList.get(position);
            // Places the title's centre at the pivot. With a 1080 px view, pivot 0.5 and a title
            // spanning 400 to 600, this gives scrollTo(400 − 540 + 100) = −40, which the scroll
            // view clamps to 0. Only position is used, so the strip moves title by title rather
            // than following positionOffset.
            mScrollView.scrollTo((int) (data.mLeft - mScrollView.getWidth() * mScrollPivotX + data.width() / 2f), 0);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Stored before the adapter check, so a later rebuild or layout still selects this tab.
        mSelected = position;
        if (mAdapter == null) {
            return;
        }
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = titleAt(i);
            if (title == null) {
                continue;
            }
            if (i == position) {
                title.onSelected(i, count);
                title.onEnter(i, count, 1, true);
            } else {
                title.onDeselected(i, count);
                title.onLeave(i, count, 1, true);
            }
        }
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
    }

    private IPagerTitleView titleAt(int index) {
        if (mTitleContainer == null || index < 0 || index >= mTitleContainer.getChildCount()) {
            return null;
        }
        View v = mTitleContainer.getChildAt(index);
        return v instanceof IPagerTitleView ? (IPagerTitleView) v : null;
    }

    @Override
    public void onAttachToMagicIndicator() {
        init();
    }

    /**
     * Detaching leaves the views in place; they are replaced only by the next attach or
     * notifyDataSetChanged.
     */
    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void notifyDataSetChanged() {
        // Rebuilds every title and the indicator, so any state held in the old title views is
        // lost. The selection is reapplied from mSelected.
        init();
    }
}
