/*
 * Shows a ranked list for the gift at index 1 of the current-week or last-week gift-id lists. The
 * data is loaded over the network into a ListView inside a pull-to-refresh layout. Loading starts
 * the first time the fragment becomes visible while IConstant.isShowWeek is set, either through
 * the layout's autoRefresh, which leads to onRefresh, or by calling initData directly when the
 * views are not bound yet. onRefresh picks initData or initLastData from
 * IConstant.selectWeekStarType. Both rebuild one shared list with zbList rows followed by usList
 * rows, pass the rows and the group split to the adapter, and end the refresh through
 * refreshComplete.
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
public class WeekStartTwoFragment extends BaseFragment implements OnRefreshLoadMoreListener {
    /**
     * Set from R.id.mListView when the view is created and set back to null when the view is
     * destroyed, so code that runs outside the view's lifetime must check for null.
     */
    @ViewById
    ListView mListView;
    @ViewById
    BaseSmartRefreshLayout mRefreshLayout;
    /**
     * Only ever 1 in this class, since it is assigned only here and in onRefresh, so
     * refreshComplete always takes the finishRefresh branch.
     */
    private int page = 1;

    /*排行榜类型*/
    private String type = "tuhao";

    /*时间轴*/
    private String duration = "today";
    private WeekStartAdapter weekStartAdapter;
    /**
     * Becomes true the first time the fragment is shown with IConstant.isShowWeek on, so later
     * visibility changes do not reload; nothing here sets it back to false.
     */
    private boolean isLoadData = false;
    /**
     * Reused across loads: each non-null response clears it and refills it, and the same list
     * object is then handed to the adapter.
     */
    private List<WeekStarRegroupEntity> weekStarRegroupList = new ArrayList<>();

    /**
     * Runs once the views are bound; the adapter is created first because initView attaches it to
     * the list.
     */
    @AfterViews
    void init() {
        weekStartAdapter = new WeekStartAdapter(getActivity());
        initRefreshLoad();
        initView();
    }

    /**
     * 刷新控件初始化
     */
    private void initRefreshLoad() {
        mRefreshLayout.setRefreshHeader(new MaterialHeader(getActivity()));
        mRefreshLayout.setEnableOverScrollBounce(true);//是否启用越界回弹
        mRefreshLayout.setEnableOverScrollDrag(true);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(false);
        mRefreshLayout.setNestedScrollingEnabled(true);//是否启用嵌套滚动
        // This call overrides the setEnableAutoLoadMore(true) above, because the last value set is
        // the one that applies.
        mRefreshLayout.setEnableAutoLoadMore(false);
        // Registering this fragment routes both pulls and autoRefresh to onRefresh.
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Load-more is disabled; if onLoadMore is ever called, it only ends the load state.
        mRefreshLayout.setEnableLoadMore(false);
    }

    private void initView() {
        mListView.setAdapter(weekStartAdapter);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Loads only once: the page must be visible, weeks must be shown and nothing loaded yet.
        // If the view is not bound yet, initData is called directly, which always fetches the
        // current week whatever IConstant.selectWeekStarType holds; refreshComplete then does
        // nothing, because the layout is null.
        if (isVisibleToUser && IConstant.isShowWeek && !isLoadData) {
            //调用refresh 方法刷新
            if (null != mRefreshLayout) {
                mRefreshLayout.autoRefresh();
            } else {
                initData();
            }
            // isLoadData is always false inside this branch, so toggling it sets it to true.
            isLoadData = !isLoadData;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Fetches the current-week ranking for weekStarIds.get(1) through MineRepo and rebuilds the
     * list in the success callback; the refresh ends on failure and after any non-null success.
     */
    private void initData() {
        // Nothing is requested while fewer than two gift ids are loaded; the request uses the gift
        // id at index 1.
        if (IConstant.weekStarIds.size() < 2) {
            refreshComplete();
            return;
        }
        MineRepo.getInstance()
                .getSelectWeekStar(IConstant.weekStarIds.get(1).getGiftId())
                .subscribe(new HttpSubscriber<ReponseData<WeekStarItemEntity>>() {
                    @Override
                    protected void onSuccess(ReponseData<WeekStarItemEntity> data) {
                        // A null response returns before anything is cleared, so the list and the
                        // adapter keep their previous rows.
                        if (data == null) {
                            return;
                        }
                        // Cleared only after a non-null response, so a failed request leaves the
                        // old rows on screen.
                        weekStarRegroupList.clear();
                        List<WeekStarItemEntity.UsListBean> usList = data.getResult().getUsList();
                        List<WeekStarItemEntity.ZbListBean> zbList = data.getResult().getZbList();
                        // Each ZbListBean is copied field by field into a WeekStarRegroupEntity,
                        // so both groups share one row type in one list; zb rows go first.
                        if (zbList == null || zbList.size() == 0) {

                        } else {
                            for (WeekStarItemEntity.ZbListBean bean : zbList) {
                                WeekStarRegroupEntity entity = new WeekStarRegroupEntity();
                                entity.setDengji(bean.getDengji());
                                entity.setImgurl(bean.getImgurl());
                                entity.setNickname(bean.getNickname());
                                entity.setPrint(bean.getPrint());
                                entity.setSex(bean.getSex());
                                entity.setSumCount(bean.getSumCount());
                                entity.setUsId(bean.getUsId());
                                entity.setNobleType(bean.getNobleType());
                                weekStarRegroupList.add(entity);
                            }
                        }
                        // usList rows are appended after the zb rows; a null or empty group adds
                        // nothing.
                        if (usList == null || usList.size() == 0) {

                        } else {
                            for (WeekStarItemEntity.UsListBean bean : usList) {
                                WeekStarRegroupEntity entity = new WeekStarRegroupEntity();
                                entity.setDengji(bean.getDengji());
                                entity.setImgurl(bean.getImgurl());
                                entity.setNickname(bean.getNickname());
                                entity.setPrint(bean.getPrint());
                                entity.setSex(bean.getSex());
                                entity.setSumCount(bean.getSumCount());
                                entity.setUsId(bean.getUsId());
                                entity.setNobleType(bean.getNobleType());
                                weekStarRegroupList.add(entity);
                            }
                        }
                        // The zbList size marks where the second group starts: with 3 zb and 5 us
                        // entries the list holds 8 and positions 0 to 2 are zb. The last argument
                        // is this page's index, 1, here and in initLastData.
                        weekStartAdapter.setClassificationPos(IConstant.weekStarIds.get(1).getGiftId(), zbList == null ? 0 : zbList.size(), 1);
                        weekStartAdapter.setItems(weekStarRegroupList);
                        refreshComplete();
                    }

                    @Override
                    protected void onFailure(ApiException e) {
                        refreshComplete();
                    }
                });
    }

    /**
     * Ends whichever indicator is running, and does nothing once the view is destroyed and
     * mRefreshLayout is null.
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

    /**
     * No paging happens here; the call only closes the load state.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        refreshComplete();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // page is reset before loading so that refreshComplete finishes the refresh. A
        // selectWeekStarType of 0 loads the current week; any other value loads last week.
        page = 1;
        if (IConstant.selectWeekStarType == 0) {
            initData();
        } else {
            initLastData();
        }
    }

    /**
     * Same flow as initData, but it reads IConstant.lastWeekStarIds and calls
     * getSelectLastWeekStar; with fewer than two ids it only ends the refresh.
     */
    private void initLastData() {
        if (IConstant.lastWeekStarIds.size() < 2) {
            refreshComplete();
            return;
        }
        MineRepo.getInstance()
                .getSelectLastWeekStar(IConstant.lastWeekStarIds.get(1).getGiftId())
                .subscribe(new HttpSubscriber<ReponseData<WeekStarItemEntity>>() {
                    @Override
                    protected void onSuccess(ReponseData<WeekStarItemEntity> data) {
                        if (data == null) {
                            return;
                        }
                        weekStarRegroupList.clear();
                        List<WeekStarItemEntity.UsListBean> usList = data.getResult().getUsList();
                        List<WeekStarItemEntity.ZbListBean> zbList = data.getResult().getZbList();
                        if (zbList == null || zbList.size() == 0) {

                        } else {
                            for (WeekStarItemEntity.ZbListBean bean : zbList) {
                                WeekStarRegroupEntity entity = new WeekStarRegroupEntity();
                                entity.setDengji(bean.getDengji());
                                entity.setImgurl(bean.getImgurl());
                                entity.setNickname(bean.getNickname());
                                entity.setPrint(bean.getPrint());
                                entity.setSex(bean.getSex());
                                entity.setSumCount(bean.getSumCount());
                                entity.setUsId(bean.getUsId());
                                entity.setNobleType(bean.getNobleType());
                                weekStarRegroupList.add(entity);
                            }
                        }
                        if (usList == null || usList.size() == 0) {

                        } else {
                            for (WeekStarItemEntity.UsListBean bean : usList) {
                                WeekStarRegroupEntity entity = new WeekStarRegroupEntity();
                                entity.setDengji(bean.getDengji());
                                entity.setImgurl(bean.getImgurl());
                                entity.setNickname(bean.getNickname());
                                entity.setPrint(bean.getPrint());
                                entity.setSex(bean.getSex());
                                entity.setSumCount(bean.getSumCount());
                                entity.setUsId(bean.getUsId());
                                entity.setNobleType(bean.getNobleType());
                                weekStarRegroupList.add(entity);
                            }
                        }
                        // The gift id and the split point come from the last-week id list,
                        // matching the request made above.
                        weekStartAdapter.setClassificationPos(IConstant.lastWeekStarIds.get(1).getGiftId(), zbList == null ? 0 : zbList.size(), 1);
                        weekStartAdapter.setItems(weekStarRegroupList);
                        refreshComplete();
                    }

                    @Override
                    protected void onFailure(ApiException e) {
                        refreshComplete();
                    }
                });
    }
}
