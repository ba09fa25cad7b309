/*
 * Shows a paged list of today's entries, fetched with type "renqi" and duration "today", and
 * pre-fills it from a cached copy of the first page. init fills the adapter from the cache, sets
 * up the refresh layout and, when the shared IConstant.isShowStar flag is set, starts a refresh.
 * onRefresh and onLoadMore set page and call initData, whose callbacks update the adapter and
 * close the refresh or load-more state through refreshComplete. The page field is read again
 * inside the callbacks, so they act on whatever page value holds when the response arrives.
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
public class StartDayFragment extends BaseFragment implements OnRefreshLoadMoreListener {

    /**
     * The subclass assigns this from the layout view with the same id before init runs, and nulls
     * it when the view is destroyed.
     */
    @ViewById
    ListView mListView;
    @ViewById
    BaseSmartRefreshLayout mRefreshLayout;

    private StartAdapter startAdapter;
    /**
     * Page numbers start at 1. Page 1 means a refresh that replaces the list and the cache; higher
     * values append.
     */
    private int page = 1;
    private String type = "renqi";
    private String duration = "today";

    @AfterViews
    void init() {
        startAdapter = new StartAdapter(getActivity());
        // Holds the first-page items that an earlier successful refresh saved as JSON. They are
        // shown at once so the list is filled while the network request runs.
        String starDayData = ConfigManager.getStarDayData();
        if (!TextUtils.isEmpty(starDayData)) {
            // The anonymous TypeToken subclass keeps the generic List<BdBean> type, so Gson can
            // build the element objects.
            Type listType = new TypeToken<List<ListEntity.BdBean>>() {
            }.getType();
            List<ListEntity.BdBean> bdBeen = new Gson().fromJson(starDayData, listType);
            startAdapter.setItems(bdBeen);
        }
        // The listener must be registered before autoRefresh, so that the refresh it triggers
        // reaches onRefresh.
        initRefreshLoad();
        // The parent StartFragment sets this flag from its own visibility. When it is false, only
        // cached data shows until the user pulls to refresh.
        if (IConstant.isShowStar){
            if (mRefreshLayout != null) {
                // Plays the header animation and calls onRefresh, which resets page to 1 and
                // loads.
                mRefreshLayout.autoRefresh();
            } else {
                initData();
            }
        }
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

    private void initData() {
        MineRepo.getInstance().getList("", page, type, duration).subscribe(new HttpSubscriber<ReponseData<ListEntity>>() {

            @Override
            protected void onSuccess(ReponseData<ListEntity> model) {
                if (model == null) return;
                List<ListEntity.BdBean> bdBeen = model.getResult().getBd();
                // Page 1 replaces the list and overwrites the cache, so the next start shows the
                // newest first page; later pages append.
                if (page == 1) {
                    ConfigManager.setStarDayData(JSON.toJSONString(bdBeen));
                    startAdapter.setItems(bdBeen);
                } else {
                    startAdapter.addItems(bdBeen);
                }
                if (mRefreshLayout != null) {
                    // An empty result marks no more data here. A short page of 1 to 9 items is
                    // caught by the next check and also ends paging. For example, 7 items stop
                    // further loads, while 10 leave load-more open for page + 1.
                    mRefreshLayout.setNoMoreData(bdBeen == null || bdBeen.size() == 0);
                    if (bdBeen == null || bdBeen.size() < 10) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                refreshComplete();
            }

            @Override
            protected void onFailure(ApiException e) {
                // refreshComplete reads page before it is decremented, so a failed page 2 closes
                // the load-more footer. Decrementing first would leave page at 1 and call
                // finishRefresh instead. The decrement lets the next load-more ask for the same
                // page again.
                refreshComplete();
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    private void initView() {
        mListView.setAdapter(startAdapter);
    }

    /**
     * Picks the state to close from the current page: 1 means a refresh started the request, and
     * anything higher means load-more did.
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
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Moves to the next page before requesting it; onFailure steps back if the request fails.
        page++;
        initData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Restarts from page 1, so the success path replaces the items and the cache instead of
        // appending.
        page = 1;
        initData();
    }

}
