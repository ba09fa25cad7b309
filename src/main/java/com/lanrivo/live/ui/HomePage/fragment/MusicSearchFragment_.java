/*
 * Subclass of MusicSearchFragment that supplies the music-search layout, binds the search field
 * and RecyclerView, and forwards clicks on the search view to the parent's onClick(View). onCreate
 * makes this instance's OnViewChangedNotifier current only while init_ registers the fragment, and
 * then restores the previous notifier. After the view exists, onViewCreated notifies it, which
 * runs onViewChanged: views are found in the saved content view, the click listener is attached,
 * and then init() runs. onDestroyView clears the content view and every bound field.
 */
package com.lanrivo.live.ui.HomePage.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrivo.live.R;
import com.lanrivo.live.widget.ClearableEditText;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MusicSearchFragment_
    extends MusicSearchFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MusicSearchFragment_() {
    }

    public void onCreate(Bundle savedInstanceState) {
        // init_ registers this fragment with whichever notifier is current, so the swap must
        // surround it. The previous notifier is restored afterward so that other components keep
        // their own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups made when no view exists return null, and callers treat that the same as a
        // missing id.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle bundle) {
        // The parent may supply its own view. The search layout is inflated only when the parent
        // returns null, and it is not attached, because the container attaches it.
        contentView_ = super.onCreateView(layoutInflater, container, bundle);
        if (contentView_ == null) {
            contentView_ = layoutInflater.inflate(R.layout.layout_act_music_search, container, false);
        }
        return contentView_;
    }

    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Once the view is destroyed, these references are dropped so the old field and list are
        // not kept alive.
        mSearchEditText = null;
        mRecyclerView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This call triggers onViewChanged and so binds the views. It comes after super so that
        // the parent's onViewCreated runs first.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MusicSearchFragment_.FragmentBuilder_ builder() {
        return new MusicSearchFragment_.FragmentBuilder_();
    }

    public void onViewChanged(HasViews hasViews) {
        mSearchEditText = ((ClearableEditText) hasViews.internalFindViewById(R.id.mSearchEditText));
        mRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.mRecyclerView));
        // The search view is optional. If the layout lacks R.id.search, no listener is set, and
        // the parent never receives that click.
        View view_search = hasViews.internalFindViewById(R.id.search);
        if (view_search!= null) {
            view_search.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The clicked view is passed through, so the parent's onClick can tell which
                    // view was pressed.
                    MusicSearchFragment_.this.onClick(view);
                }

            });
        }
        // init() runs last, after both fields are set and the listener is attached.
        init();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<MusicSearchFragment_.FragmentBuilder_, MusicSearchFragment>
    {


        public MusicSearchFragment build() {
            MusicSearchFragment_ fragment_ = new MusicSearchFragment_();
            // args is the Bundle built up through the FragmentBuilder base class.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
