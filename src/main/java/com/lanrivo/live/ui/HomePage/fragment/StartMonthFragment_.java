/*
 * Subclass that binds the month fragment's list and refresh layout through the AndroidAnnotations
 * view notifier, then calls init. onCreate registers this instance with its notifier, and
 * onCreateView inflates the same date-page layout the day list uses. onViewCreated fires the
 * notifier so onViewChanged assigns the views, and onDestroyView clears them. StartFragment
 * creates it through builder().
 */
package com.lanrivo.live.ui.HomePage.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lanrivo.live.R;
import com.lanrivo.live.common.control.view.BaseSmartRefreshLayout;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StartMonthFragment_ extends StartMonthFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is held statically, so this instance's notifier is swapped in while init_
        // registers. The previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        // Gives null before the view exists or after it is destroyed.
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Uses the same layout as the day page. attachToRoot is false because the framework
            // attaches the view.
            contentView_ = inflater.inflate(R.layout.layout_frag_start_date_page, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        mListView = null;
        // After this, the network callbacks see a null mRefreshLayout and skip it.
        // setUserVisibleHint falls back to calling initData directly.
        mRefreshLayout = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static StartMonthFragment_.FragmentBuilder_ builder() {
        return new StartMonthFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mListView = (ListView) hasViews.internalFindViewById(R.id.mListView);
        mRefreshLayout = (BaseSmartRefreshLayout) hasViews.internalFindViewById(R.id.mRefreshLayout);
        // init needs both views, so it runs only after they are assigned.
        init();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<StartMonthFragment_.FragmentBuilder_, StartMonthFragment>
    {


        @Override
        public StartMonthFragment build() {
            StartMonthFragment_ fragment_ = new StartMonthFragment_();
            // args is the builder's bundle. Returning the subclass is what makes the binding run.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
