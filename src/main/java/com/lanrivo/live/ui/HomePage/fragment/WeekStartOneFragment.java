/*
 * Shows one ranked list inside a pull-to-refresh container. The list is filled from the first gift
 * id of either the current or the last week-star id list held in IConstant. Loading starts from
 * init, which runs once the views are bound: it builds the adapter, configures the refresh layout
 * with this fragment as listener, and on the first call triggers autoRefresh, which leads to
 * onRefresh and then to initData or initLastData. Each fetch rebuilds weekStarRegroupList from two
 * response lists and hands it to the adapter. Every fetch ends through refreshComplete, as do a
 * failure and a missing id.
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
public class WeekStartOneFragment extends BaseFragment implements OnRefreshLoadMoreListener {

    @ViewById
    ListView mListView;
    @ViewById
    BaseSmartRefreshLayout mRefreshLayout;

    /**
     * A new adapter is created on each init call; both fetch paths write their results into it.
     */
    private WeekStartAdapter weekStartAdapter;
    /**
     * Only ever set to 1 in this class; refreshComplete reads it to choose between finishing a
     * refresh and finishing a load-more.
     */
    private int page = 1;
    /**
     * Starts false and turns true after the first init, so later init calls on the same instance
     * skip the automatic first load.
     */
    private boolean isLoadData = false;


    /**
     * Reused merged list: each successful fetch clears and refills it, then passes it to the
     * adapter.
     */
    private List<WeekStarRegroupEntity> weekStarRegroupList = new ArrayList<>();

    @AfterViews
    void init() {
        weekStartAdapter = new WeekStartAdapter(getActivity());
        // Must run before autoRefresh below, because it registers this fragment as refresh
        // listener so the triggered refresh reaches onRefresh.
        initRefreshLoad();
        if (!isLoadData) {
            if (null != mRefreshLayout) {
                // autoRefresh shows the header and calls onRefresh, so the first load takes the
                // same path as a pull-down.
                mRefreshLayout.autoRefresh();
            } else {
                // selectWeekStarType 0 loads from weekStarIds; any other value loads from
                // lastWeekStarIds.
                if (IConstant.selectWeekStarType == 0) {
                    initData();
                } else {
                    initLastData();
                }
            }
            // Flips false to true; since this block is entered only while the flag is false, it
            // happens once per instance.
            isLoadData = !isLoadData;
        }
        initView();
    }

    /**
     * Sets the Material header and registers the listener. It also disables pull-up load more, so
     * only a pull-down refresh can start a fetch. Auto load more is set twice here and the later
     * false wins, though initView sets it true again afterwards.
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
        mRefreshLayout.setEnableAutoLoadMore(false);
        //是否在列表惯性滑动到底部时自动加载更多
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        //设置监听器
        mRefreshLayout.setEnableLoadMore(false);
    }

    private void initData() {
        // No id to request: end the refresh started by autoRefresh so its header animation stops,
        // and skip the network call.
        if (IConstant.weekStarIds.size() == 0) {
            refreshComplete();
            return;
        }
        // This fragment uses only index 0 of the id list; the response reaches the subscriber
        // below.
        MineRepo.getInstance().getSelectWeekStar(IConstant.weekStarIds.get(0).getGiftId())
                .subscribe(new HttpSubscriber<ReponseData<WeekStarItemEntity>>() {
                    @Override
                    protected void onSuccess(ReponseData<WeekStarItemEntity> data) {
                        if (null == data) {
                            return;
                        }
                        // Cleared only once a response arrives, so a failed request leaves the
                        // rows already in the adapter.
                        weekStarRegroupList.clear();
                        List<WeekStarItemEntity.UsListBean> usListBeans = data.getResult().getUsList();
                        List<WeekStarItemEntity.ZbListBean> zbListBeans = data.getResult().getZbList();
                        // Zb entries are added first and Us entries after them, with the same
                        // eight fields copied from each. The merged list therefore holds all zb
                        // rows followed by all us rows; a null or empty list adds nothing.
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
                        // Passes the gift id, the zb count and this tab's index 0; the zb count is
                        // also the position of the first us row in the merged list. Example: 3 zb
                        // and 5 us entries give 8 rows, with us rows starting at 3. A null zb list
                        // passes 0.
                        weekStartAdapter.setClassificationPos(IConstant.weekStarIds.get(0).getGiftId(),
                                zbListBeans == null ? 0 : zbListBeans.size(), 0);
                        weekStartAdapter.setItems(weekStarRegroupList);
                        refreshComplete();
                    }

                    @Override
                    protected void onFailure(ApiException e) {
                        // A failure only ends the header animation; the adapter keeps its previous
                        // items.
                        refreshComplete();
                    }
                });
    }

    /**
     * Same flow as initData, but it reads lastWeekStarIds and calls getSelectLastWeekStar, still
     * using index 0 and tab index 0.
     */
    private void initLastData() {
        if (IConstant.lastWeekStarIds.size() == 0) {
            refreshComplete();
            return;
        }
        MineRepo.getInstance().getSelectLastWeekStar(IConstant.lastWeekStarIds.get(0).getGiftId())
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
                        // The gift id again comes from index 0 of lastWeekStarIds, matching the id
                        // that was requested.
                        weekStartAdapter.setClassificationPos(IConstant.lastWeekStarIds.get(0).getGiftId(),
                                zbListBeans == null ? 0 : zbListBeans.size(), 0);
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
     * Attaches the adapter and applies the header settings a second time. Unlike initRefreshLoad
     * it leaves load more as it was, and its final auto load more value is true, so that is the
     * value that stays after init.
     */
    private void initView() {
        mListView.setAdapter(weekStartAdapter);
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
    }

    /**
     * Ends the header or footer animation; page is 1 on every path shown, so finishRefresh is the
     * call taken. It is skipped once mRefreshLayout has been nulled in onDestroyView, which covers
     * responses that arrive after the view is gone.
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
     * Only delegates; this fragment starts loading from init rather than on visibility.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Load more is disabled in initRefreshLoad; if it fires anyway, it only ends the footer and
     * fetches nothing.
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
     * Runs the same fetch as onRefresh without the header gesture, then the base class step.
     */
    @Override
    public void setRefresh() {
        page = 1;
        if (IConstant.selectWeekStarType == 0) {
            initData();
        } else {
            initLastData();
        }
        super.setRefresh();
    }
}
