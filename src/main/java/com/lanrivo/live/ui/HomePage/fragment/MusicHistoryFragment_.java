/*
 * Subclass of MusicHistoryFragment that supplies its content view, binds the list and empty-state
 * views, and then runs the parent's init(). During onCreate it briefly makes its own
 * OnViewChangedNotifier the current one, so that init_ registers this fragment as the listener.
 * onViewCreated fires that notifier, which calls onViewChanged, and onViewChanged looks views up
 * through internalFindViewById in the saved content view. onDestroyView drops every view
 * reference, and builder() creates instances that carry the builder's arguments.
 */
package com.lanrivo.live.ui.HomePage.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.lanrivo.live.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MusicHistoryFragment_
    extends MusicHistoryFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MusicHistoryFragment_() {
    }

    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this instance's notifier current and returns the old one. init_
        // must run between the two calls so its registration lands on onViewChangedNotifier_, and
        // the last line puts the previous notifier back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no view, so lookups return null
        // instead of throwing.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle bundle) {
        // A view returned by the parent is kept. Only when the parent returns null is the history
        // layout inflated, unattached (false) because the fragment manager adds it to the
        // container.
        contentView_ = super.onCreateView(layoutInflater, container, bundle);
        if (contentView_ == null) {
            contentView_ = layoutInflater.inflate(R.layout.layout_frag_history_music, container, false);
        }
        return contentView_;
    }

    public void onDestroyView() {
        // Clearing these after super keeps the list and empty-state views from outliving the
        // destroyed view.
        super.onDestroyView();
        contentView_ = null;
        mListView = null;
        noData = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The parent's onViewCreated runs first, and the notification then leads to onViewChanged
        // binding the views and calling init().
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MusicHistoryFragment_.FragmentBuilder_ builder() {
        return new MusicHistoryFragment_.FragmentBuilder_();
    }

    public void onViewChanged(HasViews hasViews) {
        // Both fields are assigned before init() runs. A field ends up null if its id is not in
        // the inflated layout.
        mListView = ((ListView) hasViews.internalFindViewById(R.id.mListView));
        noData = ((RelativeLayout) hasViews.internalFindViewById(R.id.noData));
        init();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<MusicHistoryFragment_.FragmentBuilder_, MusicHistoryFragment>
    {


        public MusicHistoryFragment build() {
            MusicHistoryFragment_ fragment_ = new MusicHistoryFragment_();
            // args is the Bundle collected by the FragmentBuilder base class, so the arguments
            // must be set before build() is called.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
