// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), written for this project from its callers.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Hosts one content view (the first child that is not a header/footer) with a header above
 * and a footer below it. Dragging down at the top past 60dp (or autoRefresh) refreshes;
 * dragging up at the bottom (or scrolling to the end with auto load-more) loads more.
 * Listeners run on a later main-loop turn; finishRefresh/finishLoadMore put the content back.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    protected View mContent;
    protected RefreshHeader mHeader;
    protected RefreshFooter mFooter;
    protected OnRefreshListener mRefreshListener;
    protected OnLoadMoreListener mLoadMoreListener;
    protected RefreshState mState = RefreshState.None;
    protected boolean mEnableRefresh = true, mEnableLoadMore = true, mEnableAutoLoadMore = true;
    protected boolean mNoMoreData;
    protected int[] mPrimaryColors;
    /** Content offset: positive while the header shows, negative while the footer shows. */
    protected int mSpinner;
    protected final int mTriggerHeight;
    private final int mTouchSlop;
    private float mTouchY;
    private boolean mDragging, mPullingDown, mWasAtEnd;

    /** Checks for auto load-more on window scroll events and shortly after a touch ends (flings). */
    private final Runnable mEndCheck = new Runnable() {
        @Override
        public void run() {
            checkAutoLoadMore();
        }
    };
    private final ViewTreeObserver.OnScrollChangedListener mScrollWatcher = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            checkAutoLoadMore();
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One fixed 60dp distance serves both pulls, whatever the header or footer measures, while
        // the library triggers at the header's or footer's own height.
        mTriggerHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // ---- children ----

    /** The first child that is not a header/footer (those come from setRefreshHeader/Footer) is the content. */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (mContent == null && !(child instanceof RefreshInternal)) mContent = child;
    }

    /** A layout without a header/footer child gets the classic text ones. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (mHeader == null) setRefreshHeader(new ClassicsHeader(getContext()));
        if (mFooter == null) setRefreshFooter(new ClassicsFooter(getContext()));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(mScrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollWatcher);
        removeCallbacks(mEndCheck);
        super.onDetachedFromWindow();
    }

    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        if (mHeader != null) removeView(mHeader.getView());
        mHeader = header;
        addView(header.getView(), new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        applyColors(header);
        return this;
    }

    public RefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (mFooter != null) removeView(mFooter.getView());
        mFooter = footer;
        addView(footer.getView(), new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        footer.setNoMoreData(mNoMoreData);
        applyColors(footer);
        return this;
    }

    public RefreshLayout setPrimaryColorsId(int... colorIds) {
        mPrimaryColors = new int[colorIds.length];
        for (int i = 0; i < colorIds.length; i++) {
            mPrimaryColors[i] = getResources().getColor(colorIds[i], getContext().getTheme());
        }
        applyColors(mHeader);
        applyColors(mFooter);
        return this;
    }

    private void applyColors(RefreshInternal internal) {
        if (internal != null && mPrimaryColors != null) internal.setPrimaryColors(mPrimaryColors);
    }

    // ---- flags ----

    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    /** Ignored: there is no over-scroll here. */
    public RefreshLayout setEnableOverScrollBounce(boolean enabled) {
        return this;
    }

    /** Ignored: there is no over-scroll here. */
    public RefreshLayout setEnableOverScrollDrag(boolean enabled) {
        return this;
    }

    /** Ignored: the footer always goes back with the content. */
    public RefreshLayout setEnableFooterFollowWhenLoadFinished(boolean enabled) {
        return this;
    }

    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (mFooter != null) mFooter.setNoMoreData(noMoreData);
        return this;
    }

    // ---- listeners and state ----

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
        return this;
    }

    /** Starts a refresh as if pulled; the listener is called on a later main-loop turn. */
    public boolean autoRefresh() {
        if (!mEnableRefresh || mState != RefreshState.None) return false;
        startRefresh();
        return true;
    }

    public RefreshLayout finishRefresh() {
        if (mState == RefreshState.Refreshing) reset();
        return this;
    }

    public RefreshLayout finishLoadMore() {
        if (mState == RefreshState.Loading) reset();
        return this;
    }

    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        return setNoMoreData(true);
    }

    protected void startRefresh() {
        setState(RefreshState.Refreshing);
        // The content jumps straight to the trigger offset here; the library slides it there with
        // an animation.
        moveSpinner(mTriggerHeight);
        post(new Runnable() {
            @Override
            public void run() {
                if (mState != RefreshState.Refreshing) return;
                if (mRefreshListener != null) mRefreshListener.onRefresh(SmartRefreshLayout.this);
                else finishRefresh();
            }
        });
    }

    protected void startLoadMore() {
        setState(RefreshState.Loading);
        moveSpinner(-mTriggerHeight);
        post(new Runnable() {
            @Override
            public void run() {
                if (mState != RefreshState.Loading) return;
                if (mLoadMoreListener != null) mLoadMoreListener.onLoadMore(SmartRefreshLayout.this);
                else finishLoadMore();
            }
        });
    }

    protected void reset() {
        // The content snaps back to 0 at once, where the library animates it back.
        moveSpinner(0);
        setState(RefreshState.None);
    }

    protected void setState(RefreshState state) {
        if (mState == state) return;
        mState = state;
        if (mHeader != null) mHeader.onStateChanged(this, state);
        if (mFooter != null) mFooter.onStateChanged(this, state);
    }

    protected boolean canLoadMore() {
        return mEnableLoadMore && mContent != null;
    }

    protected void moveSpinner(int spinner) {
        mSpinner = spinner;
        if (mContent != null) mContent.setTranslationY(spinner);
        placeInternal(mHeader, spinner > 0 ? spinner : 0, false);
        placeInternal(mFooter, spinner < 0 ? spinner : 0, true);
    }

    private void placeInternal(RefreshInternal internal, int offset, boolean bottom) {
        if (internal == null) return;
        View view = internal.getView();
        view.setTranslationY(offset);
        if (internal.getSpinnerStyle() == SpinnerStyle.Scale && view.getHeight() > 0) {
            view.setPivotY(bottom ? 0 : view.getHeight());
            view.setScaleY(Math.min(1f, Math.abs(offset) / (float) view.getHeight()));
        }
    }

    /** Loads more once each time the content arrives at its end (with auto load-more on). */
    protected void checkAutoLoadMore() {
        boolean atEnd = mContent != null && mContent.canScrollVertically(-1) && !mContent.canScrollVertically(1);
        if (atEnd && !mWasAtEnd && mEnableAutoLoadMore && canLoadMore() && !mNoMoreData && mState == RefreshState.None) {
            startLoadMore();
        }
        mWasAtEnd = atEnd;
    }

    // ---- touch ----

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        checkAutoLoadMore();
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            removeCallbacks(mEndCheck);
            postDelayed(mEndCheck, 300);
            postDelayed(mEndCheck, 1000);
        }
        return handled;
    }

    private boolean startDragIfCan(float dy) {
        if (mState != RefreshState.None || Math.abs(dy) <= mTouchSlop) return false;
        boolean down = dy > 0;
        if (down ? mEnableRefresh && (mContent == null || !mContent.canScrollVertically(-1))
                : canLoadMore() && !mContent.canScrollVertically(1)) {
            mDragging = true;
            mPullingDown = down;
        }
        return mDragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mTouchY = ev.getY();
            mDragging = false;
        } else if (action == MotionEvent.ACTION_MOVE && !mDragging && startDragIfCan(ev.getY() - mTouchY)) {
            mTouchY = ev.getY();
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mTouchY;
                if (!mDragging) {
                    if (startDragIfCan(dy)) mTouchY = ev.getY();
                    return true;
                }
                // The content follows half the finger's travel in a straight line, while the
                // library damps the drag on a curve.
                int spinner = mPullingDown ? Math.max(0, (int) (dy / 2)) : Math.min(0, (int) (dy / 2));
                moveSpinner(spinner);
                boolean past = Math.abs(spinner) >= mTriggerHeight;
                if (spinner == 0) setState(RefreshState.None);
                else if (mPullingDown) setState(past ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                else setState(past ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (mState == RefreshState.ReleaseToRefresh) startRefresh();
                    else if (mState == RefreshState.ReleaseToLoad && !mNoMoreData) startLoadMore();
                    else reset();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    // ---- measure and layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            if (child == mContent) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                width = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                height = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            }
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft(), top = getPaddingTop(), bottom = b - t - getPaddingBottom();
        if (mContent != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            int cl = left + lp.leftMargin, ct = top + lp.topMargin;
            mContent.layout(cl, ct, cl + mContent.getMeasuredWidth(), ct + mContent.getMeasuredHeight());
        }
        if (mHeader != null) {
            View v = mHeader.getView();
            v.layout(left, top - v.getMeasuredHeight(), left + v.getMeasuredWidth(), top);
        }
        if (mFooter != null) {
            View v = mFooter.getView();
            v.layout(left, bottom, left + v.getMeasuredWidth(), bottom + v.getMeasuredHeight());
        }
        moveSpinner(mSpinner);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }
}
