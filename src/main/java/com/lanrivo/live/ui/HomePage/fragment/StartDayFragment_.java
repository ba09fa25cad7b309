/*
 * Subclass that binds the day fragment's views through the AndroidAnnotations view notifier, then
 * runs its init. onCreate registers this instance with its own notifier, and onCreateView inflates
 * the page layout. onViewCreated fires the notifier, so onViewChanged looks up the list and
 * refresh layout and calls init; onDestroyView clears those references. Instances are made through
 * builder(), as StartFragment does.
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

public final class StartDayFragment_ extends StartDayFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is held statically. This instance's notifier is swapped in while init_
        // registers the listener, and the previous one is restored afterwards.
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
        // Returns null before onCreateView or after onDestroyView, so any lookup made then gives
        // null views.
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            contentView_ = inflater.inflate(R.layout.layout_frag_start_date_page, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the views lets the null checks in the network callbacks skip UI work when a
        // response arrives after the view is gone.
        contentView_ = null;
        mListView = null;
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

    public static StartDayFragment_.FragmentBuilder_ builder() {
        return new StartDayFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mListView = (ListView) hasViews.internalFindViewById(R.id.mListView);
        mRefreshLayout = (BaseSmartRefreshLayout) hasViews.internalFindViewById(R.id.mRefreshLayout);
        // Runs only after both views are assigned, since init dereferences mRefreshLayout and
        // mListView.
        init();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<StartDayFragment_.FragmentBuilder_, StartDayFragment>
    {


        @Override
        public StartDayFragment build() {
            StartDayFragment_ fragment_ = new StartDayFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
