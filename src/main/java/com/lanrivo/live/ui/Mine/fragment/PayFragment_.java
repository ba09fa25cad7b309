/*
 * Subclass of PayFragment that inflates layout_frag_hot and binds mListView, mRefreshLayout and
 * noData through the AndroidAnnotations view-change API. onCreate registers this instance on its
 * own notifier, and onCreateView stores the root. onViewCreated then fires the notifier so
 * onViewChanged binds the three views and calls init(). onDestroyView nulls them, which is what
 * lets PayFragment's response handler detect that the view has been destroyed. FragmentBuilder_
 * builds instances that carry an arguments Bundle.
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

public final class PayFragment_
    extends PayFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The registration in init_ must happen while this instance's notifier is current; the
        // previous notifier is put back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Looks only inside contentView_, returning null when no view is held.
        return ((T) contentView_ == null ? null : contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // The same layout named in PayFragment's annotation, used when the superclass supplies
            // no view.
            contentView_ = inflater.inflate(R.layout.layout_frag_hot, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        mListView = null;
        mRefreshLayout = null;
        // All three fields are nulled with the root; onViewChanged binds new ones if the view is
        // created again.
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
        mListView = ((ListView) hasViews.internalFindViewById(R.id.mListView));
        mRefreshLayout = ((BaseSmartRefreshLayout) hasViews.internalFindViewById(R.id.mRefreshLayout));
        noData = ((RelativeLayout) hasViews.internalFindViewById(R.id.noData));
        // init() uses all three views, so it is called only after they are bound.
        init();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<PayFragment_.FragmentBuilder_, PayFragment>
    {


        @Override
        public PayFragment build() {
            // Always constructs PayFragment_, so callers holding a PayFragment still get the view
            // wiring.
            PayFragment_ fragment_ = new PayFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
