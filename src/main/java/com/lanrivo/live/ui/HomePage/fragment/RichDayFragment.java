/*
 * Shows a paged ranking list, requested with type "tuhao" and duration "today", in a ListView with
 * pull-to-refresh and load-more. When the views are ready it first fills the adapter from the
 * cached JSON of the last first page, and it starts one refresh per fragment instance. onRefresh
 * resets page to 1 and onLoadMore increments it; both call initData. On success that callback
 * replaces and caches the items for page 1 and appends them for later pages, and refreshComplete
 * closes the header or footer depending on page. A failed later page rolls page back so that the
 * next load-more asks for it again.
 */
package com.lanrivo.live.ui.HomePage.fragment;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.lanrivo.live.R;
import com.lanrivo.live.common.base.BaseFragment;
import com.lanrivo.live.common.configsp.ConfigManager;
import com.lanrivo.live.common.control.view.BaseSmartRefreshLayout;
import com.lanrivo.live.net.ApiException;
import com.lanrivo.live.net.HttpSubscriber;
import com.lanrivo.live.net.ReponseData;
import com.lanrivo.live.net.repo.MineRepo;
import com.lanrivo.live.ui.HomePage.adapter.RichAdapter;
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
public class RichDayFragment extends BaseFragment implements OnRefreshLoadMoreListener {
    @ViewById
    ListView mListView;

    @ViewById
    BaseSmartRefreshLayout mRefreshLayout;

    /**
     * This is a 1-based page number sent to getList. The value 1 means a refresh that replaces the
     * list, and anything above 1 appends.
     */
    private int page = 1;
    private String type = "tuhao";
    private String duration = "today";
    /**
     * This flag starts false and becomes true after the first load is triggered. A later init() on
     * the same instance, for example when the view is rebuilt, therefore does not start another
     * automatic refresh.
     */
    private boolean isLoadData = false;
    private RichAdapter richAdapter;

    /**
     * Runs once the views are bound. The adapter is created here, so it is rebuilt from the cache
     * each time the view is rebuilt.
     */
    @AfterViews
    void init(){
        richAdapter = new RichAdapter(getActivity());
        String rickDayData = ConfigManager.getRickDayData();
        // The cache holds a JSON array of BdBean that was written with fastjson on a page-1
        // success. If it is null or empty, the list starts blank until the network responds.
        if(!TextUtils.isEmpty(rickDayData)){
            Type gsonType = new TypeToken<List<ListEntity.BdBean>>() {}.getType();
            List<ListEntity.BdBean> bdList = new Gson().fromJson(rickDayData, gsonType);
            richAdapter.setItems(bdList);
        }
        // The listener must be set before autoRefresh, so that the refresh it starts reaches
        // onRefresh and from there initData.
        initRefreshLoad();
        if(!isLoadData){
            if(mRefreshLayout != null){
                mRefreshLayout.autoRefresh();
            }else {
                initData();
            }
            // This line is reached only when the flag is false, so it always sets it to true.
            isLoadData = !isLoadData;
        }
        initView();
    }

    private void initRefreshLoad(){
        mRefreshLayout.setRefreshHeader(new MaterialHeader(getActivity()));
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableOverScrollDrag(true);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(false);
        mRefreshLayout.setNestedScrollingEnabled(true);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    private void initData() {
        // The request sends the current page together with the fixed type and duration. Callbacks
        // read page when they arrive, so they see any value it has changed to since the request
        // was made.
        MineRepo.getInstance().getList("", page, type, duration).subscribe(
                new HttpSubscriber<ReponseData<ListEntity>>() {
                    @Override
                    protected void onSuccess(ReponseData<ListEntity> listEntityReponseData) {
                        if(listEntityReponseData == null) return;
                        List<ListEntity.BdBean> list = listEntityReponseData.getResult().getBd();
                        // Only page 1 is cached and replaces the adapter contents. For example, a
                        // refresh sets page to 1 and shows a fresh list, while a load-more moves
                        // to page 2 and appends its items.
                        if(page == 1 ){
                            //save cache
                            ConfigManager.setRickDayData(JSON.toJSONString(list));
                            richAdapter.setItems(list);
                        }else {
                            richAdapter.addItems(list);
                        }
                        if(mRefreshLayout != null){
                            // A null or empty page turns off further load-more.
                            mRefreshLayout.setNoMoreData(list == null || list.size() == 0);
                            // A page with fewer than 10 items, such as 7, also ends loading, so 10
                            // is treated as a full page.
                            if ((list == null || list.size() < 10)) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }

                        refreshComplete();
                    }

                    @Override
                    protected void onFailure(ApiException e) {
                        // This runs before the decrement so that refreshComplete still sees the
                        // failed page and closes the footer. For example, if page 3 fails, the
                        // footer closes and page returns to 2, so the next onLoadMore requests
                        // page 3 again.
                        refreshComplete();
                        if(page > 1){
                            page--;
                        }
                    }
                }
        );
    }

    /**
     * Binds the adapter to the list and sets the same refresh options and listener as
     * initRefreshLoad.
     */
    private void initView(){
        mListView.setAdapter(richAdapter);
        mRefreshLayout.setRefreshHeader(new MaterialHeader(getActivity()));
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableOverScrollDrag(true);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(false);
        mRefreshLayout.setNestedScrollingEnabled(true);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page number goes up before the request. If the request fails, onFailure lowers it
        // again.
        page++;
        initData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        initData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }


    /**
     * page decides which indicator to close: page 1 finishes the header refresh, and any later
     * page finishes the footer load-more.
     */
    private void refreshComplete(){
        if(mRefreshLayout != null){
            if(page == 1){
                mRefreshLayout.finishRefresh();
            }else {
                mRefreshLayout.finishLoadMore();
            }
        }
    }
}
