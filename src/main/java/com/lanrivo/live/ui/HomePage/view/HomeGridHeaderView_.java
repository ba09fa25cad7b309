/*
 * Concrete subclass that inflates the grid header layout into itself and looks up each child view
 * by id into the parent's fields. It also wires the search box and the streamer photo to the
 * parent's onClick, then runs the parent's init. Each constructor registers the instance with its
 * own notifier, and onFinishInflate inflates the layout and fires that notifier once. The build
 * methods create an instance and call onFinishInflate right away, so a view made in code is ready
 * to use.
 */
package com.lanrivo.live.ui.HomePage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrivo.live.R;
import com.lanrivo.live.ui.view.radius.RCRelativeLayout;
import com.lanrivo.live.ui.view.CarouselViewPager;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomeGridHeaderView_
        extends HomeGridHeaderView
        implements HasViews, OnViewChangedListener {

    /**
     * Makes inflating the layout and binding the views happen only once, however often
     * onFinishInflate is called.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HomeGridHeaderView_(Context context) {
        super(context);
        init_();
    }

    public HomeGridHeaderView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public HomeGridHeaderView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static HomeGridHeaderView build(Context context) {
        HomeGridHeaderView_ instance = new HomeGridHeaderView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.layout_frag_gridview_homeheader, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps this view's notifier in as the current one just long enough to register the
        // listener, then puts the previous notifier back so other views are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookup used by onViewChanged; it searches this view's inflated children through
        // findViewById.
        return findViewById(id);
    }

    public static HomeGridHeaderView build(Context context, AttributeSet attrs) {
        HomeGridHeaderView_ instance = new HomeGridHeaderView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static HomeGridHeaderView build(Context context, AttributeSet attrs, int defStyleAttr) {
        HomeGridHeaderView_ instance = new HomeGridHeaderView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All fields must be filled before init runs at the end, because init reads the layout
        // params of bannerLayout.
        mPoint = hasViews.internalFindViewById(R.id.ll_point_group);
        bannerViewPager = hasViews.internalFindViewById(R.id.vp);
        bannerLayout = hasViews.internalFindViewById(R.id.bannerLayout);
        livePhoto = hasViews.internalFindViewById(R.id.livePhoto);
        blurImage = hasViews.internalFindViewById(R.id.blurImage);
        llCover = hasViews.internalFindViewById(R.id.llCover);
        userName = hasViews.internalFindViewById(R.id.userName);
        liveTitle = hasViews.internalFindViewById(R.id.liveTitle);
        liveType = hasViews.internalFindViewById(R.id.liveType);
        liveNum = hasViews.internalFindViewById(R.id.liveNum);
        View searchView = hasViews.internalFindViewById(R.id.llSearch);
        // Listeners are attached only to views the layout contains; a missing id leaves no
        // handler, and both handlers route to the same parent onClick, which switches on the view
        // id.
        if (searchView != null) {
            searchView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HomeGridHeaderView_.this.onClick(view);
                }
            });
        }
        if (livePhoto != null) {
            livePhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HomeGridHeaderView_.this.onClick(view);
                }
            });
        }
        init();
    }

}
