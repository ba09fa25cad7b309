/*
 * Shows a paged list of this month's entries, fetched with type "renqi" and duration "month", and
 * pre-fills it from a cached copy of the first page. Unlike the day list, init makes no request.
 * The first load happens in setUserVisibleHint, once, when the page becomes visible and
 * IConstant.isShowStar is set. After that, onRefresh and onLoadMore set page and call initData,
 * whose callbacks fill the adapter and close the refresh or load-more state through
 * refreshComplete.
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
public class StartMonthFragment extends BaseFragment implements OnRefreshLoadMoreListener {

    @ViewById
    ListView mListView;
    @ViewById
    BaseSmartRefreshLayout mRefreshLayout;

    private StartAdapter startAdapter;
    private int page = 1;
    private String type = "renqi";
    private String duration = "month";
    /**
     * Guards the one automatic load. It starts false and becomes true after the first visible
     * trigger, so later visibility changes do not fetch again.
     */
    private boolean isLoadData = false;

    @AfterViews
    void init() {
        startAdapter = new StartAdapter(getActivity());
        // Holds the first page that an earlier successful refresh saved as JSON; it is shown
        // before any request.
        String starMonthData = ConfigManager.getStarMonthData();
        if (!TextUtils.isEmpty(starMonthData)) {
            Type listType = new TypeToken<List<ListEntity.BdBean>>() {
            }.getType();
            List<ListEntity.BdBean> bdBeen = new Gson().fromJson(starMonthData, listType);
            // A parse that yields null leaves the adapter empty instead of passing null to
            // setItems.
            if (bdBeen != null) {
                startAdapter.setItems(bdBeen);
            }
        }
        initRefreshLoad();

        initView();
    }

    private void initRefreshLoad() {
        mRefreshLayout.setRefreshHeader(new MaterialHeader(getActivity()));
        mRefreshLayout.setEnableOverScrollBounce(true);//是否启用越界回弹
        mRefreshLayout.setEnableOverScrollDrag(true);//是否启用越界拖动（仿苹果效果）
        mRefreshLayout.setEnableAutoLoadMore(true);//是否启用列表惯性滑动到底部时自动加载更多
        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(false);
        //是否嵌套滚动
        mRefreshLayout.setNestedScrollingEnabled(true);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // For example, swiping to the month tab with the flag true and isLoadData false loads
        // once; swiping away and back finds isLoadData true and does nothing. Without a view,
        // mRefreshLayout is null and initData is called directly.
        if (isVisibleToUser&&IConstant.isShowStar&&!isLoadData){
            if (mRefreshLayout != null) {
                mRefreshLayout.autoRefresh();
            } else {
                initData();
            }
            // The guard above requires false, so this always sets it to true.
            isLoadData = !isLoadData;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void initData() {
        MineRepo.getInstance().getList("", page, type, duration).subscribe(new HttpSubscriber<ReponseData<ListEntity>>() {

            @Override
            protected void onSuccess(ReponseData<ListEntity> model) {
                if (model == null) return;
                List<ListEntity.BdBean> bdBeen = model.getResult().getBd();
                // Page 1 replaces the list and overwrites the month cache; later pages append.
                if (page == 1) {
                    ConfigManager.setStarMonthData(JSON.toJSONString(bdBeen));
                    startAdapter.setItems(bdBeen);
                } else {
                    startAdapter.addItems(bdBeen);
                }
                if (mRefreshLayout != null) {
                    // An empty result marks no more data. The check below also ends paging for 1
                    // to 9 items. For example, 6 items stop further loads, while 10 keep load-more
                    // open.
                    mRefreshLayout.setNoMoreData(bdBeen == null || bdBeen.size() == 0);
                    if (bdBeen == null || bdBeen.size() < 10) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                refreshComplete();
            }

            @Override
            protected void onFailure(ApiException e) {
                // refreshComplete uses the failed request's page, so a failed page 3 closes the
                // footer. Then page drops back to 2, so the next load-more retries page 3.
                refreshComplete();
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    /**
     * Attaches the adapter, then applies the same refresh settings and listener that
     * initRefreshLoad sets.
     */
    private void initView() {
        mListView.setAdapter(startAdapter);
        mRefreshLayout.setRefreshHeader(new MaterialHeader(getActivity()));
        mRefreshLayout.setEnableOverScrollBounce(true);//是否启用越界回弹
        mRefreshLayout.setEnableOverScrollDrag(true);//是否启用越界拖动（仿苹果效果）
        mRefreshLayout.setEnableAutoLoadMore(true);//是否启用列表惯性滑动到底部时自动加载更多
        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(false);
        //是否嵌套滚动
        mRefreshLayout.setNestedScrollingEnabled(true);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    private void refreshComplete() {
        if (mRefreshLayout != null) {
            // Page 1 means a refresh started the request; a higher page means load-more did.
            if (page == 1) {
                mRefreshLayout.finishRefresh();
            } else {
                mRefreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advances before the request; onFailure steps back if it fails.
        page++;
        initData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Back to page 1, so the success path replaces the items and the cache.
        page = 1;
        initData();
    }
}
