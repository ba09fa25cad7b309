/*
 * Shows the list returned by MineRepo.getFocusOnList in a ListView through LiveAdapter, wrapped in
 * a pull-to-refresh layout. A fetch starts whenever the fragment becomes visible to the user or
 * the user pulls to refresh, and both reset page to 1. The shared page field decides two things:
 * whether a reply replaces the adapter's items or is appended, and whether refreshComplete ends
 * the refresh or the load-more animation. The toLive button posts a ToLiveEvent(0) on the default
 * EventBus for its subscribers.
 */
package com.lanrivo.live.ui.HomePage.fragment;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lanrivo.live.R;
import com.lanrivo.live.common.base.BaseFragment;
import com.lanrivo.live.common.control.view.BaseSmartRefreshLayout;
import com.lanrivo.live.event.ToLiveEvent;
import com.lanrivo.live.net.ApiException;
import com.lanrivo.live.net.HttpSubscriber;
import com.lanrivo.live.net.ReponseData;
import com.lanrivo.live.net.repo.MineRepo;
import com.lanrivo.live.ui.HomePage.adapter.LiveAdapter;
import com.lanrivo.live.ui.HomePage.entity.HotListEntity;
import com.scwang.smartrefresh.header.TaurusHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

/**
 * 关注
 */
@EFragment(R.layout.layout_frag_focuson)
public class FocusFragment extends BaseFragment implements OnRefreshLoadMoreListener, AdapterView.OnItemClickListener {

    @ViewById
    ListView mListView;

    @ViewById
    BaseSmartRefreshLayout mRefreshLayout;

    @ViewById
    LinearLayout noFocusOnData;

    private LiveAdapter liveAdapter;
    /**
     * Set back to 1 before each fetch. Any other value takes the addItems and finishLoadMore
     * branches.
     */
    private int page = 1;

    /**
     * Runs once the layout's views have been assigned. The adapter is built before initView so it
     * can be attached in initView's first step.
     */
    @AfterViews
    void init() {
        liveAdapter = new LiveAdapter(getActivity(), this);
        initView();
    }

    private void initView() {
        mListView.setAdapter(liveAdapter);
        mListView.setOnItemClickListener(this);

        mRefreshLayout.setRefreshHeader(new TaurusHeader(getActivity()));
        mRefreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        mRefreshLayout.setPrimaryColorsId(R.color.holo_blue_bright, R.color.holo_green_light, R.color.holo_orange_light);
        mRefreshLayout.setEnableOverScrollBounce(true);//是否启用越界回弹
        mRefreshLayout.setEnableOverScrollDrag(true);//是否启用越界拖动
        mRefreshLayout.setEnableAutoLoadMore(true);//是否启用自动加载更多
        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);
        mRefreshLayout.setNestedScrollingEnabled(true);//启用嵌套滚动
        mRefreshLayout.setEnableAutoLoadMore(true);//启用列表惯性滑动到底部时自动加载更多
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Turns load-more off after the footer and auto-load options are configured. With it off,
        // the footer setup has no load-more gesture to serve until load-more is enabled again.
        mRefreshLayout.setEnableLoadMore(false);
    }

    @Click(R.id.toLive)
    void onClick(View view) {
       // The id check means this handler acts only on toLive, even if other views are routed to
       // it.
       if (view.getId() == R.id.toLive) {
            EventBus.getDefault().post(new ToLiveEvent(0));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Fetches nothing; it only stops the current animation through refreshComplete.
        refreshComplete();
    }

    private void refreshComplete() {
        // mRefreshLayout is null once the view is destroyed, and a late network reply can still
        // reach this method.
        if (mRefreshLayout != null) {
            if (page == 1) {
                mRefreshLayout.finishRefresh();
            } else {
                mRefreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        initData();
    }

    private void initData() {
        MineRepo.getInstance().getFocusOnList(page).subscribe(new HttpSubscriber<ReponseData<HotListEntity>>() {
            @Override
            protected void onSuccess(ReponseData<HotListEntity> responseData) {
                // If the view was destroyed before the reply arrived, its fields are already null,
                // so the method returns before touching any of them.
                if (responseData == null || mListView == null || mRefreshLayout == null || noFocusOnData == null) {
                    return;
                }

                List<HotListEntity.ZhiboBean> zhibo = responseData.getResult().getZhibo();

                // Example: a page-1 reply with zero items shows noFocusOnData and makes it the
                // ListView's empty view, then still passes that list to setItems.
                if (page == 1) {
                    if (zhibo == null || zhibo.size() == 0) {
                        noFocusOnData.setVisibility(View.VISIBLE);
                        mListView.setEmptyView(noFocusOnData);
                    }
                    liveAdapter.setItems(zhibo);
                } else {
                    liveAdapter.addItems(zhibo);
                }


                // A null or empty reply sets no-more-data to true. A reply with one or more items
                // sets it to false.
                mRefreshLayout.setNoMoreData(zhibo == null || zhibo.size() == 0);

                refreshComplete();
            }

            @Override
            protected void onFailure(ApiException e) {
                // On failure the list keeps its current items, but the spinner is still stopped so
                // the layout does not stay in its refreshing state.
                refreshComplete();
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Each time the fragment becomes visible the list reloads from page 1. If this runs before
        // the views are assigned, onSuccess returns early on its null view checks.
        if (isVisibleToUser) {
            page = 1;
            initData();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }
}
