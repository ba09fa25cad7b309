/*
 * Concrete FocusFragment that supplies the view plumbing. It inflates layout_frag_focuson when the
 * parent returns no view, binds mListView, mRefreshLayout and noFocusOnData by id, sends toLive
 * clicks to FocusFragment.onClick, then calls init(). onCreate installs this instance's notifier
 * while init_ registers the fragment, and onViewCreated later fires it so binding happens once the
 * view exists. onDestroyView nulls the content view and the three bound fields. FocusFragment's
 * null checks rely on this to drop replies that arrive late.
 */
package com.lanrivo.live.ui.HomePage.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lanrivo.live.R;
import com.lanrivo.live.common.control.view.BaseSmartRefreshLayout;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FocusFragment_
    extends FocusFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ registers on whichever notifier is current, so this one is installed first and the
        // previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null before onCreateView and after onDestroyView, and the casts in onViewChanged then
        // leave the fields null.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.layout_frag_focuson, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        mListView = null;
        mRefreshLayout = null;
        noFocusOnData = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FocusFragment_ .FragmentBuilder_ builder() {
        return new FocusFragment_ .FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mListView = ((ListView) hasViews.internalFindViewById(R.id.mListView));
        mRefreshLayout = ((BaseSmartRefreshLayout) hasViews.internalFindViewById(R.id.mRefreshLayout));
        noFocusOnData = ((LinearLayout) hasViews.internalFindViewById(R.id.noFocusOnData));
        View view_toLive = hasViews.internalFindViewById(R.id.toLive);
        // The listener is attached only when the layout actually contains a toLive view.
        if (view_toLive!= null) {
            view_toLive.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    FocusFragment_.this.onClick(view);
                }
            });
        }
        // init() must come after the three fields are assigned, because initView calls methods on
        // mListView and mRefreshLayout.
        init();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FocusFragment_ .FragmentBuilder_, FocusFragment>
    {


        @Override
        public FocusFragment build() {
            // Callers get a FocusFragment_ typed as FocusFragment, carrying the builder's args as
            // its arguments.
            FocusFragment_ fragment_ = new FocusFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
