/*
 * Subclass that finds RichWeekFragment's list and refresh layout in layout_frag_start_date_page,
 * calls init once they are found, and supplies the builder that creates instances. onCreate
 * registers this instance on its own notifier for the duration of super.onCreate. onViewCreated
 * fires that notifier, which runs onViewChanged. onDestroyView clears the view fields, so until
 * the view is rebuilt RichWeekFragment's null checks on mRefreshLayout take the no-view path.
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

public final class RichWeekFragment_
    extends RichWeekFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is current only between the two replaceNotifier calls, so the registration
        // in init_ binds to this instance alone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null while no content view exists, either before creation or after destruction.
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Falls back to inflating the annotated layout when the superclass supplies no view.
            contentView_ = inflater.inflate(R.layout.layout_frag_start_date_page, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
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
        // Must follow super.onViewCreated. It fills the view fields and runs init.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static RichWeekFragment_.FragmentBuilder_ builder() {
        return new RichWeekFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mListView = ((ListView) hasViews.internalFindViewById(R.id.mListView));
        mRefreshLayout = ((BaseSmartRefreshLayout) hasViews.internalFindViewById(R.id.mRefreshLayout));
        // Runs after both fields are set, because init uses mListView and mRefreshLayout without
        // null checks.
        init();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<RichWeekFragment_.FragmentBuilder_, RichWeekFragment>
    {


        @Override
        public RichWeekFragment build() {
            RichWeekFragment_ fragment_ = new RichWeekFragment_();
            // Arguments collected by the builder are attached before the fragment is returned.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
