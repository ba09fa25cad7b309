/*
 * Music search screen: a clearable search field over a result list. The list is given a vertical
 * linear layout once the views are bound.
 */
package com.lanrivo.live.ui.HomePage.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanrivo.live.R;
import com.lanrivo.live.common.base.BaseFragment;
import com.lanrivo.live.widget.ClearableEditText;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 搜索音乐
 */
@EFragment(R.layout.layout_act_music_search)
public class MusicSearchFragment extends BaseFragment {

    @ViewById
    ClearableEditText mSearchEditText;
    @ViewById
    RecyclerView mRecyclerView;

    /**
     * Runs after the search field and list have been found by id, so both are non-null here.
     */
    @AfterViews
    void init() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    /**
     * 应用里没有按歌名搜索的接口（getMusic 只按 hash 取一首歌），这里只收起键盘
     */
    @Click(R.id.search)
    void onClick(View view) {
        mSearchEditText.clearFocus();
    }
}
