/*
 * Wraps its ListView children in pull-to-refresh and adds a bottom-of-list load trigger. After
 * every layout pass, the layout registers itself as the scroll listener of each direct ListView
 * child. When scrolling settles, it checks whether the last row is on screen and, if so, calls the
 * registered OnLoadListener. setLoadDisable turns the load trigger off for good, because nothing
 * in this class turns it back on.
 */
package com.lanrivo.live.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 下拉刷新，ListView滚到底部时加载更多
 */
public class RefreshLayout extends SwipeRefreshLayout implements AbsListView.OnScrollListener {
    /**
     * Can stay null. While it is null, reaching the bottom does nothing.
     */
    private OnLoadListener onLoadListener;
    /**
     * Starts false. Once setLoadDisable sets it, every later bottom check is skipped.
     */
    private boolean loadDisable;

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // This runs on every layout pass, so a ListView added later is still picked up. It also
        // replaces any scroll listener the ListView already had, because a ListView holds only
        // one.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ListView) {
                ((ListView) getChildAt(i)).setOnScrollListener(this);
            }
        }
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    public void setLoadDisable() {
        loadDisable = true;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Every idle stop with the last row visible calls onLoad again. For example, with 20 rows
        // and lastVisiblePosition 19, each stop at the bottom fires it. An empty list (count 0)
        // never fires it.
        if (scrollState == SCROLL_STATE_IDLE && !loadDisable && onLoadListener != null
                && view.getCount() > 0 && view.getLastVisiblePosition() == view.getCount() - 1) {
            onLoadListener.onLoad();
        }
    }

    /**
     * This method is required by OnScrollListener. Loading is decided only when scrolling stops,
     * not while it moves.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public interface OnLoadListener {
        void onLoad();
    }
}
