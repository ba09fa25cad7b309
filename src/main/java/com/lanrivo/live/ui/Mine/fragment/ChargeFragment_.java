/*
 * Subclass of ChargeFragment that inflates its layout, binds the three @ViewById fields and runs
 * init once the view exists. In onCreate this instance's notifier is installed as the current one,
 * so init_ registers the fragment as its own view-change listener. onViewCreated then fires that
 * notifier, which looks the views up in contentView_ and calls init. onDestroyView clears the view
 * references, and the nested builder creates instances with arguments attached.
 */
package com.lanrivo.live.ui.Mine.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.lanrivo.live.R;
import com.lanrivo.live.common.control.view.BaseSmartRefreshLayout;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChargeFragment_
    extends ChargeFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_ and super.onCreate and the previous one is
        // restored afterwards, so the registration lands on this fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no content view, so every lookup
        // returns null.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // If the parent supplies no view, the layout named in @EFragment is inflated without
        // attaching it to the container.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.layout_frag_hot, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling these makes the parent's mRefreshLayout null checks skip work in network
        // callbacks that arrive after the view is gone.
        contentView_ = null;
        mListView = null;
        mRefreshLayout = null;
        noData = null;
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
        // Views are bound before init runs, because init sets the adapter on mListView and
        // configures mRefreshLayout.
        mListView = (ListView) hasViews.internalFindViewById(R.id.mListView);
        mRefreshLayout = (BaseSmartRefreshLayout) hasViews.internalFindViewById(R.id.mRefreshLayout);
        noData = (RelativeLayout) hasViews.internalFindViewById(R.id.noData);
        init();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, ChargeFragment>
    {


        @Override
        public ChargeFragment build() {
            // Returns this subclass rather than ChargeFragment itself, so the view binding above
            // takes effect; args are the builder's collected arguments.
            ChargeFragment_ fragment_ = new ChargeFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
