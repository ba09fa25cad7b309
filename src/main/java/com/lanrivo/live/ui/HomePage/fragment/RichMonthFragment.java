/*
 * Shows the monthly ranking list with pull-to-refresh and paged load-more. init fills the adapter
 * at once from the cached JSON of the last first page, then sets up the refresh layout. The first
 * time the page becomes visible while IConstant.isShowRich is set, a refresh starts. onRefresh and
 * onLoadMore set the page counter and call initData. Its callback replaces or appends items,
 * caches page 1, and ends the refresh or load-more animation. The callback reads page when the
 * response arrives, not when the request was sent.
 */
package com.lanrivo.live.ui.HomePage.fragment;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.lanrivo.live.R;
import com.lanrivo.live.common.base.BaseFragment;
import com.lanrivo.live.common.configsp.ConfigManager;
import com.lanrivo.live.common.constant.IConstant;
import com.lanrivo.live.common.control.view.BaseSmartRefreshLayout;
import com.lanrivo.live.net.ApiException;
import com.lanrivo.live.net.HttpSubscriber;
import com.lanrivo.live.net.ReponseData;
import com.lanrivo.live.net.repo.MineRepo;
import com.lanrivo.live.ui.HomePage.adapter.RichAdapter;
import com.lanrivo.live.ui.HomePage.entity.ListEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.lang.reflect.Type;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.layout_frag_start_date_page)
public class RichMonthFragment extends BaseFragment implements OnRefreshLoadMoreListener {
    /**
     * One-based page index sent with each request. A value of 1 means the list is rebuilt from
     * scratch.
     */
    private int page = 1;
    private String type = "tuhao";
    private String duration = "month";
    @ViewById
    BaseSmartRefreshLayout mRefreshLayout;
    @ViewById
    ListView mListView;
    private RichAdapter richAdapter;
    /**
     * Becomes true after the first load that visibility triggers, so later visibility changes do
     * not load again.
     */
    private boolean isLoadData = false;

    @AfterViews
    void init() {
        richAdapter = new RichAdapter(getActivity());
        // Holds the list from the last successful page-1 load. If it is empty, the list stays
        // empty until a request returns.
        String rickData = ConfigManager.getRickMonthData();
        if (!TextUtils.isEmpty(rickData)) {
            Type listType = new TypeToken<List<ListEntity.BdBean>>() {
            }.getType();
            Gson gson = new Gson();
            // The TypeToken keeps the element type, so Gson builds BdBean objects rather than
            // generic maps.
            List<ListEntity.BdBean> mList = gson.fromJson(rickData, listType);
            richAdapter.setItems(mList);
        }
        initRefreshLoad();
        initView();

    }


    private void initRefreshLoad() {
        mRefreshLayout.setRefreshHeader(new MaterialHeader(getActivity()));
        mRefreshLayout.setEnableOverScrollBounce(true);//是否启用越界回弹
        mRefreshLayout.setEnableOverScrollDrag(true);
        mRefreshLayout.setEnableAutoLoadMore(true);//是否启用列表惯性滑动到底部时自动加载更多
        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(false);//是否在全部加载结束之后Footer跟随内容
        mRefreshLayout.setNestedScrollingEnabled(true);//是否启用嵌套滚动
        mRefreshLayout.setEnableAutoLoadMore(true);//是否启用自动加载更多
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
    }


    private void initView() {
        mListView.setAdapter(richAdapter);
        mRefreshLayout.setRefreshHeader(new MaterialHeader(getActivity()));
        mRefreshLayout.setEnableOverScrollBounce(true);//是否启用越界回弹
        mRefreshLayout.setEnableOverScrollDrag(true);
        mRefreshLayout.setEnableAutoLoadMore(true);//是否启用列表惯性滑动到底部时自动加载更多
        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(false);//是否在全部加载结束之后Footer跟随内容
        mRefreshLayout.setNestedScrollingEnabled(true);//是否启用嵌套滚动
        mRefreshLayout.setEnableAutoLoadMore(true);//是否启用自动加载更多
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // All three must hold: the page is visible now, the parent ranking screen is marked
        // visible, and this instance has not loaded yet.
        if (isVisibleToUser && IConstant.isShowRich && !isLoadData) {
            // Before the views exist mRefreshLayout is null, so the request is sent directly,
            // without the refresh animation.
            if (mRefreshLayout != null) {
                mRefreshLayout.autoRefresh();
            } else {
                initData();
            }
            // This branch is only entered when isLoadData is false, so this line always sets it to
            // true.
            isLoadData = !isLoadData;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void initData() {
        // page, type and duration are read when the request is built.
        MineRepo.getInstance().getList("", page, type, duration).subscribe(new HttpSubscriber<ReponseData<ListEntity>>() {
            @Override
            protected void onSuccess(ReponseData<ListEntity> response) {
                // A null response returns early, before refreshComplete is reached.
                if (response == null) {
                    return;
                }
                List<ListEntity.BdBean> temp = response.getResult().getBd();
                // Page 1 replaces the items and rewrites the cache that init reads. Any later page
                // is appended.
                if (page == 1) {
                    ConfigManager.setRickMonthData(JSON.toJSONString(temp));
                    richAdapter.setItems(temp);
                } else {
                    richAdapter.addItems(temp);
                }
                if (mRefreshLayout != null) {
                    // A null or empty page marks that there is no more data. A short page also
                    // ends load-more: for example, 7 items on page 3 is below 10, so
                    // finishLoadMoreWithNoMoreData is called.
                    mRefreshLayout.setNoMoreData(temp == null || temp.size() == 0);
                    if (temp == null || temp.size() < 10) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                refreshComplete();
            }


            @Override
            protected void onFailure(ApiException e) {
                refreshComplete();
                // Undoes the increment from onLoadMore so the next load-more asks for the same
                // page again. Page 1 is never decremented. For example, a failed page-3 request
                // leaves page at 2.
                if (page > 1) {
                    page--;
                }
            }
        });
    }


    /**
     * Picks which animation to end from the current page. A value of 1 means a refresh was
     * running, and anything higher means a load-more was running.
     */
    private void refreshComplete() {
        if (mRefreshLayout != null) {
            if (page == 1) {
                mRefreshLayout.finishRefresh();
            } else {
                mRefreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // page is advanced before the request is made, and a failed request steps it back. Only
        // onRefresh sets it back to 1.
        page++;
        initData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes the callback replace the items and rewrite the cache instead of
        // appending.
        page = 1;
        initData();

    }
}
