/*
 * Shows a paged list of fans fetched from MineRepo, with pull-to-refresh and load-more handled by
 * a SmartRefreshLayout. page is the shared state: onRefresh resets it to 1, onLoadMore increments
 * it, and initData sends it with each request. On success, page 1 replaces the adapter items and
 * later pages append, and an empty page ends load-more. On failure, page is rolled back so the
 * next load-more asks for the same page again. Tapping a row opens that user's profile.
 */
package com.lanrivo.live.ui.Mine.activity;

import android.content.Context;
import android.content.Intent;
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
import com.lanrivo.live.ui.HomePage.activity.UserInfoActivity_;
import com.lanrivo.live.ui.Mine.adapter.FansAdapter;
import com.lanrivo.live.ui.Mine.entity.FocusOnEntity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.layout_act_fans)
public class FansActivity extends BaseActivity implements OnRefreshLoadMoreListener, AdapterView.OnItemClickListener {

    @ViewById
    TextView tv_top_bar_middle;
    @ViewById
    BaseSmartRefreshLayout mRefreshLayout;
    @ViewById
    ListView mListView;
    @ViewById
    RelativeLayout noData;

    private FansAdapter fansAdapter;
    /**
     * One-based number of the page most recently requested; refreshComplete also reads it to
     * decide which indicator to stop.
     */
    private int page = 1;

    public static void launch(Context context) {
        Intent intent = new Intent(context, FansActivity_.class);
        context.startActivity(intent);
    }

    @Click(R.id.rlBack)
    void onClick(View view) {
        // Only the back button is routed here, so every other id falls through and does nothing.
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
        }
    }

    @AfterViews
    void init() {
        tv_top_bar_middle.setText("粉丝");
        fansAdapter = new FansAdapter(this);
        initView();
    }

    private void initView() {
        mListView.setAdapter(fansAdapter);
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableOverScrollDrag(true);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);
        mRefreshLayout.setNestedScrollingEnabled(true);
        mRefreshLayout.setEnableAutoLoadMore(true);
        // Starts the first load through the layout's refresh path, so the page-1 request shows the
        // same indicator as a manual pull.
        mRefreshLayout.autoRefresh();
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mListView.setOnItemClickListener(this);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented before the request so initData asks for the next page; onFailure undoes
        // this.
        ++page;
        initData();
    }

    private void initData() {
        // Sends the current page, and the callback reads page again, so a refresh or load-more
        // started before it returns changes which branch runs.
        MineRepo.getInstance()
                .getFocusOn(page, "fensi")
                .subscribe(new HttpSubscriber<ReponseData<FocusOnEntity>>() {

                    @Override
                    protected void onSuccess(ReponseData<FocusOnEntity> reponseData) {
                        if (reponseData == null) return;

                        List<FocusOnEntity.GzBean> datas = reponseData.getResult().getGz();
                        // Page 1 replaces the list and shows the empty view when nothing comes
                        // back; later pages only append.
                        if (page == 1) {
                            if (datas == null || datas.size() == 0) {
                                noData.setVisibility(View.VISIBLE);
                                mListView.setEmptyView(noData);
                            }
                            fansAdapter.setItems(datas);
                        } else {
                            fansAdapter.addItems(datas);
                        }
                        // An empty or null page marks the end, for example if page 3 returns no
                        // rows the footer stops offering load-more.
                        mRefreshLayout.setNoMoreData(datas == null || datas.size() == 0);
                        refreshComplete();
                    }

                    @Override
                    protected void onFailure(ApiException e) {
                        // Called before page is decremented, so a failed page 2 still finishes the
                        // load-more indicator, not the refresh one.
                        refreshComplete();
                        // Rollback example: a failed page 3 sets page back to 2, so the next
                        // load-more asks for page 3 again; page 1 is never lowered.
                        if (page > 1) {
                            --page;
                        }
                    }
                });
    }

    private void refreshComplete() {
        // The layout may already be gone if the response arrives late, so the check avoids a
        // NullPointerException.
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
        // Resetting to 1 makes the success handler replace the list, not append to it.
        page = 1;
        initData();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The row position is used directly as an index into the adapter's list to get the user id
        // for the profile screen.
        UserInfoActivity_.launch(this, fansAdapter.getDatas().get(i).getUsId());
    }
}
