/*
 * Shows another user's profile, chosen by the userId intent extra, as a header view above a
 * HeaderGridView whose rows come from UserInfoAdapter. UserInfoEvent switches the content: type 0
 * shows profile details from getMainData, type 1 the user's live rooms from getUserLive, type 2
 * paged short videos from getVideo, and type 3 closes the screen. The type field holds the current
 * choice and steers onLoadMore, refreshComplete and onItemClick. Each response is copied into
 * UserInfoEntity.UserInfos rows before it reaches the adapter. EventBus registration happens in
 * init and is undone in onDestroy.
 */
package com.lanrivo.live.ui.HomePage.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrivo.live.R;
import com.lanrivo.live.common.base.BaseActivity;
import com.lanrivo.live.common.constant.IConstant;
import com.lanrivo.live.common.control.view.BaseSmartRefreshLayout;
import com.lanrivo.live.event.DirectPositionEvent;
import com.lanrivo.live.event.UserInfoEvent;
import com.lanrivo.live.net.ApiException;
import com.lanrivo.live.net.HttpSubscriber;
import com.lanrivo.live.net.ReponseData;
import com.lanrivo.live.net.repo.MineRepo;
import com.lanrivo.live.ui.DirectMessages.activity.VerticalVideoActivity;
import com.lanrivo.live.ui.DirectMessages.entity.UserInfoEntity;
import com.lanrivo.live.ui.DirectMessages.entity.VideoEntity;
import com.lanrivo.live.ui.DirectMessages.fragment.LevideoData;
import com.lanrivo.live.ui.HomePage.adapter.UserInfoAdapter;
import com.lanrivo.live.ui.HomePage.entity.HotListEntity;
import com.lanrivo.live.ui.HomePage.view.UserInfoHeaderView;
import com.lanrivo.live.ui.HomePage.view.UserInfoHeaderView_;
import com.lanrivo.live.ui.Mine.entity.MineEntity;
import com.lanrivo.live.utils.ToastUtils;
import com.lanrivo.live.widget.HeaderGridView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 其他人信息
 */
@EActivity(R.layout.layout_act_userinfo)
public class UserInfoActivity extends BaseActivity implements OnLoadMoreListener, AdapterView.OnItemClickListener {


    @ViewById
    HeaderGridView mGrideView;
    @ViewById
    BaseSmartRefreshLayout mRefreshLayout;
    @ViewById
    RelativeLayout rlNodata;
    @ViewById
    TextView showNoDataText;

    /**
     * Current content type from the last UserInfoEvent; it is 0 until the first event arrives.
     */
    private int type;
    /**
     * Page counter for the live list; refreshComplete reads it to choose between finishing a
     * refresh and finishing a load-more.
     */
    private int livePage = 1;

    private List<LevideoData> mList = new ArrayList<>();
    /**
     * Raw video entries gathered across all loaded pages, in the same order as the adapter's rows
     * in the video tab, and handed to the video player on a tap.
     */
    private List<VideoEntity.VideoBean> mVideoList = new ArrayList<>();
    /**
     * Page passed to getVideo; page 1 replaces the rows and higher pages append to them.
     */
    private int videoPage = 1;
    private UserInfoAdapter userInfoAdapter;
    private UserInfoHeaderView headerView;
    /**
     * Profile owner id from the launch intent, or 0 when the extra is absent.
     */
    private int userId;

    /**
     * Launches the UserInfoActivity_ subclass, which binds the views, and stores the user id under
     * the key that init reads.
     */
    public static void launch(Context mContext, int userId) {
        Intent intent = new Intent(mContext, UserInfoActivity_.class);
        intent.putExtra("userId", userId);
        mContext.startActivity(intent);
    }

