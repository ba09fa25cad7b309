/*
 * Shows a grid of short videos paged in from MineRepo, with pull-to-refresh for page 1 and
 * load-more for later pages. A cached copy of the last page 1 fills the grid at start-up. Each
 * page-1 reply replaces the grid, the mirror list and the cache, while later pages append.
 * EventBus position events make the grid scroll to an item, fetching the next page first if that
 * item is not loaded yet. Tapping a video opens the vertical player with the whole loaded list,
 * but only for users above level 0; others get a dialog leading to the level screen.
 */
package com.lanrivo.live.ui.DirectMessages.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lanrivo.live.R;
import com.lanrivo.live.common.base.BaseFragment;
import com.lanrivo.live.common.configsp.ConfigManager;
import com.lanrivo.live.common.constant.IConstant;
import com.lanrivo.live.common.control.view.BaseSmartRefreshLayout;
import com.lanrivo.live.event.DirectPositionEvent;
import com.lanrivo.live.net.ApiException;
import com.lanrivo.live.net.HttpSubscriber;
import com.lanrivo.live.net.ReponseData;
import com.lanrivo.live.net.repo.MineRepo;
import com.lanrivo.live.ui.DirectMessages.activity.VerticalVideoActivity;
import com.lanrivo.live.ui.DirectMessages.adapter.VideoAdapter;
import com.lanrivo.live.ui.DirectMessages.entity.VideoEntity;
import com.lanrivo.live.ui.Mine.activity.LevelActivity_;
import com.lanrivo.live.utils.LiveUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.header.StoreHouseHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressWarnings("ALL")
@EFragment(R.layout.layout_frag_video)
public class DirectMesFragment extends BaseFragment implements OnRefreshLoadMoreListener, AdapterView.OnItemClickListener {
    @ViewById
    GridView mGrideView;
    @ViewById
    BaseSmartRefreshLayout mRefreshLayout;
    private VideoAdapter videoAdapter;
    /**
     * Set by onEvent when a requested position lies beyond the loaded items; the next successful
     * load then scrolls to refreshPos and clears it.
     */
    private boolean isRefreshLoad = false;
    /**
     * Page last requested. It starts at 1 and is reset to 1 on refresh or when the fragment is
     * shown. Load-more and onEvent increment it, and a failed request decrements it while it is
     * above 1.
     */
    private int page = 1;
    @ViewById
    TextView tv_top_bar_middle;

    @ViewById
    Toolbar root;

    private int refreshPos;
    private List<LevideoData> mList = new ArrayList<>();
    /**
     * Mirrors the adapter's items in order (the cache, then each loaded page) and is the list
     * handed to VerticalVideoActivity, so a clicked grid position indexes into it.
     */
    private List<VideoEntity.VideoBean> mVideoList = new ArrayList<>();
    @ViewById
    RelativeLayout rlBack;

