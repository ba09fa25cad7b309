/*
 * Shows a paged contribution ranking for one user. launch passes the user id as an extra, and init
 * reads it, sets up the list and refresh layout, and starts an automatic refresh. Pull-to-refresh
 * resets page to 1 and load-more increments it; both call initData, which requests that page from
 * MineRepo. The callback either replaces the list and updates the total (page 1) or appends to it
 * (later pages). The shared page field decides both which page is requested and whether
 * refreshComplete closes the refresh or the load-more indicator, so it must not change between a
 * request and its callback.
 */
package com.lanrivo.live.ui.HomePage.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrivo.live.R;
import com.lanrivo.live.common.base.BaseActivity;
import com.lanrivo.live.common.control.view.BaseSmartRefreshLayout;
import com.lanrivo.live.net.ApiException;
import com.lanrivo.live.net.HttpSubscriber;
import com.lanrivo.live.net.ReponseData;
import com.lanrivo.live.net.repo.MineRepo;
import com.lanrivo.live.ui.HomePage.adapter.ContributionAdapter;
import com.lanrivo.live.ui.Mine.entity.ContributionEntity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

@EActivity(R.layout.layout_act_contribution)
public class ContributionActivity extends BaseActivity
        implements
        com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener {

    /**
     * Id of the user whose ranking is shown, read from the "usId" extra in init. Every request
     * parses it as an int, so it must hold a decimal integer or Integer.parseInt throws
     * NumberFormatException.
     */
    private String usId;
    @ViewById
    TextView tv_top_bar_middle;
    @ViewById
    TextView totalContri;
    @ViewById
    ListView mListView;
    @ViewById
    RelativeLayout noData;
    @ViewById
    BaseSmartRefreshLayout mRefreshLayout;


    private ContributionAdapter contributionAdapter;
    /**
     * Page number of the most recent request, starting at 1; the value 1 means a full reload
     * rather than an append.
     */
    private int page = 1;

    /**
     * Targets ContributionActivity_ rather than this class, so the subclass that binds views and
     * then calls init is what starts. The extra key "usId" must match the one read in init.
     */
    public static void launch(Context context, String userId) {
        Intent intent = new Intent(context, ContributionActivity_.class);
        intent.putExtra("usId", userId);
        context.startActivity(intent);
    }

    /**
     * Runs only after the views are bound. The adapter is created before initView so that
     * setAdapter receives a non-null adapter.
     */
    @AfterViews
    void init() {
        usId = getIntent().getStringExtra("usId");
        tv_top_bar_middle.setText("秀豆贡献榜");
        contributionAdapter = new ContributionAdapter(this);
        initView();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void initView() {
        mListView.setAdapter(contributionAdapter);
        mRefreshLayout.setEnableOverScrollBounce(true);//是否启用越界回弹
        mRefreshLayout.setEnableOverScrollDrag(true);//是否启用越界拖动（仿苹果效果）
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);
        mRefreshLayout.setNestedScrollingEnabled(true);
        mRefreshLayout.setEnableAutoLoadMore(true);//是否启用自动加载更多
        mRefreshLayout.autoRefresh();
        mRefreshLayout.setOnRefreshLoadMoreListener(this);//刷新加载监听

    }

    /**
     * Chooses which indicator to close from the current page: page 1 comes from onRefresh, and any
     * higher page comes from onLoadMore.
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

    @Click(R.id.rlBack)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advances before requesting. For example, after pages 1 and 2 have loaded, page becomes 3
        // and initData asks for page 3.
        page++;
        initData();
    }

    private void initData() {
        MineRepo.getInstance().getContribution(page, Integer.parseInt(usId), "")
                .subscribe(new HttpSubscriber<ReponseData<ContributionEntity>>() {
                    @Override
                    protected void onSuccess(ReponseData<ContributionEntity> reponseData) {
                        if(reponseData == null)
                            return;

                        List<ContributionEntity.GxbBean> contributionEntityList = reponseData.getResult().getGxb();
                        // Page 1 replaces all items and refreshes the total, while later pages are
                        // appended, so list order follows page order.
                        if (page == 1) {
                            totalContri.setText(reponseData.getResult().getSumgx() + "秀豆");
                            // An empty first page shows the noData placeholder and registers it as
                            // the list's empty view.
                            if(contributionEntityList == null || contributionEntityList.size() == 0){
                                noData.setVisibility(View.VISIBLE);
                                mListView.setEmptyView(noData);
                            }
                            contributionAdapter.setItems(contributionEntityList);
                        } else {
                            contributionAdapter.addItems(contributionEntityList);
                        }

                        // Any empty page, first or later, marks the layout as having no more data,
                        // which stops further load-more triggers. A non-empty page passes false
                        // and clears that mark again, for example after a refresh.
                        mRefreshLayout.setNoMoreData(contributionEntityList == null || contributionEntityList.size() == 0);
                        refreshComplete();
                    }

                    @Override
                    protected void onFailure(ApiException exception) {
                        // refreshComplete runs before the decrement so it still sees the failed
                        // page number. A failed page 3 closes the load-more indicator, then page
                        // drops to 2, so the next load-more asks for page 3 again.
                        refreshComplete();
                        // Step back a failed load-more so the next attempt asks for the same page.
                        if (page > 1) {
                            page--;
                        }
                    }
                });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes onSuccess replace the list instead of appending, and makes
        // refreshComplete close the refresh indicator.
        page = 1;
        initData();
    }
}
