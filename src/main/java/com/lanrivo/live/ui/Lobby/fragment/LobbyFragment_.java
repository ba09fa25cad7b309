/*
 * Subclass of LobbyFragment that performs the view binding and startup its annotations ask for.
 * During onCreate it registers itself for view-change notification, and it keeps the inflated root
 * view. When onViewCreated fires, it looks up the five annotated views by id and calls init.
 * onDestroyView clears the root and every bound view field, which is why LobbyFragment checks
 * mRefreshLayout for null; builder() creates this subclass with the collected arguments.
 */
package com.lanrivo.live.ui.Lobby.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrivo.live.R;
import com.lanrivo.live.common.control.view.BaseSmartRefreshLayout;
import com.lanrivo.live.widget.HeaderGridView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LobbyFragment_ extends LobbyFragment implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment's own notifier is current only while init_ runs, so the registration goes
        // to it. The previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView or after onDestroyView, so lookups made then leave the
        // fields null.
        return (contentView_ == null ? null : (T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates layout_fragment_focus when the superclass supplies no view. attachToRoot is
        // false because the fragment manager adds the view itself.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.layout_fragment_focus, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        mRefreshLayout = null;
        mGrideView = null;
        tv_top_bar_middle = null;
        rlBack = null;
        noData = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged after super.onViewCreated, so the fields are bound and init runs
        // again on every new view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mRefreshLayout = (BaseSmartRefreshLayout) hasViews.internalFindViewById(R.id.mRefreshLayout);
        mGrideView = (HeaderGridView) hasViews.internalFindViewById(R.id.mGrideView);
        tv_top_bar_middle = (TextView) hasViews.internalFindViewById(R.id.tv_top_bar_middle);
        rlBack = (RelativeLayout) hasViews.internalFindViewById(R.id.rlBack);
        noData = (RelativeLayout) hasViews.internalFindViewById(R.id.noData);
        // init runs only after all five fields are assigned, because it uses rlBack,
        // tv_top_bar_middle, mGrideView and mRefreshLayout.
        init();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, LobbyFragment> {

        @Override
        public LobbyFragment build() {
            LobbyFragment_ fragment_ = new LobbyFragment_();
            // args is the bundle collected by the FragmentBuilder base class.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
