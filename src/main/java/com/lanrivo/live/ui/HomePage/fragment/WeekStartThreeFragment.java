/*
 * Shows the third ranked list inside a pull-to-refresh container, fed by the gift id at index 2 of
 * IConstant.weekStarIds or lastWeekStarIds. init runs once views are bound and only builds the
 * adapter, configures the refresh layout and attaches the adapter. The first fetch waits until
 * setUserVisibleHint reports the page visible while IConstant.isShowWeek is true. It goes through
 * autoRefresh and onRefresh, or straight to initData or initLastData when the layout is not bound.
 * Each fetch merges two response lists into weekStarRegroupList for the adapter, and
 * refreshComplete ends the header animation on success, failure or a missing id.
 */
package com.lanrivo.live.ui.HomePage.fragment;

import android.support.annotation.NonNull;
import android.widget.ListView;

import com.lanrivo.live.R;
import com.lanrivo.live.common.base.BaseFragment;
import com.lanrivo.live.common.constant.IConstant;
import com.lanrivo.live.common.control.view.BaseSmartRefreshLayout;
import com.lanrivo.live.net.ApiException;
import com.lanrivo.live.net.HttpSubscriber;
import com.lanrivo.live.net.ReponseData;
import com.lanrivo.live.net.repo.MineRepo;
import com.lanrivo.live.ui.HomePage.adapter.WeekStartAdapter;
import com.lanrivo.live.ui.HomePage.entity.WeekStarItemEntity;
import com.lanrivo.live.ui.HomePage.entity.WeekStarRegroupEntity;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.layout_frag_start_date_page)
public class WeekStartThreeFragment extends BaseFragment implements OnRefreshLoadMoreListener {


    @ViewById
    ListView mListView;
    @ViewById
    BaseSmartRefreshLayout mRefreshLayout;

    /**
     * Created in init; the fetch callbacks write their merged rows into it.
     */
    private WeekStartAdapter weekStartAdapter;
    /**
     * Reused across fetches: cleared and refilled on each successful response.
     */
    private List<WeekStarRegroupEntity> weekStarRegroupList = new ArrayList<>();

    /**
     * Only ever set to 1 here; refreshComplete uses it to pick finishRefresh over finishLoadMore.
     */
    private int page = 1;
    private String type = "tuhao";
    private String duration = "today";

    /**
     * Guards the first visible load so it happens once per instance.
     */
    private boolean isLoadData = false;

    @AfterViews
    void init() {

        // Attached to the list by initView; the fetch callbacks call into it.
        weekStartAdapter = new WeekStartAdapter(getActivity());
        initRefreshLoad();
        initView();
    }


