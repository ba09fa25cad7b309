/*
 * Shows a paged list of followed users with pull-to-refresh and load-more, and opens a user's
 * profile when a row is tapped. After the views are bound, init builds the adapter and initView
 * wires up the list and the refresh layout before starting an auto-refresh. onRefresh and
 * onLoadMore set the shared page counter and call initData. The callbacks of initData replace or
 * extend the adapter's items and close the matching animation. The same counter decides both which
 * page is requested and which animation refreshComplete ends.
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
import com.lanrivo.live.ui.Mine.adapter.FocusOnAdapter;
import com.lanrivo.live.ui.Mine.entity.FocusOnEntity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.layout_act_live_focuson)
public class LiveFocusOnActivity extends BaseActivity implements OnRefreshLoadMoreListener, AdapterView.OnItemClickListener {
    @ViewById
    TextView tv_top_bar_middle;
    @ViewById
    ListView mListView;
    @ViewById
    BaseSmartRefreshLayout mRefreshLayout;
    @ViewById
    RelativeLayout noData;
    private FocusOnAdapter focusOnAdapter;
    /**
     * One-based page of the next request: reset to 1 on refresh, raised on load-more, and lowered
     * again when a later page fails.
     */
    private int page = 1;

    public static void launch(Context context) {
        // Starts the LiveFocusOnActivity_ subclass, which is where the annotated view fields get
        // assigned.
        Intent intent = new Intent(context, LiveFocusOnActivity_.class);
        context.startActivity(intent);
    }

    @AfterViews
    void init() {
        tv_top_bar_middle.setText("关注的人");
        focusOnAdapter = new FocusOnAdapter(this);
        initView();
    }

    private void initData() {
        // The second argument is a fixed category string sent with every page request.
        MineRepo.getInstance().getFocusOn(page, "guanzhu").subscribe(new HttpSubscriber<ReponseData<FocusOnEntity>>() {

            @Override
            protected void onSuccess(ReponseData<FocusOnEntity> entityReponseData) {
                if (entityReponseData == null) return;
                List<FocusOnEntity.GzBean> gz = entityReponseData.getResult().getGz();
                // Page 1 replaces the list and later pages append to it. An empty first page also
                // reveals the noData view and makes it the list's empty view.
                if (page == 1) {
                    if (gz == null || gz.size() == 0) {
                        noData.setVisibility(View.VISIBLE);
                        mListView.setEmptyView(noData);
                    }
                    focusOnAdapter.setItems(gz);
                } else {
                    focusOnAdapter.addItems(gz);
                }

                // An empty page, null or size zero, marks the list as fully loaded; any non-empty
                // page clears that mark.
                mRefreshLayout.setNoMoreData(gz == null || gz.size() == 0);
                refreshComplete();
            }

            @Override
            protected void onFailure(ApiException e) {
                refreshComplete();
                // Undoes the increment from onLoadMore so the next load-more asks for the same
                // page. For example, a failed page 3 sets page back to 2, and the retry raises it
                // to 3 again.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    private void initView() {
        mListView.setAdapter(focusOnAdapter);
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableOverScrollDrag(true);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);
        mRefreshLayout.setNestedScrollingEnabled(true);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.autoRefresh();
        mRefreshLayout.setOnRefreshLoadMoreListener(this);

        mListView.setOnItemClickListener(this);
    }

    // 刷新完成
    private void refreshComplete() {
        if (mRefreshLayout != null) {
            // Picks the animation by page: page 1 came from a refresh, any higher page from a
            // load-more.
            if (page == 1) {
                mRefreshLayout.finishRefresh();
            } else {
                mRefreshLayout.finishLoadMore();
            }
        }
    }

    @Click({R.id.rlBack})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page++;
        initData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        initData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is used directly as an index into the adapter's data, and that item's user id
        // is handed to the profile screen.
        UserInfoActivity_.launch(this, focusOnAdapter.getDatas().get(position).getUsId());
    }
}