    @AfterViews
    void init() {
        rlBack.setVisibility(View.INVISIBLE);
        tv_top_bar_middle.setText("小视频");

        videoAdapter = new VideoAdapter(getActivity());
        // Show the cached first page until fresh data arrives
        String videoData = ConfigManager.getVideoData();
        if (!TextUtils.isEmpty(videoData)) {
            // The cache is written by initData with fastjson and read back here with Gson as a
            // list of VideoBean.
            Type type = new TypeToken<List<VideoEntity.VideoBean>>() {
            }.getType();
            List<VideoEntity.VideoBean> cachedVideos = new Gson().fromJson(videoData, type);
            videoAdapter.setItems(cachedVideos);


            if (mVideoList != null && cachedVideos != null) {
                mVideoList.clear();
                mVideoList.addAll(cachedVideos);
            }


        }

        initView();

        // EventBus throws if the same subscriber registers twice, so registration is guarded;
        // onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void initView() {
        mGrideView.setAdapter(videoAdapter);
        mGrideView.setOnItemClickListener(this);
        mGrideView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // The footer animates during load-more and the header during pull-to-refresh; the listener
        // set last routes both gestures to onLoadMore and onRefresh.
        mRefreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(Color.parseColor("#eb2f7d")));
        mRefreshLayout.setRefreshHeader(new StoreHouseHeader(getActivity()).initWithString("LEYUXIUCHANG").setTextColor(Color.parseColor("#686868")));
        mRefreshLayout.setPrimaryColorsId(R.color.white);
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableOverScrollDrag(true);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);
        mRefreshLayout.setNestedScrollingEnabled(true);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Every time the fragment becomes visible, page is reset to 1 and the first page is
        // requested again.
        if (isVisibleToUser) {
            page = 1;
            initData();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void initData() {
        // Captured so the reply is applied as the page it answered; for example, a page-1 reply
        // still replaces the list even if page was incremented while the request was in flight.
        final int reqPage = page;
        MineRepo.getInstance().getVideo(reqPage, 0).subscribe(new HttpSubscriber<ReponseData<VideoEntity>>() {
            @Override
            protected void onSuccess(ReponseData<VideoEntity> data) {
                if (data == null) return;
                List<VideoEntity.VideoBean> video = data.getResult().getVideo();
                // Page 1 replaces both lists and overwrites the cache that init reads on the next
                // start; later pages append.
                if (reqPage == 1) {
                    mVideoList.clear();
                    ConfigManager.setVideoData(JSON.toJSONString(video));
                    videoAdapter.setItems(video);
                } else {
                    videoAdapter.addItems(video);
                }
                if (video != null) {
                    mVideoList.addAll(video);
                }
                if (mRefreshLayout != null) {
                    // A null or empty page marks the end so load-more stops; any non-empty page
                    // clears that flag again.
                    mRefreshLayout.setNoMoreData(video == null || video.size() == 0 ? true : false);
                }
                // Completes a jump requested through onEvent once the page holding the position
                // has arrived.
                if (isRefreshLoad) {
                    isRefreshLoad = false;
                    if (mGrideView != null) {
                        mGrideView.smoothScrollToPosition(refreshPos);
                    }
                }
                refreshComplete();
            }

            @Override
            protected void onFailure(ApiException e) {
                refreshComplete();
                // Undoes the increment from onLoadMore or onEvent so the failed page is requested
                // again next time. For example, if page 3 fails, page drops to 2 and the next
                // load-more asks for 3 again.
                if (page > 1) {
                    page--;
                }

            }
        });


    }

    private void refreshComplete() {
        if (mRefreshLayout != null) {
            // The spinner to stop is chosen from the current page: 1 means the call came from a
            // refresh, anything higher from load-more.
            if (page == 1) {
                mRefreshLayout.finishRefresh();
            } else {
                mRefreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void onResume() {
        // Drops any pending scroll so returning to the fragment does not jump to an old position.
        isRefreshLoad = false;
        super.onResume();
    }

    @Override
    public void onDestroy() {

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroy();
    }

    // Scrolls to the reported position, loading the next page if it is not loaded yet
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DirectPositionEvent event) {
        if (IConstant.SMALLVIDEO.equals(event.type)) {
            // A position that is already loaded scrolls directly; otherwise the next page is
            // fetched and the scroll deferred. For example, with 20 items, pos 20 loads page+1 and
            // scrolls once that page lands.
            if (videoAdapter.getDatas().size() > event.pos) {
                mGrideView.smoothScrollToPosition(event.pos);
            } else {
                refreshPos = event.pos;
                isRefreshLoad = true;
                page++;
                initData();
            }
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
        // Playback needs a user level above 0 and at least one loaded video; the current page, the
        // clicked position and the full list go to the player.
        if (ConfigManager.getUserLevel() > 0 && mVideoList.size() > 0) {
            VerticalVideoActivity.launch(getActivity(), IConstant.SMALLVIDEO, page
                    , position, mVideoList);
        } else {
            LiveUtils.getConfirmDialog(getActivity(), "您未达到1级，暂时不能观看", "如何升级", new LiveUtils.IDialogClickLister() {
                @Override
                public void itemClick(int position) {
                    // Only index 1 acts, opening the level screen with the user's current level.
                    if (position == 1) {
                        LevelActivity_.launch(getActivity(),ConfigManager.getUserLevel());
                    }
                }
            });
        }
    }
}
