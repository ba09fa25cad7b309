/*
 * Subclass that inflates the home header layout into itself, binds the dot group, the carousel and
 * the banner container by id, and then calls init to size the banner. The constructors register
 * the view with its own notifier, and onFinishInflate inflates once and fires that notifier. Each
 * build variant constructs the view and calls onFinishInflate at once, so the result can be used
 * directly when created in code.
 */
package com.lanrivo.live.ui.HomePage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.lanrivo.live.R;
import com.lanrivo.live.ui.view.radius.RCRelativeLayout;
import com.lanrivo.live.ui.view.CarouselViewPager;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomeHeaderView_
        extends HomeHeaderView
        implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate, so later calls skip inflating and rebinding.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HomeHeaderView_(Context context) {
        super(context);
        init_();
    }

    public HomeHeaderView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public HomeHeaderView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static HomeHeaderView build(Context context) {
        HomeHeaderView_ instance = new HomeHeaderView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.layout_frag_homeheader, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The current notifier is replaced only while registering and is then restored, so the
        // registration lands on this view's own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static HomeHeaderView build(Context context, AttributeSet attrs) {
        HomeHeaderView_ instance = new HomeHeaderView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static HomeHeaderView build(Context context, AttributeSet attrs, int defStyleAttr) {
        HomeHeaderView_ instance = new HomeHeaderView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mPoint = hasViews.internalFindViewById(R.id.ll_point_group);
        bannerViewPager = hasViews.internalFindViewById(R.id.vp);
        bannerLayout = hasViews.internalFindViewById(R.id.bannerLayout);
        // init runs last because it reads bannerLayout, which stays null until the line above.
        init();
    }

}