    /**
     * Registers this fragment as listener and disables pull-up load more, so only a pull-down
     * refresh starts a fetch. Auto load more ends up true, the later of its two settings.
     */
    private void initRefreshLoad() {
        mRefreshLayout.setRefreshHeader(new MaterialHeader(getActivity()));
        //设置 Header 为 Material样式
        mRefreshLayout.setEnableOverScrollBounce(true);
        //是否启用越界回弹
        mRefreshLayout.setEnableOverScrollDrag(true);
        //是否启用越界拖动（仿苹果效果）
        mRefreshLayout.setEnableAutoLoadMore(true);
        //是否启用列表惯性滑动到底部时自动加载更多
        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(false);
        //全部加载完成后 Footer 是否跟随内容
        mRefreshLayout.setNestedScrollingEnabled(true);
        //是否启用嵌套滚动
        mRefreshLayout.setEnableAutoLoadMore(true);
        //是否在列表惯性滑动到底部时自动加载更多
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        //设置监听器
        mRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Loading waits for visibility and IConstant.isShowWeek; a hidden page or a false flag
        // loads nothing.
        if (isVisibleToUser && IConstant.isShowWeek) {
            if (!isLoadData) {
                if (null != mRefreshLayout) {
                    // Views are bound, so autoRefresh shows the header and leads to onRefresh.
                    mRefreshLayout.autoRefresh();
                } else {
                    // Views are not bound yet, so the fetch is made directly: selectWeekStarType 0
                    // uses weekStarIds, any other value uses lastWeekStarIds.
                    if (IConstant.selectWeekStarType == 0) {
                        initData();
                    } else {
                        initLastData();
                    }
                }
                // Set only once, so later visibility changes do not reload; further loads come
                // from pull-down through onRefresh.
                isLoadData = !isLoadData;
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void initData() {
        // Index 2 needs at least three ids. With two or fewer, the refresh is ended and the
        // request skipped, which keeps get(2) in range. Example: ids [a, b] stop here, while [a,
        // b, c] request c.
        if (IConstant.weekStarIds.size() <= 2) {
            refreshComplete();
            return;
        }
        MineRepo.getInstance().getSelectWeekStar(IConstant.weekStarIds.get(2).getGiftId())
                .subscribe(new HttpSubscriber<ReponseData<WeekStarItemEntity>>() {
                    @Override
                    protected void onSuccess(ReponseData<WeekStarItemEntity> data) {
                        if (null == data) {
                            return;
                        }
                        // Cleared only when a response arrives, so a failure leaves the earlier
                        // rows in place.
                        weekStarRegroupList.clear();
                        List<WeekStarItemEntity.UsListBean> usListBeans = data.getResult().getUsList();
                        List<WeekStarItemEntity.ZbListBean> zbListBeans = data.getResult().getZbList();
                        // Zb rows go first, then us rows, with the same eight fields copied for
                        // each; null or empty lists add nothing.
                        if (null != zbListBeans && zbListBeans.size() != 0) {
                            for (WeekStarItemEntity.ZbListBean entity : zbListBeans) {
                                WeekStarRegroupEntity regroupEntity = new WeekStarRegroupEntity();
                                regroupEntity.setDengji(entity.getDengji());
                                regroupEntity.setImgurl(entity.getImgurl());
                                regroupEntity.setNickname(entity.getNickname());
                                regroupEntity.setPrint(entity.getPrint());
                                regroupEntity.setSex(entity.getSex());
                                regroupEntity.setSumCount(entity.getSumCount());
                                regroupEntity.setUsId(entity.getUsId());
                                regroupEntity.setNobleType(entity.getNobleType());
                                weekStarRegroupList.add(regroupEntity);
                            }
                        }
                        if (usListBeans != null && usListBeans.size() != 0) {

                            for (WeekStarItemEntity.UsListBean entity : usListBeans) {
                                WeekStarRegroupEntity regroupEntity = new WeekStarRegroupEntity();
                                regroupEntity.setDengji(entity.getDengji());
                                regroupEntity.setImgurl(entity.getImgurl());
                                regroupEntity.setNickname(entity.getNickname());
                                regroupEntity.setPrint(entity.getPrint());
                                regroupEntity.setSex(entity.getSex());
                                regroupEntity.setSumCount(entity.getSumCount());
                                regroupEntity.setUsId(entity.getUsId());
                                regroupEntity.setNobleType(entity.getNobleType());
                                weekStarRegroupList.add(regroupEntity);
                            }
                        }
                        // Passes the gift id at index 2, the zb count and this tab's index 2; the
                        // zb count is also where the first us row sits in the merged list.
                        // Example: 4 zb and 0 us entries give 4 rows and a count of 4.
                        weekStartAdapter.setClassificationPos(IConstant.weekStarIds.get(2).getGiftId(),
                                zbListBeans == null ? 0 : zbListBeans.size(), 2);
                        weekStartAdapter.setItems(weekStarRegroupList);
                        refreshComplete();
                    }

                    @Override
                    protected void onFailure(ApiException e) {
                        // A failure only ends the header animation; the adapter keeps its items.
                        refreshComplete();
                    }
                });
    }

    /**
     * Only attaches the adapter; the refresh layout was already configured in initRefreshLoad.
     */
    private void initView() {
        mListView.setAdapter(weekStartAdapter);
    }

    /**
     * Finishes the header animation while the layout is bound; after onDestroyView the field is
     * null and nothing is called.
     */
    private void refreshComplete() {
        if (null != mRefreshLayout) {
            if (page == 1) {
                mRefreshLayout.finishRefresh();
            } else {
                mRefreshLayout.finishLoadMore();
            }
        }
    }

    /**
     * Load more is disabled, so this only ends the footer if it is ever triggered.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        refreshComplete();
    }

    /**
     * Reached by pull-down or autoRefresh; it resets page and fetches from the source chosen by
     * selectWeekStarType.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        if (IConstant.selectWeekStarType == 0) {
            initData();
        } else {
            initLastData();
        }
    }

    /**
     * Mirrors initData for lastWeekStarIds and getSelectLastWeekStar, with the same guard that
     * needs at least three ids.
     */
    private void initLastData() {
        if (IConstant.lastWeekStarIds.size() <= 2) {
            refreshComplete();
            return;
        }
        MineRepo.getInstance().getSelectLastWeekStar(IConstant.lastWeekStarIds.get(2).getGiftId())
                .subscribe(new HttpSubscriber<ReponseData<WeekStarItemEntity>>() {
                    @Override
                    protected void onSuccess(ReponseData<WeekStarItemEntity> data) {
                        if (null == data) {
                            return;
                        }
                        weekStarRegroupList.clear();
                        List<WeekStarItemEntity.UsListBean> usListBeans = data.getResult().getUsList();
                        List<WeekStarItemEntity.ZbListBean> zbListBeans = data.getResult().getZbList();
                        if (null != zbListBeans && zbListBeans.size() != 0) {
                            for (WeekStarItemEntity.ZbListBean entity : zbListBeans) {
                                WeekStarRegroupEntity regroupEntity = new WeekStarRegroupEntity();
                                regroupEntity.setDengji(entity.getDengji());
                                regroupEntity.setImgurl(entity.getImgurl());
                                regroupEntity.setNickname(entity.getNickname());
                                regroupEntity.setPrint(entity.getPrint());
                                regroupEntity.setSex(entity.getSex());
                                regroupEntity.setSumCount(entity.getSumCount());
                                regroupEntity.setUsId(entity.getUsId());
                                regroupEntity.setNobleType(entity.getNobleType());
                                weekStarRegroupList.add(regroupEntity);
                            }
                        }
                        if (usListBeans != null && usListBeans.size() != 0) {

                            for (WeekStarItemEntity.UsListBean entity : usListBeans) {
                                WeekStarRegroupEntity regroupEntity = new WeekStarRegroupEntity();
                                regroupEntity.setDengji(entity.getDengji());
                                regroupEntity.setImgurl(entity.getImgurl());
                                regroupEntity.setNickname(entity.getNickname());
                                regroupEntity.setPrint(entity.getPrint());
                                regroupEntity.setSex(entity.getSex());
                                regroupEntity.setSumCount(entity.getSumCount());
                                regroupEntity.setUsId(entity.getUsId());
                                regroupEntity.setNobleType(entity.getNobleType());
                                weekStarRegroupList.add(regroupEntity);
                            }
                        }
                        // The gift id is read from index 2 of lastWeekStarIds again, the same id
                        // that was requested.
                        weekStartAdapter.setClassificationPos(IConstant.lastWeekStarIds.get(2).getGiftId(),
                                zbListBeans == null ? 0 : zbListBeans.size(), 2);
                        weekStartAdapter.setItems(weekStarRegroupList);
                        refreshComplete();
                    }

                    @Override
                    protected void onFailure(ApiException e) {
                        // A failure ends the refresh and leaves the list unchanged.
                        refreshComplete();
                    }
                });
    }
}
