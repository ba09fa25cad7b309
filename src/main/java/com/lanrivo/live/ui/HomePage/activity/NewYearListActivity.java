/*
 * Leaderboard screen that loads one ranking list from MineRepo into a ListView with
 * pull-to-refresh. Two pairs of tabs choose the request: sentiment and tyrants set usType to "zb"
 * or "user", and the day and week controls set dayType to "today" or "yesterday". Each switch
 * restyles its pair, resets page to 1 and calls initData again. initData sends both filters, fills
 * the adapter and the empty view from the reply, and refreshComplete closes the refresh or
 * load-more indicator that matches page.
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
import com.lanrivo.live.ui.HomePage.adapter.ListAdapter;
import com.lanrivo.live.ui.HomePage.entity.ListEntity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.layout_frag_list)
public class NewYearListActivity extends BaseActivity implements OnRefreshLoadMoreListener, AdapterView.OnItemClickListener {


    @ViewById
    ListView mListView;
    @ViewById
    BaseSmartRefreshLayout mRefreshLayout;
    @ViewById
    TextView sentiment, tyrants, tv_top_bar_middle;
    @ViewById
    View viewDay, viewWeek;
    @ViewById
    RelativeLayout noData;

    /**
     * Created in init before initView attaches it to the list.
     */
    private ListAdapter listAdapter;

    /**
     * 1 means a fresh list: it decides whether the loading dialog shows, whether rows replace or
     * append, and which indicator refreshComplete finishes.
     */
    private int page = 1;
    /**
     * Ranking type sent to getNewYearList; "zb" for the sentiment tab, "user" for the tyrants tab.
     */
    private String usType = "zb";
    /**
     * Period sent with usType; "today" for the day control, "yesterday" for the week control.
     */
    private String dayType = "today";

    public static void launch(Context context) {
        // Starts the underscore subclass, which binds the views and then calls init.
        context.startActivity(new Intent(context, NewYearListActivity_.class));
    }


    @AfterViews
    void init() {
        tv_top_bar_middle.setText("榜单");
        listAdapter = new ListAdapter(this);
        // Order matters: the adapter must exist before initView sets it on the list, and listeners
        // are registered before initData starts the first request.
        initView();
        initData();
    }


    private void initView() {
        mListView.setAdapter(listAdapter);
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableOverScrollDrag(true);
        mRefreshLayout.setEnableAutoLoadMore(true);//是否启用列表惯性滑动到底部时自动加载更多
        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);//是否在加载完成时滚动列表显示新的内容
        mRefreshLayout.setNestedScrollingEnabled(true);//是否启用嵌套滚动
        mRefreshLayout.setEnableAutoLoadMore(true);//开启自动加载功能（非必须）
        mListView.setOnItemClickListener(this);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Set after the auto-load options, this turns load-more off, so pulling down (onRefresh)
        // is the gesture that reloads data.
        mRefreshLayout.setEnableLoadMore(false);

    }

    private void initData() {
        if (page == 1) {
            // Shown only for a first-page load; both callbacks dismiss it under the same page
            // check.
            mShowDialog();
        }
        MineRepo.getInstance().getNewYearList(dayType, usType).subscribe(new HttpSubscriber<ReponseData<ListEntity>>() {
            @Override
            protected void onSuccess(ReponseData<ListEntity> responseData) {
                if (page == 1) {
                    mDismissDialog();
                }
                if (responseData == null) {
                    return;
                }
                // Rows come from the bd list inside the result object.
                List<ListEntity.BdBean> list = responseData.getResult().getBd();
                if (page == 1) {
                    // On a fresh load, a null or empty list shows noData and makes it the list's
                    // empty view; otherwise noData is hidden. setItems then replaces the old rows
                    // either way, so switching from day to week with no week data clears the day
                    // rows.
                    if (list == null || list.size() == 0) {
                        noData.setVisibility(View.VISIBLE);
                        mListView.setEmptyView(noData);
                    } else {
                        noData.setVisibility(View.GONE);
                    }
                    listAdapter.setItems(list);
                } else {
                    // Later pages append to the rows already shown.
                    listAdapter.addItems(list);
                }
                // A page with no rows marks the end of data on the refresh layout.
                mRefreshLayout.setNoMoreData((list == null || list.size() == 0));
                refreshComplete();

            }

            @Override
            protected void onFailure(ApiException e) {
                if (page == 1) {
                    mDismissDialog();
                }
                // On failure the list keeps its previous rows; only the dialog and the indicator
                // are closed.
                refreshComplete();

            }
        });
    }


    /**
     * The null check covers calls made before the refresh layout has been bound.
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

    @Click({R.id.rlBack, R.id.sentiment, R.id.tyrants, R.id.rlDay, R.id.rlWeek})
    void onClick(View view) {
        // Handles the five ids listed in @Click; day and week also reset page, as doDay and doWeek
        // do.
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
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
        }
    }

    private void doSentiment() {
        page=1;
        usType = "zb";
        sentiment.setBackgroundResource(R.drawable.list_nav_lists);
        sentiment.setTextColor(Color.parseColor("#ffffff"));
        // Background resource 0 clears the background, so only the chosen tab keeps the highlight
        // drawable and white text.
        tyrants.setBackgroundResource(0);
        tyrants.setTextColor(Color.parseColor("#686868"));
        initData();
    }

    private void doTyrants() {
        page=1;
        usType = "user";
        tyrants.setBackgroundResource(R.drawable.list_nav_lists);
        tyrants.setTextColor(Color.parseColor("#ffffff"));
        sentiment.setBackgroundResource(0);
        sentiment.setTextColor(Color.parseColor("#686868"));
        initData();
    }

    private void doDay() {
        page=1;
        dayType = "today";
        // The indicator under the chosen period takes the purple colour and the other goes white.
        viewDay.setBackgroundResource(R.color.colorePurple);
        viewWeek.setBackgroundResource(R.color.white);
        initData();
    }

    private void doWeek() {
        page=1;
        // The week control requests the "yesterday" period.
        dayType = "yesterday";
        viewWeek.setBackgroundResource(R.color.colorePurple);
        viewDay.setBackgroundResource(R.color.white);
        initData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

        // Load-more is off in initView; this only calls refreshComplete and requests no data.
        refreshComplete();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Pull-down reloads the first page with the current usType and dayType.
        page = 1;
        initData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
