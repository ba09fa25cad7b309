/*
 * Screen for downloaded music. Once the views are bound, the list gets a vertical linear layout so
 * that rows stack from top to bottom.
 */
package com.lanrivo.live.ui.HomePage.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lanrivo.live.R;
import com.lanrivo.live.common.base.BaseFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 已下载的音乐
 */
@EFragment(R.layout.layout_frag_download_music)
public class DownloadMusicFragment extends BaseFragment {

    @ViewById
    RecyclerView mRecyclerView;

    /**
     * Runs only after the annotated subclass has found mRecyclerView by id, so the view is not
     * null here.
     */
    @AfterViews
    void init() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }
}
