/*
 * Subclass of MyVideoActivity that sets layout_act_myvideo as the content view, fills the
 * inherited view fields from it, sends clicks on the back area and the top-bar right text to
 * onClick, and then calls init(). onCreate makes this activity's notifier the current one while
 * init_ and super.onCreate run, so init_ registers this activity on it. The later setContentView
 * fires that notifier, which calls back into onViewChanged.
 */
package com.lanrivo.live.ui.Mine.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrivo.live.R;
import com.lanrivo.live.common.control.view.BaseSmartRefreshLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyVideoActivity_ extends MyVideoActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previously current notifier is kept and put back after super.onCreate, so only
        // registrations made in between land on this activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Binding and init() run from the notifier fired by setContentView.
        setContentView(R.layout.layout_act_myvideo);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to whatever type the caller expects. It yields null when the id is not in
        // the content view, which is why the click targets are null-checked before wiring.
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fired after super.setContentView so the lookups in onViewChanged find the views just
        // set.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_top_bar_middle = (TextView) hasViews.internalFindViewById(R.id.tv_top_bar_middle);
        tv_top_bar_right = (TextView) hasViews.internalFindViewById(R.id.tv_top_bar_right);
        uploadProgress = (ProgressBar) hasViews.internalFindViewById(R.id.uploadProgress);
        mRefreshLayout = (BaseSmartRefreshLayout) hasViews.internalFindViewById(R.id.mRefreshLayout);
        mGrideView = (GridView) hasViews.internalFindViewById(R.id.mGrideView);
        noData = (RelativeLayout) hasViews.internalFindViewById(R.id.noData);
        View view_rlBack = hasViews.internalFindViewById(R.id.rlBack);
        if (view_rlBack != null) {
            view_rlBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyVideoActivity_.this.onClick(view);
                }
            });
        }
        if (tv_top_bar_right != null) {
            tv_top_bar_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyVideoActivity_.this.onClick(view);
                }
            });
        }
        // Runs last, once every view field above has been assigned.
        init();
    }
}