    @AfterViews
    void init() {
        userId = getIntent().getIntExtra("userId", 0);
        userInfoAdapter = new UserInfoAdapter(this);
        initHomePageData();
        initView();
        // 注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void initHomePageData() {
        MineRepo.getInstance().getMainData(userId).
                subscribe(new HttpSubscriber<ReponseData<MineEntity>>() {
                    @Override
                    protected void onSuccess(ReponseData<MineEntity> mineEntity) {
                        mDismissDialog();
                        if (mineEntity == null)
                            return;
                        // A state code of 0 counts as success; any other code shows the server
                        // message instead of changing the list.
                        if (mineEntity.getResult().getStateCode() == 0) {
                            MineEntity.DataBean data = mineEntity.getResult().getData();
                            // The profile tab holds a single row built from the copied personal
                            // fields, and the full data object also feeds the header.
                            List<UserInfoEntity.UserInfos> lists = new ArrayList<>();
                            UserInfoEntity.UserInfos userInfos = new UserInfoEntity.UserInfos();
                            userInfos.setBirthday(data.getBirthday());
                            userInfos.setGxqm(data.getGxqm());
                            userInfos.setHometown(data.getHometown());
                            userInfos.setQgzk(data.getQgzk());
                            userInfos.setJob(data.getJob());
                            userInfos.setUserId(data.getUsId());
                            userInfos.setShowContribution(data.isShowContribution());
                            lists.add(userInfos);

                            userInfoAdapter.setItems(lists);
                            // headerView is assigned in initView, which init calls right after
                            // starting this request, so initView must have run before this
                            // callback.
                            headerView.bindData(data);
                        } else {
                            ToastUtils.showErrorImage(mineEntity.getResult().getMsg());
                        }

                    }

                    @Override
                    protected void onFailure(ApiException ex) {
                        mDismissDialog();
                    }
                });

    }

