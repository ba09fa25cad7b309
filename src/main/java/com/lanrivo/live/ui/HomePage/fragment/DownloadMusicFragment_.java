/*
 * Concrete DownloadMusicFragment that supplies its view. If the parent's onCreateView returns
 * null, it inflates layout_frag_download_music. During onCreate it installs its own
 * OnViewChangedNotifier, registers itself through init_, then restores the previous notifier.
 * Later onViewCreated fires that notifier, which calls onViewChanged to bind mRecyclerView from
 * contentView_ and then run init(). onDestroyView clears contentView_ and mRecyclerView, and
 * FragmentBuilder_ creates instances carrying the builder's arguments.
 */
package com.lanrivo.live.ui.HomePage.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrivo.live.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DownloadMusicFragment_
    extends DownloadMusicFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ registers on whichever notifier is current. The swap must therefore happen first
        // and the restore after super.onCreate, or this fragment would be registered on a
        // different notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so a lookup made at those
        // times binds a null view.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.layout_frag_download_music, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Drops the view references once the view is torn down. onViewChanged binds them again
        // when a new view is created.
        mRecyclerView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static DownloadMusicFragment_ .FragmentBuilder_ builder() {
        return new DownloadMusicFragment_ .FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // init() runs only after mRecyclerView is assigned, and this repeats each time
        // onViewCreated fires.
        mRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.mRecyclerView));
        init();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<DownloadMusicFragment_ .FragmentBuilder_, DownloadMusicFragment>
    {


        @Override
        public DownloadMusicFragment build() {
            DownloadMusicFragment_ fragment_ = new DownloadMusicFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
