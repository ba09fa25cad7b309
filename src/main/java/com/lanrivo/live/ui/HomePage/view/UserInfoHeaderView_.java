/*
 * Subclass of UserInfoHeaderView that builds its contents: it inflates layout_frag_userheader into
 * itself, assigns each view field by id, attaches click listeners that forward to onClick, and
 * finally calls init. Each constructor registers the instance with its own OnViewChangedNotifier.
 * onFinishInflate then inflates once and notifies that notifier, which runs onViewChanged. When
 * the view is created from code, the build factories call onFinishInflate themselves. When it is
 * inflated from XML, the framework makes that call.
 */
package com.lanrivo.live.ui.HomePage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrivo.live.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserInfoHeaderView_
        extends UserInfoHeaderView
        implements HasViews, OnViewChangedListener {

    /**
     * Ensures inflation and view binding happen only once, even if onFinishInflate is called again
     * after a build factory has already called it.
     */
    private boolean alreadyInflated_ = false;

    /**
     * Per-instance notifier; it holds only this view as listener.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public UserInfoHeaderView_(Context context) {
        super(context);
        init_();
    }

    public UserInfoHeaderView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public UserInfoHeaderView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * Without an XML inflater nothing calls onFinishInflate, so build calls it before returning,
     * which leaves the views bound and the listeners set.
     */
    public static UserInfoHeaderView build(Context context) {
        UserInfoHeaderView_ instance = new UserInfoHeaderView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.layout_frag_userheader, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // Runs on every call, including repeated ones that skip inflation.
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this instance's notifier the current static one so that the registration goes into
        // it, then restores the previous notifier so any other view being set up keeps its own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: if the caller's expected type does not match the actual view class, a
        // ClassCastException is thrown where the result is used.
        return (T) findViewById(id);
    }

    public static UserInfoHeaderView build(Context context, AttributeSet attrs) {
        UserInfoHeaderView_ instance = new UserInfoHeaderView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static UserInfoHeaderView build(Context context, AttributeSet attrs, int defStyleAttr) {
        UserInfoHeaderView_ instance = new UserInfoHeaderView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves the field null.
        blurBg = (ImageView) hasViews.internalFindViewById(R.id.blurBg);
        homePage = (TextView) hasViews.internalFindViewById(R.id.homePage);
        live = (TextView) hasViews.internalFindViewById(R.id.live);
        video = (TextView) hasViews.internalFindViewById(R.id.video);
        userPhoto = (ImageView) hasViews.internalFindViewById(R.id.userPhoto);
        userName = (TextView) hasViews.internalFindViewById(R.id.userName);
        level = (TextView) hasViews.internalFindViewById(R.id.level);
        certification = (TextView) hasViews.internalFindViewById(R.id.certification);
        userSign = (TextView) hasViews.internalFindViewById(R.id.userSign);
        userSex = (ImageView) hasViews.internalFindViewById(R.id.userSex);
        nobleType = (ImageView) hasViews.internalFindViewById(R.id.nobleType);
        ivNobleBg = (ImageView) hasViews.internalFindViewById(R.id.ivNobleBg);
        // Back has no field; it only gets a click listener.
        View view_back = hasViews.internalFindViewById(R.id.back);
        // Null checks let a layout without one of these views skip its listener instead of
        // throwing.
        if (view_back != null) {
            view_back.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserInfoHeaderView_.this.onClick(view);
                }
            });
        }
        if (homePage != null) {
            homePage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserInfoHeaderView_.this.onClick(view);
                }
            });
        }
        if (live != null) {
            live.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserInfoHeaderView_.this.onClick(view);
                }
            });
        }
        if (video != null) {
            video.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserInfoHeaderView_.this.onClick(view);
                }
            });
        }
        // Called last, so init sees every field and listener already set.
        init();
    }

}
