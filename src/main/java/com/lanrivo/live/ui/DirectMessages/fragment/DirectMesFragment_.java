/*
 * Wires DirectMesFragment's views and starts it. onCreate registers the fragment as a view-change
 * listener, onCreateView inflates layout_frag_video, and onViewCreated fires the notifier so
 * onViewChanged looks up each view by id and then calls init. onDestroyView clears the view fields
 * again, which is why the parent checks mRefreshLayout and mGrideView for null in network
 * callbacks. builder() gives a FragmentBuilder_ that creates this subclass with the collected
 * arguments.
 */
package com.lanrivo.live.ui.DirectMessages.fragment;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrivo.live.R;
import com.lanrivo.live.common.control.view.BaseSmartRefreshLayout;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DirectMesFragment_
    extends DirectMesFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so init_ registers with it, then restores the previous
        // one after super.onCreate so other fragments keep their own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView or after onDestroyView, when no view exists.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating the layout when the parent supplies no view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.layout_frag_video, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the view references so a late response does not touch a discarded view; the
        // parent's null checks rely on this.
        contentView_ = null;
        mRefreshLayout = null;
        mGrideView = null;
        tv_top_bar_middle = null;
        root = null;
        rlBack = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static DirectMesFragment_.FragmentBuilder_ builder() {
        return new DirectMesFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mRefreshLayout = ((BaseSmartRefreshLayout) hasViews.internalFindViewById(R.id.mRefreshLayout));
        mGrideView = ((GridView) hasViews.internalFindViewById(R.id.mGrideView));
        tv_top_bar_middle = ((TextView) hasViews.internalFindViewById(R.id.tv_top_bar_middle));
        root = ((Toolbar) hasViews.internalFindViewById(R.id.root));
        rlBack = ((RelativeLayout) hasViews.internalFindViewById(R.id.rlBack));
        // init runs only after every view field is assigned, since it uses rlBack, the title, the
        // grid and the refresh layout.
        init();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<DirectMesFragment_.FragmentBuilder_, DirectMesFragment>
    {


        @Override
        public DirectMesFragment build() {
            DirectMesFragment_ fragment_ = new DirectMesFragment_();
            // args holds whatever was put on the builder; the returned instance is the subclass,
            // so the view wiring above runs.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
