/*
 * Subclass that binds this fragment's views and runs its init once the view exists. onCreate
 * registers the instance as listener on its own notifier, and onCreateView inflates the layout.
 * onViewCreated then fires onViewChanged, which looks up the list and refresh layout by id and
 * calls init. onDestroyView clears the view references, and instances are made through builder().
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

public final class WeekStartOneFragment_
    extends WeekStartOneFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this instance's notifier so init_ registers the listener on it, then restores
        // the previous notifier after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView or after onDestroyView, when there is no content view.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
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
        // Nulling these makes later null checks, such as the one in refreshComplete, skip work on
        // the destroyed view.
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

    public static WeekStartOneFragment_.FragmentBuilder_ builder() {
        return new WeekStartOneFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mListView = ((ListView) hasViews.internalFindViewById(R.id.mListView));
        mRefreshLayout = ((BaseSmartRefreshLayout) hasViews.internalFindViewById(R.id.mRefreshLayout));
        // init runs only after both fields are assigned, so its configuration calls find them set.
        init();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<WeekStartOneFragment_.FragmentBuilder_, WeekStartOneFragment>
    {


        @Override
        public WeekStartOneFragment build() {
            // Builds the subclass so the view binding above takes effect; args carries any
            // arguments set on the builder.
            WeekStartOneFragment_ fragment_ = new WeekStartOneFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