    private void initView() {
        // The header is built and added before the adapter is set. The grid starts with one column
        // and a transparent selector, so tapped rows are not highlighted.
        headerView = UserInfoHeaderView_.build(this);
        mGrideView.addHeaderView(headerView);
        mGrideView.setAdapter(userInfoAdapter);
        mGrideView.setNumColumns(1);
        mGrideView.setSelector(new ColorDrawable(0));

        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableOverScrollDrag(true);
        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);
        mRefreshLayout.setNestedScrollingEnabled(true);
        // Pull-down refresh and load-more both start switched off here.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnLoadMoreListener(this);
        mGrideView.setOnItemClickListener(this);
    }

    @Override
    public void onDestroy() {
        // 注销EventBus
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // Advances the page of the current tab and fetches again; the profile tab has no paging
        // and is ignored.
        switch (type) {
            case 1:
                livePage++;
                initLiveData();
                break;
            case 2:
                videoPage++;
                initVideoData();
                break;
            default:
                break;
        }
    }


    /**
     * Fetches the user's live rooms by userId alone and maps each room's stream, title, images,
     * room id, password and play count into a row. The adapter's rows are always replaced, never
     * appended, and an empty or null list shows the no-data panel with its message.
     */
    private void initLiveData() {
        mShowDialog();
        MineRepo.getInstance().getUserLive(userId).
                subscribe(new HttpSubscriber<ReponseData<HotListEntity>>() {
                    @Override
                    protected void onSuccess(ReponseData<HotListEntity> homeData) {
                        mDismissDialog();
                        if (homeData == null)
                            return;
                        List<HotListEntity.ZhiboBean> list = homeData.getResult().getZhibo();
                        List<UserInfoEntity.UserInfos> mList = new ArrayList<>();
                        if (list != null && list.size() != 0) {
                            rlNodata.setVisibility(View.GONE);
                            for (HotListEntity.ZhiboBean zhiboBean : list) {
                                UserInfoEntity.UserInfos userInfos = new UserInfoEntity.UserInfos();
                                userInfos.setPushUrl(zhiboBean.getPushUrl());
                                userInfos.setNickName(zhiboBean.getNickName());
                                userInfos.setVideoTitle(zhiboBean.getVideoTitle());
                                userInfos.setVideoImg(zhiboBean.getVideoImg());
                                userInfos.setImgUrl(zhiboBean.getImgUrl());
                                userInfos.setRoomId(zhiboBean.getRoomId());
                                userInfos.setVideoPassword(zhiboBean.getVideoPassword());
                                userInfos.setPlayCount(zhiboBean.getPlayCount());
                                userInfos.setAccId(zhiboBean.getAccId());
                                mList.add(userInfos);
                            }
                        } else {
                            rlNodata.setVisibility(View.VISIBLE);
                            showNoDataText.setText("主播暂未开播");
                        }
                        // This runs in both branches, so an empty result also clears any rows left
                        // in the grid.
                        userInfoAdapter.setItems(mList);
                    }

                    @Override
                    protected void onFailure(ApiException ex) {
                        mDismissDialog();
                    }
                });
    }


    /**
     * Fetches one page of the user's videos. It shows no dialog itself: onEvent shows one before
     * the first call, and refreshComplete dismisses it on every outcome.
     */
    private void initVideoData() {
        MineRepo.getInstance().getVideo(videoPage, userId).
                subscribe(new HttpSubscriber<ReponseData<VideoEntity>>() {
                    @Override
                    protected void onSuccess(ReponseData<VideoEntity> homeData) {
                        // Even a null response goes through refreshComplete, so the dialog and the
                        // footer animation are ended.
                        if (homeData == null) {
                            refreshComplete();
                            return;
                        }
                        List<VideoEntity.VideoBean> mList = homeData.getResult().getVideo();
                        List<UserInfoEntity.UserInfos> list = new ArrayList<>();
                        if (mList != null && mList.size() != 0) {
                            rlNodata.setVisibility(View.GONE);
                            for (VideoEntity.VideoBean videoBean : mList) {
                                UserInfoEntity.UserInfos userInfos = new UserInfoEntity.UserInfos();
                                userInfos.setCoverImgUrl(videoBean.getCoverImgUrl());
                                userInfos.setCreatTime(videoBean.getCreatTime());
                                userInfos.setPlayCount(videoBean.getPlayCount());
                                list.add(userInfos);
                            }
                        } else {
                            // The no-data panel appears only for an empty first page; an empty
                            // later page leaves the loaded rows visible.
                            if (videoPage == 1) {
                                rlNodata.setVisibility(View.VISIBLE);
                                showNoDataText.setText("暂无小视频");
                            }
                        }
                        // Page 1 resets both mVideoList and the adapter, and later pages append to
                        // both, keeping them index-aligned: 10 videos on page 1 and 10 on page 2
                        // give 20 rows and 20 entries.
                        if (videoPage == 1) {
                            mVideoList.clear();
                            userInfoAdapter.setItems(list);
                        } else {
                            userInfoAdapter.addItems(list);
                        }
                        if (mList != null) {
                            mVideoList.addAll(mList);
                        }
                        // A null or empty page marks the end, so the footer stops offering more.
                        mRefreshLayout.setNoMoreData(mList == null || mList.size() == 0);
                        refreshComplete();
                    }

                    @Override
                    protected void onFailure(ApiException ex) {
                        refreshComplete();
                    }
                });
    }

    /**
     * Closes the dialog. On type 1 or 2 it then ends a refresh when that tab's page is 1 and a
     * load-more otherwise, while type 0 only closes the dialog.
     */
    private void refreshComplete() {
        mDismissDialog();
        if (mRefreshLayout != null) {
            switch (type) {
                case 1:
                    if (livePage == 1) {
                        mRefreshLayout.finishRefresh();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                    break;
                case 2:
                    if (videoPage == 1) {
                        mRefreshLayout.finishRefresh();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Delivered on the main thread because every branch changes views. Each tab clears the adapter
     * and redraws before its request, so rows of the previous tab are not shown in the new column
     * layout; type 2 uses two columns and wider spacing than type 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserInfoEvent event) {
        type = event.type;
        switch (event.type) {
            case 0:
                mShowDialog();
                rlNodata.setVisibility(View.GONE);
                mGrideView.setNumColumns(1);
                userInfoAdapter.setType(0);
                userInfoAdapter.clearItems();
                userInfoAdapter.notifyDataSetChanged();
                initHomePageData();
                break;
            case 1:
                mShowDialog();
                mGrideView.setNumColumns(1);
                mGrideView.setHorizontalSpacing(10);
                userInfoAdapter.setType(1);
                userInfoAdapter.clearItems();
                userInfoAdapter.notifyDataSetChanged();
                initLiveData();
                break;
            case 2:
                mShowDialog();
                mGrideView.setNumColumns(2);
                userInfoAdapter.setType(2);
                mGrideView.setHorizontalSpacing(30);
                userInfoAdapter.clearItems();
                userInfoAdapter.notifyDataSetChanged();
                initVideoData();
                break;
            case 3://返回
                finish();
                break;
            default:
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DirectPositionEvent event) {
        // Only events tagged for this screen's video list move the grid. The target is capped at
        // the adapter's size, so with 12 rows a position of 15 scrolls to 12.
        if (IConstant.USERINFOVIDEO.equals(event.type)) {
            mGrideView.smoothScrollToPosition(userInfoAdapter.getDatas().size() >= event.pos ? event.pos : userInfoAdapter.getDatas().size());
        }
    }

    /**
     * Only the video tab opens anything, and only once videos have loaded; it hands the player the
     * whole accumulated mVideoList, the current videoPage and the shifted position.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (type) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                if (mVideoList.size() > 0) {
                    VerticalVideoActivity.launch(this, IConstant.USERINFOVIDEO, videoPage, position - 2, mVideoList);
                }
                break;
            default:
                break;
        }
    }
}
