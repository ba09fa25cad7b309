/*
 * Subclass that binds the third list fragment's views and starts its init. During onCreate the
 * instance registers itself as listener on its own notifier. After the view is created,
 * onViewChanged resolves the list and refresh layout by id and calls init. onDestroyView drops the
 * view references, and builder() creates instances of this subclass.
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

public final class WeekStartThreeFragment_
    extends WeekStartThreeFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Puts this instance's notifier in place while init_ registers the listener, then
        // reinstates the previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Gives null when no content view exists, that is before onCreateView or after
        // onDestroyView.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Not attached to the container here, since the fragment manager attaches the returned
            // view.
            contentView_ = inflater.inflate(R.layout.layout_frag_start_date_page, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these means callbacks that arrive later see null views and skip them through
        // the null checks in the base class.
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

    public static WeekStartThreeFragment_.FragmentBuilder_ builder() {
        return new WeekStartThreeFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mListView = ((ListView) hasViews.internalFindViewById(R.id.mListView));
        mRefreshLayout = ((BaseSmartRefreshLayout) hasViews.internalFindViewById(R.id.mRefreshLayout));
        // Called after both views are assigned, because init configures the refresh layout and
        // list straight away.
        init();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<WeekStartThreeFragment_.FragmentBuilder_, WeekStartThreeFragment>
    {


        @Override
        public WeekStartThreeFragment build() {
            // Creates this subclass so view binding happens; args holds whatever arguments were
            // put on the builder.
            WeekStartThreeFragment_ fragment_ = new WeekStartThreeFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
