/*
 * Shows one week-star gift ranking in a ListView under a pull-to-refresh layout, for the entry at
 * index 3 of the current-week or last-week gift id lists in IConstant.
 * IConstant.selectWeekStarType picks the source: 0 goes to initData, any other value to
 * initLastData. Each successful response is flattened into weekStarRegroupList with zb entries
 * first and us entries after, and the adapter is told where the second group starts. Load-more is
 * switched off and the page counter stays at 1, so every request replaces the whole list. The
 * first load starts the first time the fragment becomes visible with IConstant.isShowWeek set;
 * after that, loads come from pull-to-refresh.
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
public class WeekStartFourFragment extends BaseFragment implements OnRefreshLoadMoreListener {

    @ViewById
    ListView mListView;
    @ViewById
    BaseSmartRefreshLayout mRefreshLayout;

    private WeekStartAdapter weekStartAdapter;

    /**
     * Only ever 1 in this class, so refreshComplete always calls finishRefresh.
     */
    private int page = 1;

    private String type = "tuhao";

    private String duration = "today";

    /**
     * Set when the first visibility-triggered load starts, so it runs once.
     */
    private boolean isLoadData = false;

    /**
     * Reused buffer, cleared at the start of each successful response so results replace rather
     * than pile up.
     */
    private List<WeekStarRegroupEntity> weekStarRegroupList = new ArrayList<>();

    @AfterViews
    void init() {
        // The adapter must exist before initView attaches it to the list.
        weekStartAdapter = new WeekStartAdapter(getActivity());
        initRefreshLoad();
        initView();


    }

    private void initRefreshLoad() {
        mRefreshLayout.setRefreshHeader(new MaterialHeader(getActivity()));

        mRefreshLayout.setEnableOverScrollBounce(true);      //是否开启越界回弹功能
        mRefreshLayout.setEnableOverScrollDrag(true);        //是否开启越界拖动
        mRefreshLayout.setEnableAutoLoadMore(true);    //是否在列表滚动到底部时触发加载事件
        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(false);    //是否在全部加载结束之后Footer跟随内容
        mRefreshLayout.setNestedScrollingEnabled(true);

        mRefreshLayout.setEnableAutoLoadMore(true);//是否启用列表惯性滑动到底部时自动加载更多


        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        // With load-more off, the list changes only through refresh; onLoadMore just closes the
        // footer if it is ever reached.
        mRefreshLayout.setEnableLoadMore(false);
    }


    private void initView() {
        mListView.setAdapter(weekStartAdapter);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The first load runs only once, when visible and IConstant.isShowWeek is true.
        // autoRefresh ends in onRefresh, which picks the source; with no layout yet, the same
        // choice by selectWeekStarType is made here.
        if (isVisibleToUser) {
            if (IConstant.isShowWeek) {
                if (!isLoadData) {
                    if (mRefreshLayout != null) {
                        mRefreshLayout.autoRefresh();
                    } else {
                        if (IConstant.selectWeekStarType == 0) {
                            initData();
                        } else {
                            initLastData();
                        }
                    }
                    isLoadData = !isLoadData;
                }
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void initData() {
        // Nothing is requested while the id list has fewer than four entries. The get(3) below
        // needs at least four entries.
        if (IConstant.weekStarIds.size() < 4) {
            refreshComplete();
            return;
        }
        // The gift id at index 3 of the current-week list selects which ranking is fetched.
        MineRepo.getInstance().getSelectWeekStar(IConstant.weekStarIds.get(3).getGiftId()).subscribe(new HttpSubscriber<ReponseData<WeekStarItemEntity>>() {
            @Override
            protected void onSuccess(ReponseData<WeekStarItemEntity> data) {

                if (data == null) {
                    return;
                }
                // Clearing here, not before the request, keeps the old rows on screen until new
                // data arrives.
                weekStarRegroupList.clear();
                List<WeekStarItemEntity.UsListBean> usList = data.getResult().getUsList();
                List<WeekStarItemEntity.ZbListBean> zbList = data.getResult().getZbList();
                // Zb entries are added first, so they take positions 0 to zbList.size() - 1.
                if (zbList != null && zbList.size() != 0) {
                    for (WeekStarItemEntity.ZbListBean zbListBean : zbList) {
                        // Both entry kinds are copied into one common entity with the same eight
                        // fields, so the adapter handles a single item type.
                        WeekStarRegroupEntity weekStarRegroupEntity = new WeekStarRegroupEntity();
                        weekStarRegroupEntity.setDengji(zbListBean.getDengji());
                        weekStarRegroupEntity.setImgurl(zbListBean.getImgurl());
                        weekStarRegroupEntity.setNickname(zbListBean.getNickname());
                        weekStarRegroupEntity.setPrint(zbListBean.getPrint());
                        weekStarRegroupEntity.setSex(zbListBean.getSex());
                        weekStarRegroupEntity.setSumCount(zbListBean.getSumCount());
                        weekStarRegroupEntity.setUsId(zbListBean.getUsId());
                        weekStarRegroupEntity.setNobleType(zbListBean.getNobleType());
                        weekStarRegroupList.add(weekStarRegroupEntity);
                    }
                }

                // Us entries follow the zb entries, and the zb count passed to
                // setClassificationPos below marks where they begin. Example: 5 zb and 8 us
                // entries give 13 rows, rows 0 to 4 from zbList and 5 to 12 from usList; with no
                // zb entries the boundary is 0.
                if (usList != null && usList.size() != 0) {
                    for (WeekStarItemEntity.UsListBean usListBean : usList) {
                        WeekStarRegroupEntity weekStarRegroupEntity = new WeekStarRegroupEntity();
                        weekStarRegroupEntity.setDengji(usListBean.getDengji());
                        weekStarRegroupEntity.setImgurl(usListBean.getImgurl());
                        weekStarRegroupEntity.setNickname(usListBean.getNickname());
                        weekStarRegroupEntity.setPrint(usListBean.getPrint());
                        weekStarRegroupEntity.setSex(usListBean.getSex());
                        weekStarRegroupEntity.setSumCount(usListBean.getSumCount());
                        weekStarRegroupEntity.setUsId(usListBean.getUsId());
                        weekStarRegroupEntity.setNobleType(usListBean.getNobleType());
                        weekStarRegroupList.add(weekStarRegroupEntity);
                    }
                }

                // The last argument is this page's index, 3, here and in initLastData.
                weekStartAdapter.setClassificationPos(IConstant.weekStarIds.get(3).getGiftId(), zbList == null ? 0 : zbList.size(), 3);
                // Hands the merged list to the adapter, replacing what it showed.
                weekStartAdapter.setItems(weekStarRegroupList);

                refreshComplete();
            }

            @Override
            protected void onFailure(ApiException e) {
                // On failure the list keeps its previous contents; only the header is closed.
                refreshComplete();
            }
        });
    }

    /*刷新完成UI布局*/
    private void refreshComplete() {
        // Since page is always 1 here, this closes the refresh header; the null check covers
        // responses arriving after the view was destroyed.
        if (mRefreshLayout != null) {
            if (page == 1) {
                mRefreshLayout.finishRefresh();
            } else {
                mRefreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // No data is requested; load-more is off, and this only closes any footer indicator.
        refreshComplete();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        // selectWeekStarType is read on every refresh, so changing it and refreshing fetches the
        // other week's ranking.
        if (IConstant.selectWeekStarType == 0) {
            initData();
        } else {
            initLastData();
        }
    }

    /**
     * Same flow as initData, but uses lastWeekStarIds and the last-week request.
     */
    private void initLastData() {
        // Same four-entry requirement as initData, applied to lastWeekStarIds.
        if (IConstant.lastWeekStarIds.size() < 4) {
            refreshComplete();
            return;
        }
        // The gift id at index 3 of the last-week list selects the ranking fetched.
        MineRepo.getInstance().getSelectLastWeekStar(IConstant.lastWeekStarIds.get(3).getGiftId()).subscribe(new HttpSubscriber<ReponseData<WeekStarItemEntity>>() {
            @Override
            protected void onSuccess(ReponseData<WeekStarItemEntity> data) {

                if (data == null) {
                    return;
                }
                // Built in the same order as in initData: zb entries first, then us entries.
                weekStarRegroupList.clear();
                List<WeekStarItemEntity.UsListBean> usList = data.getResult().getUsList();
                List<WeekStarItemEntity.ZbListBean> zbList = data.getResult().getZbList();
                if (zbList != null && zbList.size() != 0) {
                    for (WeekStarItemEntity.ZbListBean zbListBean : zbList) {
                        WeekStarRegroupEntity weekStarRegroupEntity = new WeekStarRegroupEntity();
                        weekStarRegroupEntity.setDengji(zbListBean.getDengji());
                        weekStarRegroupEntity.setImgurl(zbListBean.getImgurl());
                        weekStarRegroupEntity.setNickname(zbListBean.getNickname());
                        weekStarRegroupEntity.setPrint(zbListBean.getPrint());
                        weekStarRegroupEntity.setSex(zbListBean.getSex());
                        weekStarRegroupEntity.setSumCount(zbListBean.getSumCount());
                        weekStarRegroupEntity.setUsId(zbListBean.getUsId());
                        weekStarRegroupEntity.setNobleType(zbListBean.getNobleType());
                        weekStarRegroupList.add(weekStarRegroupEntity);
                    }
                }

                if (usList != null && usList.size() != 0) {
                    for (WeekStarItemEntity.UsListBean usListBean : usList) {
                        WeekStarRegroupEntity weekStarRegroupEntity = new WeekStarRegroupEntity();
                        weekStarRegroupEntity.setDengji(usListBean.getDengji());
                        weekStarRegroupEntity.setImgurl(usListBean.getImgurl());
                        weekStarRegroupEntity.setNickname(usListBean.getNickname());
                        weekStarRegroupEntity.setPrint(usListBean.getPrint());
                        weekStarRegroupEntity.setSex(usListBean.getSex());
                        weekStarRegroupEntity.setSumCount(usListBean.getSumCount());
                        weekStarRegroupEntity.setUsId(usListBean.getUsId());
                        weekStarRegroupEntity.setNobleType(usListBean.getNobleType());
                        weekStarRegroupList.add(weekStarRegroupEntity);
                    }
                }

                // Gift id and boundary come from the last-week list and its zb count, matching the
                // request above.
                weekStartAdapter.setClassificationPos(IConstant.lastWeekStarIds.get(3).getGiftId(), zbList == null ? 0 : zbList.size(), 3);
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
