/*
 * Shows a paged ranking list in a ListView under a pull-to-refresh layout, requesting list type
 * "renqi" over duration "week" from MineRepo. When the view is set up, init first fills the
 * adapter from a cached copy of the first page, then wires the layout so a pull calls onRefresh
 * (page reset to 1) and reaching the bottom calls onLoadMore (page advanced); both go through
 * initData. The first time the fragment becomes visible while IConstant.isShowStar is set, it
 * starts a refresh. The page field is shared state: initData sends it with the request and uses it
 * to choose replace or append, and refreshComplete uses it to end the matching indicator.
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
import com.lanrivo.live.ui.HomePage.adapter.StartAdapter;
import com.lanrivo.live.ui.HomePage.entity.ListEntity;
import com.lanrivo.live.utils.LogUtils;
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
public class StartWeekFragment extends BaseFragment implements OnRefreshLoadMoreListener {

    @ViewById
    ListView mListView;
    @ViewById
    BaseSmartRefreshLayout mRefreshLayout;

    private StartAdapter startAdapter;

    /**
     * Current 1-based page; 1 means a refresh, anything higher means a load-more request.
     */
    private int page = 1;

    private String type = "renqi";

    private String duration = "week";

    /**
     * Set once the first visibility-triggered load has started, so later visibility changes do not
     * reload.
     */
    private boolean isLoadData = false;

    @AfterViews
    void init() {
        startAdapter = new StartAdapter(getActivity());

        // JSON of the last first-page result, written in initData, so the list can show content
        // before the network answers; null or empty skips the restore.
        String starAllData = ConfigManager.getStarWeekData();
        if (!TextUtils.isEmpty(starAllData)) {
            // Gson needs a TypeToken to keep the generic element type; a plain List class would
            // give untyped maps instead of BdBean items.
            Type type = new TypeToken<List<ListEntity.BdBean>>() {
            }.getType();
            Gson gson = new Gson();
            List<ListEntity.BdBean> data = gson.fromJson(starAllData, type);
            // Gson can return null, for example for the literal JSON null, in which case the
            // adapter is left empty.
            if (data != null) {
                startAdapter.setItems(data);
            }
        }
        initRefreshLoad();
        initView();


    }

    /**
     * Uses a material header, overscroll bounce and drag, and automatic load-more at the list end,
     * and registers this fragment as the single listener for both refresh and load-more.
     */
    private void initRefreshLoad() {
        mRefreshLayout.setRefreshHeader(new MaterialHeader(getActivity()));

        mRefreshLayout.setEnableOverScrollBounce(true);      //是否开启越界回弹功能
        mRefreshLayout.setEnableOverScrollDrag(true);        //是否开启越界拖动
        mRefreshLayout.setEnableAutoLoadMore(true);    //是否在列表滚动到底部时触发加载事件
        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(false);    //是否在全部加载结束之后Footer跟随内容
        mRefreshLayout.setNestedScrollingEnabled(true);

        mRefreshLayout.setEnableAutoLoadMore(true);//是否启用列表惯性滑动到底部时自动加载更多


        mRefreshLayout.setOnRefreshLoadMoreListener(this);
    }


    /**
     * Attaches the adapter so cached or fetched items appear in mListView.
     */
    private void initView() {
        mListView.setAdapter(startAdapter);
        mRefreshLayout.setRefreshHeader(new MaterialHeader(getActivity()));

        mRefreshLayout.setEnableOverScrollBounce(true);      //是否开启越界回弹功能
        mRefreshLayout.setEnableOverScrollDrag(true);        //是否开启越界拖动
        mRefreshLayout.setEnableAutoLoadMore(true);    //是否在列表滚动到底部时触发加载事件
        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(false);    //是否在全部加载结束之后Footer跟随内容
        mRefreshLayout.setNestedScrollingEnabled(true);

        mRefreshLayout.setEnableAutoLoadMore(true);//是否启用列表惯性滑动到底部时自动加载更多


        mRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The first load runs only once, and only when the fragment is visible and
        // IConstant.isShowStar is true. autoRefresh plays the header animation and ends in
        // onRefresh; with no layout yet, initData runs directly with the current page.
        if (isVisibleToUser) {
            if (IConstant.isShowStar) {
                if (!isLoadData) {
                    if (mRefreshLayout != null) {
                        mRefreshLayout.autoRefresh();
                    } else {
                        initData();
                    }
                    // Goes from false to true; the check above keeps it from flipping back here.
                    isLoadData = !isLoadData;
                }
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void initData() {
        // Requests one page of the renqi/week list; the result arrives in onSuccess or onFailure.
        MineRepo.getInstance().getList("", page, type, duration).subscribe(new HttpSubscriber<ReponseData<ListEntity>>() {
            @Override
            protected void onSuccess(ReponseData<ListEntity> data) {

                if (data == null) {
                    refreshComplete();
                    return;
                }

                List<ListEntity.BdBean> bdBean = data.getResult().getBd();

                // Page 1 replaces the list and overwrites the cache, and later pages append, so
                // the cache only ever holds first-page items.
                if (1 == page) {
                    LogUtils.d("******************starWeekDataSet:" + JSON.toJSONString(data.getResult()));
                    ConfigManager.setStarWeekData(JSON.toJSONString(bdBean));
                    startAdapter.setItems(bdBean);
                } else {
                    startAdapter.addItems(bdBean);
                }

                if (mRefreshLayout != null) {
                    // An empty or null page turns further loading off, and a page under 10 items
                    // also ends it. Example: page 3 returns 7 items, so setNoMoreData(false) is
                    // followed by finishLoadMoreWithNoMoreData; a full page of 10 leaves load-more
                    // on.
                    mRefreshLayout.setNoMoreData(bdBean == null || bdBean.size() == 0);
                    if (bdBean == null || bdBean.size() < 10) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }

                refreshComplete();
            }

            @Override
            protected void onFailure(ApiException e) {
                // refreshComplete runs before the decrement so it still sees the failed page and
                // ends the footer, not the header. Rolling back makes the next onLoadMore ask for
                // the same page: a failed page 3 sets page to 2, and the next scroll asks for 3
                // again.
                refreshComplete();
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    /*刷新完成UI布局*/
    private void refreshComplete() {
        // Page 1 ends the pull-down header and any other page ends the footer; the null check
        // covers responses that arrive after the view was destroyed and mRefreshLayout cleared.
        if (mRefreshLayout != null) {
            if (page == 1) {
                mRefreshLayout.finishRefresh();
            } else {
                mRefreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advances before requesting; onFailure in initData undoes this on error.
        page++;
        initData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Going back to page 1 makes the response replace the list and refresh the cache.
        page = 1;
        initData();
    }

}
