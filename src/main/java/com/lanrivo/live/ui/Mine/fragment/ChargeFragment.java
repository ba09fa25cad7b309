/*
 * Shows a paged list of income records ("shouru") fetched through MineRepo, with pull-to-refresh
 * and load-more driven by the refresh layout. The layout's refresh and load-more callbacks set the
 * shared page counter and then call initData. Its response replaces the adapter's items when page
 * is 1 and appends them for later pages. The same counter decides in refreshComplete whether the
 * refresh or the load-more animation is finished, so it must not change between sending a request
 * and handling its result. A failed later-page request steps page back, so the next load-more asks
 * for the same page again.
 */
package com.lanrivo.live.ui.Mine.fragment;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.lanrivo.live.R;
import com.lanrivo.live.common.base.BaseFragment;
import com.lanrivo.live.common.control.view.BaseSmartRefreshLayout;
import com.lanrivo.live.net.ApiException;
import com.lanrivo.live.net.HttpSubscriber;
import com.lanrivo.live.net.ReponseData;
import com.lanrivo.live.net.repo.MineRepo;
import com.lanrivo.live.ui.Mine.adapter.ChargeInpureAdapter;
import com.lanrivo.live.ui.Mine.entity.RecordInpureEntity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.layout_frag_hot)
public class ChargeFragment extends BaseFragment implements OnRefreshListener, OnRefreshLoadMoreListener, AdapterView.OnItemClickListener {


    @ViewById
    ListView mListView;
    @ViewById
    BaseSmartRefreshLayout mRefreshLayout;
    @ViewById
    RelativeLayout noData;
    /**
     * Shared between requests and callbacks: 1 means a full reload, higher values are appended
     * pages; e.g. a refresh followed by two load-mores leaves it at 3.
     */
    private int page = 1;
    private ChargeInpureAdapter balanceAdapter;


    @AfterViews
    void init() {
        // The adapter is created first because both the response callback and setAdapter in
        // initView use it.
        balanceAdapter = new ChargeInpureAdapter(getActivity());
        // Sends a request for page 1 before the list and refresh layout are configured.
        initData();
        initView();
    }

    private void initData() {
        MineRepo.getInstance().getRecordInpure(page, "shouru")
                .subscribe(new HttpSubscriber<ReponseData<RecordInpureEntity>>() {
                    @Override
                    protected void onSuccess(ReponseData<RecordInpureEntity> data) {
                        // mRefreshLayout becomes null once the view is destroyed, so a response
                        // arriving after that is dropped here instead of touching views.
                        if (data == null || mRefreshLayout == null)
                            return;
                        List<RecordInpureEntity.SrjlBean> list = data.getResult().getSrjl();
                        // On page 1, an empty or null list shows the noData view and registers it
                        // as the list's empty view; the adapter's items are replaced either way.
                        if (page == 1) {
                            if (list == null||list.size()==0){
                                noData.setVisibility(View.VISIBLE);
                                mListView.setEmptyView(noData);
                            }
                            balanceAdapter.setItems(list);
                        } else {
                            balanceAdapter.addItems(list);
                        }
                        // An empty or null page tells the layout there is nothing more to load;
                        // e.g. page 3 returning zero rows stops further load-more.
                        mRefreshLayout.setNoMoreData(list == null || list.size() == 0 ? true : false);
                        refreshComplete();
                    }

                    @Override
                    protected void onFailure(ApiException e) {
                        refreshComplete();
                        // Undoes the increment made in onLoadMore; e.g. a failed page 3 leaves
                        // page at 2, so the next load-more requests 3 again. Page 1 is never
                        // decremented.
                        if (page > 1) {
                            page--;
                        }
                        mDismissDialog();

                    }
                });

    }


    private void initView() {
        mListView.setAdapter(balanceAdapter);
        mListView.setOnItemClickListener(this);
        //是否启用越界回弹
        mRefreshLayout.setEnableOverScrollBounce(true);
        //是否启用越界拖动（仿苹果效果）
        mRefreshLayout.setEnableOverScrollDrag(true);
        mRefreshLayout.setEnableAutoLoadMore(true);//开启自动加载功能（非必须）
        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);//是否在全部加载结束之后Footer跟随内容
        mRefreshLayout.setNestedScrollingEnabled(true);//是否启用嵌套滚动
        mRefreshLayout.setEnableAutoLoadMore(true);//是否启用列表惯性滑动到底部时自动加载更多
        // Starts the layout's refresh; the combined refresh and load-more listener is attached
        // only on the next line.
        mRefreshLayout.autoRefresh();
        mRefreshLayout.setOnRefreshLoadMoreListener(this);

    }


    /**
     * The animation to stop follows page: page 1 comes from init or onRefresh, so finishRefresh;
     * any higher page comes from onLoadMore, so finishLoadMore.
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
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page advances before the request is sent and steps back if the request fails.
        page++;
        initData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes the response replace the adapter's items and finish the refresh
        // animation rather than the load-more one.
        page = 1;
        initData();
    }
}
