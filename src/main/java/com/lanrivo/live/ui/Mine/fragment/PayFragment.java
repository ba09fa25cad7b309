/*
 * Fragment that lists paged records of kind "zhichu" from MineRepo in a ListView with
 * pull-to-refresh and load-more. page holds the page to request: onRefresh resets it to 1,
 * onLoadMore increments it, and both call initData. initData's result replaces the adapter's items
 * on page 1 and is appended on later pages. refreshComplete ends whichever refresh or load-more
 * animation matches the current page, and a failed load-more steps page back so the same page is
 * requested again.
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
import com.lanrivo.live.ui.Mine.adapter.PayAdapter;
import com.lanrivo.live.ui.Mine.entity.RecordOutEntity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.layout_frag_hot)
public class PayFragment extends BaseFragment implements OnRefreshLoadMoreListener, AdapterView.OnItemClickListener{
    @ViewById
    ListView mListView;
    @ViewById
    BaseSmartRefreshLayout mRefreshLayout;

    @ViewById
    RelativeLayout noData;


    private PayAdapter balanceAdapter;
    /**
     * 1-based page number; 1 means refresh and replace, while higher values append.
     */
    private int page = 1;

    @AfterViews
    void init(){
        // The adapter is created before initData so that the response handler always has it.
        balanceAdapter = new PayAdapter(getActivity());
        initData();
        initView();
    }

    private void initData() {
        MineRepo.getInstance()
                .getRecord(page,"zhichu")
                .subscribe(new HttpSubscriber<ReponseData<RecordOutEntity>>() {
                    @Override
                    protected void onSuccess(ReponseData<RecordOutEntity> data) {
                        // The response can arrive after onDestroyView has nulled the bound views;
                        // a null mRefreshLayout marks that case and the result is dropped.
                        if (data == null || mRefreshLayout == null){
                            return;
                        }
                        List<RecordOutEntity.ZcjlBean> zcjl = data.getResult().getZcjl();
                        // For example, a refresh (page 1) replaces the list and an empty result
                        // shows the noData view, while a load-more of page 3 appends to what pages
                        // 1 and 2 gave.
                        if (page == 1){
                            if (zcjl == null || zcjl.size() == 0){
                                noData.setVisibility(View.VISIBLE);
                                mListView.setEmptyView(noData);
                            }
                            balanceAdapter.setItems(zcjl);
                        }else {
                            balanceAdapter.addItems(zcjl);
                        }
                        // An empty page marks the end and stops further load-more; a later
                        // non-empty page clears that flag again.
                        mRefreshLayout.setNoMoreData(zcjl == null || zcjl.size() == 0);
                        refreshComplete();
                    }

                    @Override
                    protected void onFailure(ApiException e) {
                        refreshComplete();
                        // Undoes the increment from onLoadMore so the next load-more asks for the
                        // failed page again; a failed refresh stays at page 1.
                        if (page > 1){
                            page--;
                        }
                    }
                });
    }

    private void initView() {
        mListView.setAdapter(balanceAdapter);
        mListView.setOnItemClickListener(this);
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableOverScrollDrag(true);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);
        mRefreshLayout.setNestedScrollingEnabled(true);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.autoRefresh();
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    private void refreshComplete() {
        if (mRefreshLayout != null){
            // page shows which gesture started the request, so the matching finish call is made.
            if (page == 1){
                mRefreshLayout.finishRefresh();
            }else{
                mRefreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented before the request; onFailure reverts it if the request fails.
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

    }
}
