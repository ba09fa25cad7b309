/*
 * Shows one user's contribution ranking in a pull-to-refresh list, selectable by day, week or
 * month. The user id arrives as the "usId" intent extra, and `initData` sends it with the current
 * `duration` to `MineRepo`. The callback replaces or appends adapter rows depending on `page`,
 * then ends the matching refresh or load-more indicator. The click handlers and the refresh-layout
 * callbacks set `page`, `type` or `duration` before reloading, so these fields are the shared
 * state every load reads. Views are assigned by the `UserInfoListActivity_` subclass, which calls
 * `init` only after binding them.
 */
package com.lanrivo.live.ui.HomePage.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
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

/**
 * 用户详情用户贡献榜
 */
@EActivity(R.layout.layout_act_list)
public class UserInfoListActivity extends BaseActivity implements
    OnRefreshLoadMoreListener,
    AdapterView.OnItemClickListener {
    @ViewById
    ListView mListView;
    @ViewById
    BaseSmartRefreshLayout mRefreshLayout;
    @ViewById
    TextView sentiment, tyrants;
    @ViewById
    View viewDay, viewWeek, viewMouth;
    @ViewById
    RelativeLayout noData;
    @ViewById
    TextView tv_top_bar_middle;
    private ContributionAdapter contributionAdapter;
    /**
     * Page 1 means a fresh load whose result replaces the list; any higher value means load-more,
     * whose result is appended. `refreshComplete` also reads it to choose which indicator to
     * finish.
     */
    private int page = 1;
    private String type = "renqi"; // 人气榜 tuhao 土豪榜
    private String usId;
    /**
     * Sent with every request; the day, week and month handlers switch it to "today", "week" or
     * "month".
     */
    private String duration = "today";// today，week 周，month 月

    /**
     * Runs once the views are bound. `usId` must be read before `initData`, which parses it.
     */
    @AfterViews
    void init() {
        tv_top_bar_middle.setText("秀豆贡献榜");
        usId = getIntent().getStringExtra("usId");
        contributionAdapter = new ContributionAdapter(this);
        initData();
        initView();
    }

    /**
     * Targets the underscore subclass because only that class binds the views and calls `init`.
     * The only extra passed is "usId".
     */
    public static void launch(Context context, String usId) {
        Intent intent = new Intent(context, UserInfoListActivity_.class);
        intent.putExtra("usId", usId);
        context.startActivity(intent);
    }

    /**
     * Shows the loading dialog, then requests the ranking. `usId` must be a decimal integer
     * string; otherwise `Integer.parseInt` throws before any request is made.
     */
    private void initData() {
        mShowDialog();
        MineRepo.getInstance().getContribution(1, Integer.parseInt(usId), duration)
                .subscribe(new HttpSubscriber<ReponseData<ContributionEntity>>() {
                    @Override
                    protected void onSuccess(ReponseData<ContributionEntity> data) {
                        mDismissDialog();
                        if (data == null) {
                            return;
                        }
                        List<ContributionEntity.GxbBean> mList = data.getResult().getGxb();
                        // On page 1 the adapter's rows are replaced. If the result is null or
                        // empty, `noData` is shown and set as the list's empty view.
                        if (page == 1) {
                            if (mList == null || mList.size() == 0) {
                                noData.setVisibility(View.VISIBLE);
                                mListView.setEmptyView(noData);
                            }
                            contributionAdapter.setItems(mList);
                        } else {
                            // For later pages the rows are appended, and the empty placeholder is
                            // hidden.
                            noData.setVisibility(View.GONE);
                            contributionAdapter.addItems(mList);
                        }
                        // A null or empty page marks the end of the data. For example, if page 3
                        // returns 0 items, the footer stops offering more.
                        mRefreshLayout.setNoMoreData(mList == null || mList.size() == 0);
                        refreshComplete();
                    }

                    @Override
                    protected void onFailure(ApiException e) {
                            // Failure still dismisses the dialog and stops the spinning indicator;
                            // `page` keeps whatever value it already had.
                            mDismissDialog();
                            refreshComplete();
                    }
                });

    }


    private void initView() {
        mListView.setAdapter(contributionAdapter);
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableOverScrollDrag(true);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);
        mRefreshLayout.setNestedScrollingEnabled(true);
        // These later calls override the earlier `setEnableAutoLoadMore(true)`, so loading through
        // the footer is switched off and pull-to-refresh drives reloads.
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setEnableLoadMore(false);
        // Plays the header animation; the resulting `onRefresh` resets `page` and reloads.
        mRefreshLayout.autoRefresh();

        mListView.setOnItemClickListener(this);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    /**
     * Finishes the refresh header when `page` is 1, otherwise the load-more footer. Does nothing
     * if the layout was never bound.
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

    @Click({R.id.sentiment, R.id.tyrants, R.id.rlDay, R.id.rlWeek, R.id.rlMouth, R.id.rlBack})
    void onClick(View view) {
        // The period tabs reset `page` and reload through `initData` directly, while the two
        // ranking tabs reload through `autoRefresh`.
        switch (view.getId()) {
            case R.id.sentiment:
                doSentiment();
                break;
            case R.id.tyrants:
                doTyrants();
                break;
            case R.id.rlDay:
                page = 1;
                doDay();
                break;
            case R.id.rlWeek:
                page = 1;
                doWeek();
                break;
            case R.id.rlMouth:
                page = 1;
                doMouth();
                break;
            case R.id.rlBack:
                finish();
                break;
        }
    }

    /**
     * Highlights the sentiment tab and greys the tyrants tab; passing 0 to `setBackgroundResource`
     * removes its background. It then stores "renqi" and refreshes.
     */
    private void doSentiment() {
        page = 1;
        type = "renqi";
        sentiment.setBackgroundResource(R.drawable.list_nav_lists);
        sentiment.setTextColor(Color.parseColor("#ffffff"));
        tyrants.setBackgroundResource(0);
        tyrants.setTextColor(Color.parseColor("#686868"));
        mRefreshLayout.autoRefresh();
    }


    private void doTyrants() {
        page = 1;
        type = "tuhao";
        tyrants.setBackgroundResource(R.drawable.list_nav_lists);
        tyrants.setTextColor(Color.parseColor("#ffffff"));
        sentiment.setBackgroundResource(0);
        sentiment.setTextColor(Color.parseColor("#686868"));
        mRefreshLayout.autoRefresh();
    }

    /**
     * Colours the day indicator purple and the other two white, then reloads the first page for
     * "today".
     */
    private void doDay() {
        page = 1;
        duration = "today";
        viewDay.setBackgroundResource(R.color.colorePurple);
        viewWeek.setBackgroundResource(R.color.white);
        viewMouth.setBackgroundResource(R.color.white);
        initData();
    }

    private void doWeek() {
        page = 1;
        duration = "week";
        viewWeek.setBackgroundResource(R.color.colorePurple);
        viewDay.setBackgroundResource(R.color.white);
        viewMouth.setBackgroundResource(R.color.white);
        initData();
    }

    private void doMouth() {
        page = 1;
        duration = "month";
        viewMouth.setBackgroundResource(R.color.colorePurple);
        viewDay.setBackgroundResource(R.color.white);
        viewWeek.setBackgroundResource(R.color.white);
        initData();
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Moves to the next page before loading. For example, 1 becomes 2, so `onSuccess` appends
        // rows and `refreshComplete` calls `finishLoadMore`.
        page++;
        initData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        initData();
    }

    /**
     * Tapping a ranking row has no effect.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    }
}
