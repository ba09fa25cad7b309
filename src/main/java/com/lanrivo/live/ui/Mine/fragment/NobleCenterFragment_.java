/*
 * Subclass of NobleCenterFragment that inflates layout_frag_noblecenter and binds mGrideView
 * through the AndroidAnnotations view-change API. onCreate registers this instance on its own
 * notifier, and onCreateView stores the root view. onViewCreated then fires the notifier so
 * onViewChanged looks up mGrideView and calls init(). onDestroyView clears the root and
 * mGrideView, and a builder creates instances that carry an arguments Bundle.
 */
package com.lanrivo.live.ui.Mine.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrivo.live.R;
import com.lanrivo.live.widget.HeaderGridView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NobleCenterFragment_
    extends NobleCenterFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so that init_ registers on it; the earlier notifier is
        // restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null whenever no root view is held, that is, before onCreateView or after onDestroyView.
        return ((T) contentView_ == null ? null : contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflated only when the superclass returns no view; not attached, because the
            // fragment manager adds it to the container.
            contentView_ = inflater.inflate(R.layout.layout_frag_noblecenter, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Cleared together with the root so the destroyed grid is not kept; onViewChanged rebinds
        // it the next time the view is created.
        mGrideView = null;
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
        mGrideView = ((HeaderGridView) hasViews.internalFindViewById(R.id.mGrideView));
        // init() needs mGrideView, so it runs only after the lookup above.
        init();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<NobleCenterFragment_.FragmentBuilder_, NobleCenterFragment>
    {


        @Override
        public NobleCenterFragment build() {
            NobleCenterFragment_ fragment_ = new NobleCenterFragment_();
            fragment_.setArguments(args);
            // The builder's collected Bundle becomes the new fragment's arguments.
            return fragment_;
        }

    }

}
