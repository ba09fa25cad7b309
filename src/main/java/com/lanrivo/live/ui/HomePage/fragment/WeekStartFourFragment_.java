/*
 * Adds view binding and lifecycle wiring for WeekStartFourFragment. During onCreate, init_
 * registers this instance with a notifier that is swapped in only for that call. After the view is
 * created, onViewCreated fires that notifier, and onViewChanged looks up mListView and
 * mRefreshLayout by id and then runs init. onDestroyView clears the view references, which the
 * base class's null checks on mRefreshLayout rely on. builder creates instances of this subclass
 * carrying the given arguments.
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

public final class WeekStartFourFragment_ extends WeekStartFourFragment implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is active only around init_ and super.onCreate, so the registration reaches
        // this instance's notifier; the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView.
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // The annotated layout is inflated only when the base class produced no view.
            contentView_ = inflater.inflate(R.layout.layout_frag_start_date_page, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // After this, setUserVisibleHint and refreshComplete in the base class see a null
        // mRefreshLayout and take their no-view branches.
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

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mListView = (ListView) hasViews.internalFindViewById(R.id.mListView);
        mRefreshLayout = (BaseSmartRefreshLayout) hasViews.internalFindViewById(R.id.mRefreshLayout);
        // init dereferences both views at once, so it must run after they are bound.
        init();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, WeekStartFourFragment> {

        @Override
        public WeekStartFourFragment build() {
            // Returns the subclass, because only it inflates the layout and binds the views.
            WeekStartFourFragment_ fragment_ = new WeekStartFourFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
