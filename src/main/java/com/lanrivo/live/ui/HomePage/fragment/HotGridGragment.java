/*
 * Drives the hot tab: a header with banner images and recommended anchors above a paged grid of
 * live rooms. init builds the header and adapter, fills them from the cached first page, and
 * configures the refresh layout. Becoming visible, pulling to refresh and loading more each set
 * page and call initData. initData asks the repo for that page, then either replaces everything on
 * page 1 (saving it as the new cache) or appends, and marks the end on an empty page. The shared
 * page counter decides which spinner to stop, and a failed load-more rolls it back.
 */
package com.lanrivo.live.ui.HomePage.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.lanrivo.live.R;
import com.lanrivo.live.common.base.BaseFragment;
import com.lanrivo.live.common.configsp.ConfigManager;
import com.lanrivo.live.common.control.view.BaseSmartRefreshLayout;
import com.lanrivo.live.net.ApiException;
import com.lanrivo.live.net.HttpSubscriber;
import com.lanrivo.live.net.ReponseData;
import com.lanrivo.live.net.repo.MineRepo;
import com.lanrivo.live.ui.HomePage.adapter.LiveGridViewAdapter;
import com.lanrivo.live.ui.HomePage.entity.HotListEntity;
import com.lanrivo.live.ui.HomePage.view.HomeGridHeaderView;
import com.lanrivo.live.ui.HomePage.view.HomeGridHeaderView_;
import com.lanrivo.live.widget.HeaderGridView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/***
 *  -----------------------------------------------------------------
 *
 * <p>
 * 热门：推荐主播、轮播图和热门直播网格（zhibopage/）。先显示缓存的第一页，
 * 每次可见时从第一页重新请求，下拉刷新，上拉加载下一页。
 * -----------------------------------------------------------------
 */
@EFragment(R.layout.layout_frag_hotgrid)
public class HotGridGragment extends BaseFragment implements OnRefreshLoadMoreListener {

    @ViewById
    BaseSmartRefreshLayout mRefreshLayout;
    @ViewById
    HeaderGridView mGrideView;

    private HomeGridHeaderView headerView;
    private LiveGridViewAdapter liveAdapter;
    /**
     * Page of the latest request. Page 1 replaces the header and grid, and higher pages append.
     * For example, if load-more fails on page 3, page returns to 2, so the next pull asks for page
     * 3 again.
     */
    private int page = 1;

    @AfterViews
    void init() {
        headerView = HomeGridHeaderView_.build(getActivity());
        liveAdapter = new LiveGridViewAdapter(getActivity(), this);
        mGrideView.addHeaderView(headerView);
        mGrideView.setAdapter(liveAdapter);
        // A transparent selector, so tapped cells show no highlight.
        mGrideView.setSelector(new ColorDrawable(0));
        // 先显示上次缓存的第一页
        String hotData = ConfigManager.getHotGridGragmentData();
        if (!TextUtils.isEmpty(hotData)) {
            // The cache is written with fastjson in initData and read back here with Gson, so both
            // must map HotListEntity's fields the same way.
            HotListEntity cache = new Gson().fromJson(hotData, HotListEntity.class);
            headerView.bindView(this, cache.getLbImg(), cache.getZbtj());
            liveAdapter.setItems(cache.getZhibo());
        }
        mRefreshLayout.setRefreshHeader(new MaterialHeader(getActivity()));
        mRefreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale)
                .setAnimatingColor(Color.parseColor("#eb2f7d")));
        mRefreshLayout.setEnableOverScrollBounce(true);//是否启用越界回弹
        mRefreshLayout.setEnableOverScrollDrag(true);//是否启用越界拖动
        // Keeps the footer under the last row after setNoMoreData has marked the end.
        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);
        mRefreshLayout.setNestedScrollingEnabled(true);//启用嵌套滚动
        mRefreshLayout.setEnableAutoLoadMore(true);//启用列表惯性滑动到底部时自动加载更多
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    private void initData() {
        // The page is captured at request time because a refresh can reset page before this reply
        // arrives. The reply must be placed according to the page it was asked for.
        final int reqPage = page;
        MineRepo.getInstance().getHotList(reqPage).subscribe(new HttpSubscriber<ReponseData<HotListEntity>>() {
            @Override
            protected void onSuccess(ReponseData<HotListEntity> data) {
                // liveAdapter is null after onDestroyView and before init, so a reply arriving
                // then is dropped.
                if (data == null || liveAdapter == null) {
                    return;
                }
                HotListEntity result = data.getResult();
                List<HotListEntity.ZhiboBean> zhibo = result.getZhibo();
                if (reqPage == 1) {
                    //save cache（轮播图的 adapter 会改动列表，先存）
                    ConfigManager.setHotGridGragmentData(JSON.toJSONString(result));
                    headerView.bindView(HotGridGragment.this, result.getLbImg(), result.getZbtj());
                    liveAdapter.setItems(zhibo);
                } else {
                    liveAdapter.addItems(zhibo);
                }
                // An empty or missing page turns off further load-more. Any non-empty page,
                // including a fresh page 1, turns it back on.
                mRefreshLayout.setNoMoreData(zhibo == null || zhibo.size() == 0);
                refreshComplete();
            }

            @Override
            protected void onFailure(ApiException e) {
                refreshComplete();
                // The rollback happens only while page still equals the failed request. If a
                // refresh has already reset page to 1, decrementing would give 0. A failed page 1
                // is left unchanged.
                if (reqPage > 1 && page == reqPage) {
                    page--;
                }
            }
        });
    }

    /**
     * Picks the spinner from the current page, not the requested one: page 1 ends the pull-down
     * refresh, and any other page ends load-more. onFailure calls this before rolling page back,
     * so a failed page 3 still finishes the footer.
     */
    private void refreshComplete() {
        // The refresh layout is set to null when the view is destroyed, so a late reply skips
        // this.
        if (mRefreshLayout != null) {
            if (page == 1) {
                mRefreshLayout.finishRefresh();
            } else {
                mRefreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // 每次可见时从第一页重新加载；不可见时停止轮播
        if (isVisibleToUser) {
            // If this runs before init, liveAdapter is still null and the check in onSuccess
            // ignores the reply. Only the cached page then stays on screen.
            page = 1;
            initData();
        }
        if (headerView != null) {
            headerView.bindViewPager(!isVisibleToUser);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroyView() {
        // Stops the carousel before the view goes away. Dropping the header and adapter afterwards
        // makes any late reply a no-op.
        if (headerView != null) {
            headerView.bindViewPager(true);
        }
        super.onDestroyView();
        headerView = null;
        liveAdapter = null;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advances the page before requesting; onFailure undoes the step if the page fails.
        page++;
        initData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh always restarts from page 1, which replaces the grid and the cache.
        page = 1;
        initData();
    }
}
