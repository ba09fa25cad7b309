/*
 * Concrete fragment, created through builder(). onCreate registers it with a notifier, and
 * onCreateView inflates the hot grid layout when the parent supplies no view. onViewCreated then
 * fires the notifier, so onViewChanged looks up both views by id and calls init. onDestroyView
 * drops the root view and both view fields after the parent's teardown, which still needs the
 * header.
 */
package com.lanrivo.live.ui.HomePage.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrivo.live.R;
import com.lanrivo.live.common.control.view.BaseSmartRefreshLayout;
import com.lanrivo.live.widget.HeaderGridView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that inflates the layout, binds mRefreshLayout and mGrideView, and then runs init.
 * Instances come from builder().
 */
public final class HotGridGragment_ extends HotGridGragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is swapped in only while init_ runs, so the registration lands
        // on it. The previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView has run and after onDestroyView, so lookups at those
        // times find nothing.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated here only when the parent's onCreateView returns no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.layout_frag_hotgrid, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // The parent's teardown runs first because it still uses the header and layout. Only then
        // are the view references cleared.
        super.onDestroyView();
        contentView_ = null;
        mRefreshLayout = null;
        mGrideView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged only after the view exists, which lets init see bound views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static HotGridGragment_.FragmentBuilder_ builder() {
        return new HotGridGragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mRefreshLayout = (BaseSmartRefreshLayout) hasViews.internalFindViewById(R.id.mRefreshLayout);
        mGrideView = (HeaderGridView) hasViews.internalFindViewById(R.id.mGrideView);
        // init runs after both views are found, and it runs again each time the view is recreated.
        init();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<HotGridGragment_.FragmentBuilder_, HotGridGragment>
    {


        @Override
        public HotGridGragment build() {
            HotGridGragment_ fragment_ = new HotGridGragment_();
            // Passes any arguments collected by the builder on to the new fragment.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
