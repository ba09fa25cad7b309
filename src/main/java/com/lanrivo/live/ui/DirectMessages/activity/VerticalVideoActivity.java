/*
 * Shows a swipeable, full-screen vertical pager of short videos, starting from a list, a page
 * number and a start index passed in by launch. One page view is built per VideoBean, so mViews
 * and mVideoList stay parallel and both are indexed by mCurrentItem, which nearly every method
 * reads. A single IjkVideoView is moved into the current page's container each time a swipe
 * settles, and reaching the last loaded page fetches and appends the next page of videos. The
 * follow, like, gift and comment buttons call MineRepo; their responses update both the page's
 * views and the shared VideoBean. The comment dialog loads comments and publishes a comment or a
 * reply, using the target ids set just before.
 */
package com.lanrivo.live.ui.DirectMessages.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrivo.live.R;
import com.lanrivo.live.album.ProgressDialogUtil;
import com.lanrivo.live.application.LiveApplication;
import com.lanrivo.live.common.base.BaseActivity;
import com.lanrivo.live.common.configsp.ConfigManager;
import com.lanrivo.live.common.constant.IConstant;
import com.lanrivo.live.common.control.view.BaseSmartRefreshLayout;
import com.lanrivo.live.event.DirectPositionEvent;
import com.lanrivo.live.net.ApiException;
import com.lanrivo.live.net.HttpSubscriber;
import com.lanrivo.live.net.ReponseData;
import com.lanrivo.live.net.repo.MineRepo;
import com.lanrivo.live.ui.DirectMessages.adapter.GiftPageAdapter;
import com.lanrivo.live.ui.DirectMessages.entity.CommentEntity;
import com.lanrivo.live.ui.DirectMessages.entity.GiftEntity;
import com.lanrivo.live.ui.DirectMessages.entity.PariseEntity;
import com.lanrivo.live.ui.DirectMessages.entity.PublishCommentEntity;
import com.lanrivo.live.ui.DirectMessages.entity.VideoEntity;
import com.lanrivo.live.ui.HomePage.activity.UserInfoActivity_;
import com.lanrivo.live.ui.HomePage.adapter.CommentAdapter;
import com.lanrivo.live.ui.Mine.entity.CancleAttentionEntity;
import com.lanrivo.live.ui.view.CustomGrideView;
import com.lanrivo.live.ui.view.DouYinAdapter;
import com.lanrivo.live.ui.view.DouYinController;
import com.lanrivo.live.ui.view.VerticalViewPager;
import com.lanrivo.live.utils.DateUtils;
import com.lanrivo.live.utils.GlideUtils;
import com.lanrivo.live.utils.LiveUtils;
import com.lanrivo.live.utils.LogUtils;
import com.lanrivo.live.utils.ToastUtils;
import com.dueeeke.videoplayer.listener.VideoListener;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.dueeeke.videoplayer.player.PlayerConfig;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers itself as the click listener for page buttons and dialog buttons, and dispatches by
 * view id in onClick. The refresh, load-more and item-click callbacks serve the list inside the
 * comment dialog.
 */
public class VerticalVideoActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener,
        OnRefreshLoadMoreListener, ListView.OnItemClickListener, ViewPager.OnPageChangeListener {

    VerticalViewPager mVerticalViewpager;
    /**
     * Assigned only in initCommentDialog, so this and mRefreshLayout stay null until the comment
     * dialog has been opened once.
     */
    ListView mListView;
    BaseSmartRefreshLayout mRefreshLayout;

    private View viewCoin, viewXiu;
    /**
     * These are the target of the next publishComment. writeComment sets the reply ids to 0 for a
     * top-level comment, and onItemClick fills them from the tapped comment for a reply.
     */
    private int commUsId, commVideoId, videoId;
    private TextView tvXiuDou, tvGameCoin;
    private RelativeLayout noData;
    /**
     * This is the comment-list page. A value of 1 makes initData replace the adapter items and
     * finish a refresh; higher values append and finish a load-more.
     */
    private int page = 1;
    private ViewPager vpGiftContainer;
    private LinearLayout ll_comment;
    private LinearLayout llCommentList;
    private EditText et_comment;
    private DouYinController mLiveVideoController;
    ImageView mCover;
    /**
     * This is the index of the page on screen, used for both mViews and mVideoList.
     */
    private int mCurrentItem;
    private List<View> mViews = new ArrayList<>();
    private DouYinAdapter mDouYinAdapter;
    private TextView comment, focusOn, playCount, commmentNum, like, gift, describe;
    private ImageView userPhoto, ivLike;
    private RelativeLayout cancleAct;
    private IjkVideoView mIjkVideoView;
    private CustomGrideView mGifGrideView;
    private CommentAdapter commentAdapter;
    /**
     * replyComment sets this to 1, and getComment reads it.
     */
    private int commentSelect = 0;
    /**
     * This is the index whose container currently holds the player. The scroll listener compares
     * it with mCurrentItem to avoid re-attaching to the same page.
     */
    private int mPlayingPosition;
    /**
     * This is the start index from the intent, or -1 when the extra is absent.
     */
    private int position;
    private List<GiftEntity> giftList = new ArrayList<GiftEntity>();
    private GiftPageAdapter giftPageAdapter;
    private Dialog commentDialog;
    private Dialog giftDialog;
    private String fromType;
    /**
     * The single drawable is used as the icon for every generated gift in showGiftDialog.
     */
    private int[] imgs = {
            R.drawable.default_headpic
    };
    /**
     * One view per gift grid page feeds the gift pager. grideList keeps the grids themselves so
     * that a selection on one page can clear the others.
     */
    private List<View> imageViewList = new ArrayList<>();
    private List<CustomGrideView> grideList = new ArrayList<>();
    private List<VideoEntity.VideoBean> mVideoList;
    private int winWidth = 0;
    private int winHeight = 0;
    /**
     * This is the last page of the video list already loaded. getListData asks for the page after
     * it.
     */
    private int videoPage;
    /**
     * This flag is true while a next-page request is in flight, so repeated selections of the last
     * page do not send duplicate requests.
     */
    private boolean isLoadingNext;

    /**
     * The list travels as a Serializable extra, so the List passed in must be a Serializable
     * implementation such as ArrayList, or the cast throws ClassCastException.
     */
    public static void launch(Context context, String type, int page, int position, List<VideoEntity.VideoBean> videoList) {
        final Intent intent = new Intent(context, VerticalVideoActivity.class);
        intent.putExtra("fromType", type);
        intent.putExtra("position", position);
        intent.putExtra("page", page);
        intent.putExtra("mVideoList", (Serializable) videoList);
        context.startActivity(intent);
    }

    /**
     * Pausing the activity pauses the shared player and hides the controller's play icon.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mIjkVideoView.pause();
        if (mLiveVideoController != null) {
            mLiveVideoController.getIvPlay().setVisibility(View.GONE);
        }
    }

    /**
     * The player is resumed, and the controller's select flag is cleared the same way startPlay
     * clears it before each start.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mIjkVideoView.resume();
        if (mLiveVideoController != null) {
            mLiveVideoController.setSelect(false);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The pager must be found before initView, because getImageData sets its adapter and current
     * item.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_act_video);
        mVerticalViewpager = (VerticalViewPager) findViewById(R.id.verticalviewpager);
        initView();
    }

    /**
     * Reads the intent extras, then creates the one player reused for every page, configured to
     * loop and driven by a DouYinController, before any page views exist. mVideoList must be
     * non-null, because getImageData iterates it.
     */
    @SuppressWarnings("unchecked")
    protected void initView() {
        position = getIntent().getIntExtra("position", -1);
        fromType = getIntent().getStringExtra("fromType");
        // 列表已加载到的页，翻到最后一条时从下一页接着取
        videoPage = getIntent().getIntExtra("page", 1);
        mVideoList = (List<VideoEntity.VideoBean>) getIntent().getSerializableExtra("mVideoList");
        // With a start index of -1, startPlay returns at its range check and setViewData returns
        // early, so nothing is bound until a page is selected.
        mCurrentItem = position;
        mIjkVideoView = new IjkVideoView(this);
        //播放器配置
        PlayerConfig playerConfig = new PlayerConfig.Builder()
                .setLooping()
                .build();
        mIjkVideoView.setPlayerConfig(playerConfig);
        mLiveVideoController = new DouYinController(this);
        mIjkVideoView.setVideoController(mLiveVideoController);
        getImageData();
    }

    /**
     * Inflates one page per bean in list order, so mViews.get(i) always belongs to
     * mVideoList.get(i). It then attaches the pager, installs the page-change listener, schedules
     * the first play and binds the start page. The fields mCover, userPhoto, gift and the others
     * end up pointing at the views of the last page built.
     */
    public void getImageData() {
        for (VideoEntity.VideoBean videoBean : mVideoList) {
            View view = LayoutInflater.from(this).inflate(R.layout.view_video_item, null);
            mCover = view.findViewById(R.id.cover_img);
            userPhoto = view.findViewById(R.id.userPhoto);
            focusOn = view.findViewById(R.id.focusOn);
            TextView userName = (TextView) view.findViewById(R.id.userName);
            userName.setText(videoBean.getAuthorName().toString().trim());
            gift = view.findViewById(R.id.gift);
            describe = view.findViewById(R.id.describe);
            like = view.findViewById(R.id.like);
            ivLike = view.findViewById(R.id.ivLike);
            cancleAct = view.findViewById(R.id.cancleAct);
            comment = view.findViewById(R.id.comment);
            // The local view and this.focusOn both resolve R.id.focusOn inside the same page, so
            // the text and the visibility land on one view.
            TextView focusOn = (TextView) view.findViewById(R.id.focusOn);
            focusOn.setText(videoBean.isGuanzhu() ? "已关注" : "关注");
            // The follow button is hidden on videos posted by the signed-in user.
            if (videoBean.getUsId() == ConfigManager.getUserId()) {
                this.focusOn.setVisibility(View.GONE);
            } else {
                this.focusOn.setVisibility(View.VISIBLE);
            }
            describe.setText(videoBean.getDescribe());
            GlideUtils.loadFullScreenImageView(this, videoBean.getCoverImgUrl(), mCover);
            GlideUtils.loadCircleImageView(this, videoBean.getAuthorImgUrl(), userPhoto);
            comment.setText("" + videoBean.getCommentCount());
            like.setText("" + videoBean.getLikeCount());
            gift.setText("" + videoBean.getAwardCount());
            ivLike.setImageResource(videoBean.isLike() ? R.drawable.video_icon_screen_like : R.drawable.av_list_like_icon);
            // These four route to onClick. The follow and like handlers are attached per page
            // later, in initSelectOperation and setViewData.
            comment.setOnClickListener(this);
            userPhoto.setOnClickListener(this);
            gift.setOnClickListener(this);
            cancleAct.setOnClickListener(this);
            mViews.add(view);
        }
        // The adapter wraps the same mViews list that getListData appends to before calling
        // notifyDataSetChanged.
        mDouYinAdapter = new DouYinAdapter(mViews);
        mVerticalViewpager.setAdapter(mDouYinAdapter);
        // This jump happens before the listener below is installed, so onPageSelected is not
        // called for the starting page. setViewData and the posted startPlay cover it instead.
        if (position != -1) {
            mVerticalViewpager.setCurrentItem(position);
        }
        mVerticalViewpager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mCurrentItem = position;
                mIjkVideoView.pause();
                // For example, with 10 videos loaded, selecting index 9 requests the next page
                // while the user watches the last one.
                if (mCurrentItem == mVideoList.size() - 1) {
                    getListData();
                }
                // The follow, gift and like handlers are rebound so that they act on the page just
                // selected.
                initSelectOperation();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                //滑动停止后切换到当前页播放
                EventBus.getDefault().post(new DirectPositionEvent(mCurrentItem, fromType));
                // If the swipe snapped back to the page already holding the player, nothing is
                // moved or restarted.
                if (mPlayingPosition == mCurrentItem) return;
                // The player moves only once the swipe has fully settled.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // The old stream is released before the player is moved. The parent is
                    // captured now, while startPlay below also detaches the player synchronously
                    // before adding it to the new container.
                    mIjkVideoView.release();
                    ViewParent viewParent = mIjkVideoView.getParent();
                    if (null != viewParent) {
                        if (viewParent instanceof FrameLayout) {
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    ((FrameLayout) viewParent).removeView(mIjkVideoView);
                                }
                            });
                        }
                    }
                    startPlay();
                }
            }

        });
        //播放器初始化完成再开始播放
        mVerticalViewpager.post(new Runnable() {
            @Override
            public void run() {
                startPlay();
            }
        });
        // Binds the start page's counts and its follow and like handlers, since onPageSelected did
        // not run for it.
        setViewData();
    }

    //为当前页绑定关注、礼物和点赞的点击事件
    private void initSelectOperation() {
        // The handlers capture this page's views. initFocusOn and initParise still read
        // mCurrentItem at click time to choose the video.
        View view = mViews.get(mCurrentItem);
        TextView focuson = (TextView) view.findViewById(R.id.focusOn);
        TextView giftView = (TextView) view.findViewById(R.id.gift);
        focuson.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initFocusOn(focuson);
                    }
                });
        // This replaces the activity listener set in getImageData with an equivalent call to
        // showGiftDialog.
        giftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGiftDialog();
            }
        });
        LinearLayout likeLayout = (LinearLayout) view.findViewById(R.id.llLike);
        TextView clickLike = (TextView) view.findViewById(R.id.like);
        ImageView clickIvLike = (ImageView) view.findViewById(R.id.ivLike);
        likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initParise(clickLike, clickIvLike);
            }
        });
    }

    /**
     * Moves the shared player into the current page: range check, thumbnail, reparenting, proxied
     * URL, start, and then a loading dialog that the video listener dismisses.
     */
    private void startPlay() {
        // For example, with 5 pages, an index of -1 or 5 returns here without touching the player.
        if (0 > mCurrentItem || mViews.size() <= mCurrentItem) return;
        View view = mViews.get(mCurrentItem);
        FrameLayout container = (FrameLayout) view.findViewById(R.id.container);
        mCover = (ImageView) view.findViewById(R.id.cover_img);
        mLiveVideoController.setSelect(false);
        if (mCover != null) {
            // The controller thumbnail is loaded only once the page cover already has a drawable.
            if (mCover.getDrawable() != null) {
                ImageView thumb = mLiveVideoController.getThumb();
                GlideUtils.loadFullScreenImageView(this, mVideoList.get(mCurrentItem).getCoverImgUrl(), thumb);
            }
        }
        // A View that still has a parent makes addView throw IllegalStateException. This clears
        // every child of the old parent, not only the player.
        ViewGroup parent = (ViewGroup) mIjkVideoView.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }
        container.addView(mIjkVideoView);
        // The play URL is the one returned by the application's proxy for the bean's video URL,
        // not the raw URL.
        String proxyUrl = LiveApplication.getProxy(this).getProxyUrl(mVideoList.get(mCurrentItem).getVideoPlayUrl());
        mIjkVideoView.setUrl(proxyUrl);
        mIjkVideoView.setScreenScale(5);
        mIjkVideoView.start();
        // Failures while showing the loading dialog are swallowed so that playback still proceeds.
        try {
            ProgressDialogUtil.showDialog(this);
        } catch (Exception e) {
        }
        // The loading dialog is dismissed on both prepare and error, and only while the activity
        // is not finishing.
        mIjkVideoView.setVideoListener(new VideoListener() {
            @Override
            public void onPrepared() {
                // 视频准备完毕，关闭加载框
                try {
                    if (!isFinishing()) {
                        ProgressDialogUtil.dismissDialog();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onInfo(int what, int extra) {

            }

            @Override
            public void onComplete() {
                LogUtils.d("***********onComplete");
            }

            @Override
            public void onError() {
                try {
                    if (!isFinishing()) {
                        ProgressDialogUtil.dismissDialog();
                    }
                } catch (Exception e) {
                }
            }
        });
        // This is recorded after the start so that a later scroll-state callback for the same
        // index skips the move.
        mPlayingPosition = mCurrentItem;
    }

    /**
     * Rebinds the current page from its bean: the counts, description, like icon, follow text and
     * visibility, and the avatar. It also attaches the follow and like handlers. Each guard
     * returns silently without binding.
     */
    private void setViewData() {
        View view = null;
        // An out-of-range index, for example -1 when no start position was passed, throws inside
        // get and is turned into an early return.
        try {
            view = mViews.get(mCurrentItem);
        } catch (Exception e) {
            view = null;
        }
        if (null == view) {
            return;
        }
        if (mVideoList == null || mCurrentItem < 0) {
            return;
        }
        if (mVideoList.get(mCurrentItem) == null) {
            return;
        }
        VideoEntity.VideoBean videoBean = mVideoList.get(mCurrentItem);
        ((TextView) view.findViewById(R.id.comment)).setText("" + videoBean.getCommentCount());
        ((TextView) view.findViewById(R.id.like)).setText("" + videoBean.getLikeCount());
        ((TextView) view.findViewById(R.id.gift)).setText("" + videoBean.getAwardCount());
        ((TextView) view.findViewById(R.id.describe)).setText(videoBean.getDescribe());
        ((ImageView) view.findViewById(R.id.ivLike)).setImageResource(videoBean.isLike() ? R.drawable.video_icon_screen_like : R.drawable.av_list_like_icon);
        ((TextView) view.findViewById(R.id.focusOn)).setText(videoBean.isGuanzhu() ? "已关注" : "关注");
        GlideUtils.loadCircleImageView(this, videoBean.getAuthorImgUrl(), (ImageView) view.findViewById(R.id.userPhoto));
        if (videoBean.getUsId() == ConfigManager.getUserId()) {
            view.findViewById(R.id.focusOn).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.focusOn).setVisibility(View.VISIBLE);
        }
        TextView focuson = (TextView) view.findViewById(R.id.focusOn);
        focuson.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initFocusOn(focuson);
                    }
                });
        LinearLayout likeLayout = (LinearLayout) view.findViewById(R.id.llLike);
        TextView clickLike = (TextView) view.findViewById(R.id.like);
        ImageView clickIvLike = (ImageView) view.findViewById(R.id.ivLike);
        likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initParise(clickLike, clickIvLike);
            }
        });
    }

    /**
     * Toggles following of the current video's author. A followed author sends "quxiao" and an
     * unfollowed one sends "guanzhu". On success the button text and the bean's flag flip; on
     * failure both stay as they were.
     */
    private void initFocusOn(TextView focusOn) {
        if (mVideoList == null || mCurrentItem < 0) {
            return;
        }
        if (mVideoList.get(mCurrentItem) == null) {
            return;
        }
        boolean isGuanzhu = mVideoList.get(mCurrentItem).isGuanzhu();
        int usId = mVideoList.get(mCurrentItem).getUsId();
        final VideoEntity.VideoBean videoBean = mVideoList.get(mCurrentItem);
        String type = isGuanzhu ? "quxiao" : "guanzhu";
        MineRepo.getInstance().cancleAttention(usId, type)
                .subscribe(new HttpSubscriber<ReponseData<CancleAttentionEntity>>() {
                    @Override
                    protected void onSuccess(ReponseData<CancleAttentionEntity> reponseData) {
                        if (reponseData == null) return;
                        // The new text comes from the flag captured at click time, not from the
                        // response.
                        focusOn.setText(isGuanzhu ? "关注" : "已关注");
                        ToastUtils.showCorrectImage(reponseData.getResult().getMsg());
                        // This writes to the video that was current when the button was clicked.
                        videoBean.setGuanzhu(!isGuanzhu);
                    }

                    @Override
                    protected void onFailure(ApiException e) {
                    }
                });
    }

    /**
     * Rebuilds the gift data on every open: 46 placeholder gifts, each with the same icon, where
     * even numbers pass "1" and odd numbers pass "2". A new dialog is created each time, anchored
     * to the bottom, full width and 700 pixels tall.
     */
    private void showGiftDialog() {
        // Clearing these lists keeps repeated opens from stacking extra gifts and pager pages.
        if (giftList != null) {
            giftList.clear();
        }
        if (imageViewList != null) {
            imageViewList.clear();
        }
        GiftEntity giftEntity = null;
        for (int i = 1; i <= 46; i++) {
            giftEntity = new GiftEntity("" + i,
                    "礼物" + i, (i % 2 == 0 ? "1" : "2"),
                    i + "", imgs[0]);
            giftList.add(giftEntity);
        }
        giftDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_dialog_gift, null);
        initGiftDialog(view);
        giftDialog.setContentView(view);
        Window window = giftDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.height = 700;
        window.setAttributes(windowParams);
        giftDialog.show();
    }

    /**
     * Toggles the like on the current video. A liked video sends "quxiao" and an unliked one sends
     * "dianzan". On success the count shown is the server's likeCount, the icon comes from the
     * flag captured at click time, and the bean's flag flips.
     */
    private void initParise(TextView view, ImageView iv) {
        final TextView clickLike = view;
        final ImageView clickIvLike = iv;
        final boolean isLike = mVideoList.get(mCurrentItem).isLike();
        String type = isLike ? "quxiao" : "dianzan";
        int videoId = mVideoList.get(mCurrentItem).getVideoId();
        final VideoEntity.VideoBean videoBean = mVideoList.get(mCurrentItem);
        MineRepo.getInstance().getParise(videoId, type)
                .subscribe(new HttpSubscriber<ReponseData<PariseEntity>>() {
                    @Override
                    protected void onSuccess(ReponseData<PariseEntity> reponseData) {
                        if (reponseData == null) return;
                        clickLike.setText("" + reponseData.getResult().getLikeCount());
                        clickIvLike.setImageResource(isLike ? R.drawable.av_list_like_icon : R.drawable.video_icon_screen_like);
                        videoBean.setLike(!isLike);
                    }

                    @Override
                    protected void onFailure(ApiException e) {
                    }
                });
    }

    /**
     * Binds the currency tabs, then builds one grid page per eight gifts and hands their views to
     * the gift pager. An empty list returns before any page is built, so the pager gets no
     * adapter.
     */
    private void initGiftDialog(View view) {
        view.findViewById(R.id.xiuDou).setOnClickListener(this);
        view.findViewById(R.id.gameCoin).setOnClickListener(this);
        tvXiuDou = (TextView) view.findViewById(R.id.tvXiuDou);
        tvGameCoin = (TextView) view.findViewById(R.id.tvGameCoin);
        viewCoin = view.findViewById(R.id.viewCoin);
        viewXiu = view.findViewById(R.id.viewXiu);
        vpGiftContainer = (ViewPager) view.findViewById(R.id.vp_gift_container);
        if (giftList == null) {
            return;
        }
        if (giftList.size() == 0) {
            return;
        }
        // The page count is ceiling(size / 8). For example, 46 gifts give (46 - 1) / 8 + 1 = 5 + 1
        // = 6 pages, and 8 gifts give 0 + 1 = 1 page.
        for (int i = 0; i < (giftList.size() - 1) / 8 + 1; i++) {
            initGrideView(i);
        }

        giftPageAdapter = new GiftPageAdapter();
        giftPageAdapter.setData(imageViewList);
        giftPageAdapter.notifyDataSetChanged();
        vpGiftContainer.setAdapter(giftPageAdapter);
    }

    /**
     * Each grid receives its page index. When a gift is picked, every grid whose getType differs
     * from the reported index has its adapter cleared, so only one selection shows across pages.
     */
    private void initGrideView(int index) {
        mGifGrideView = new CustomGrideView(this, giftList, index);
        grideList.add(mGifGrideView);
        mGifGrideView.setOnGiftSelectCallBack(new CustomGrideView.EffectGiftCallBack() {

            @Override
            public void effectGiftId(String gift_id, String gift_name, String style, int index) {
                for (CustomGrideView view : grideList) {
                    if (view != null) {
                        if (view.getType() != index) {
                            view.clearAdapter();
                        }
                    }
                }
            }
        });
        imageViewList.add(mGifGrideView.getViews());
    }

    /**
     * The shared player is released when the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mIjkVideoView.release();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resetting to 1 makes initData replace the list and finish the refresh indicator.
        page = 1;
        initData();
    }

    /**
     * Requests the comments of the current video. The first page replaces the adapter items and
     * shows noData when empty; later pages append. Both the success and failure paths call
     * refreshComplete so the indicator stops.
     */
    private void initData() {
        int videoId = mVideoList.get(mCurrentItem).getVideoId();
        MineRepo.getInstance().getCommentList(videoId).
                subscribe(new HttpSubscriber<ReponseData<CommentEntity>>() {
                    @Override
                    protected void onSuccess(ReponseData<CommentEntity> commentEntityReponseData) {
                        if (commentEntityReponseData == null) return;
                        List<CommentEntity.CommentBean> comment = commentEntityReponseData.getResult().getComment();
                        if (page == 1) {
                            if (comment == null || comment.size() == 0) {
                                noData.setVisibility(View.VISIBLE);
                                mListView.setEmptyView(noData);
                            }
                            commentAdapter.setItems(comment);
                        } else {
                            commentAdapter.addItems(comment);
                        }
                        // An empty or null result marks the list as having no more data. For
                        // example, a page with 0 comments sets it to true.
                        mRefreshLayout.setNoMoreData(comment == null || comment.size() == 0 ? true : false);
                        refreshComplete();
                    }

                    @Override
                    protected void onFailure(ApiException e) {
                        refreshComplete();
                    }
                });
    }

    /**
     * Chooses which indicator to stop from page: 1 finishes the refresh, and anything higher
     * finishes the load-more.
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
     * Makes the tapped row the reply target: its comment id and author id, plus the current
     * video's id. The list position indexes the adapter's data directly.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String nickName = commentAdapter.getDatas().get(position).getNickName();
        commUsId = commentAdapter.getDatas().get(position).getCommUsId();
        commVideoId = commentAdapter.getDatas().get(position).getCommId();
        videoId = mVideoList.get(mCurrentItem).getVideoId();
        replyComment(nickName);

    }

    /**
     * Swaps the list for the input row, focuses it and raises the keyboard. The hint names the
     * person being replied to.
     */
    private void replyComment(String nickName) {
        llCommentList.setVisibility(View.GONE);
        ll_comment.setVisibility(View.VISIBLE);
        et_comment.requestFocus();
        commentSelect = 1;
        InputMethodManager m = (InputMethodManager) et_comment.getContext().getSystemService(INPUT_METHOD_SERVICE);
        // toggleSoftInput shows the keyboard when it is hidden. HIDE_NOT_ALWAYS lets a later
        // toggle hide it unless it was forced open.
        m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        et_comment.setHint("回复 " + nickName);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Index 0 maps to state 0, and every other index maps to state 1.
     */
    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            updateState(0);
        } else {
            updateState(1);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // The page is raised before the call so that refreshComplete finishes the load-more
        // indicator rather than the refresh.
        page++;
        initData();
    }

    /**
     * Sends the text with whatever target ids writeComment or onItemClick set last. On success it
     * closes the keyboard, closes the dialog and shows the server's new comment count.
     */
    private void publishComment(String content) {
        MineRepo.getInstance().publishComment(content, videoId, commVideoId, commUsId)
                .subscribe(new HttpSubscriber<ReponseData<PublishCommentEntity>>() {
                    @Override
                    protected void onSuccess(ReponseData<PublishCommentEntity> reponseData) {
                        if (reponseData == null) return;
                        LiveUtils.closeKey(VerticalVideoActivity.this);
                        if (commentDialog != null) {
                            commentDialog.dismiss();
                        }
                        int commentCount = reponseData.getResult().getCommentCount();
                        // commmentNum belongs to the comment dialog. This is reached only through
                        // that dialog's confirm button, so it has been bound.
                        commmentNum.setText("评论 " + commentCount);
                        ToastUtils.showCorrectImage("评论成功!");
                    }

                    @Override
                    protected void onFailure(ApiException e) {
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm:
                getComment();
                break;
            case R.id.cancle:
                if (commentDialog != null) {
                    commentDialog.dismiss();
                }
                break;
            case R.id.xiuDou:
                upDataState(0);
                break;
            case R.id.gameCoin:
                upDataState(1);
                break;
            case R.id.cancleAct:
                finish();
                break;
            case R.id.gift:
                showGiftDialog();
                break;
            case R.id.comment:
                // Guards against an empty list or an out-of-range index before building the
                // dialog.
                if (mVideoList == null || mCurrentItem < 0 || mVideoList.size() <= mCurrentItem) {
                    return;
                }
                showCommentDialog();
                break;
            case R.id.userPhoto:
                if (mVideoList == null || mCurrentItem < 0 || mVideoList.size() <= mCurrentItem) {
                    return;
                }
                // Opens the profile of the current video's author.
                UserInfoActivity_.launch(this, mVideoList.get(mCurrentItem).getUsId());
                break;
            case R.id.dialogComment:
                writeComment();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the input row for a new top-level comment. Zeroing both reply ids makes publishComment
     * target the video itself rather than a comment.
     */
    private void writeComment() {
        llCommentList.setVisibility(View.GONE);
        ll_comment.setVisibility(View.VISIBLE);
        et_comment.requestFocus();
        InputMethodManager m = (InputMethodManager) et_comment.getContext().getSystemService(INPUT_METHOD_SERVICE);
        m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        videoId = mVideoList.get(mCurrentItem).getVideoId();
        commVideoId = 0;
        commUsId = 0;
    }

    /**
     * Creates a new bottom-anchored, full-width dialog on each open. It is bound by
     * initCommentDialog before its content is set, which also starts the first comment load.
     */
    public void showCommentDialog() {
        commentDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_dialog_comment, null);
        initCommentDialog(inflate);
        commentDialog.setContentView(inflate);
        Window dialogWindow = commentDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The dialog takes half the screen height; for example, a 1920-pixel screen gives 960.
        attributes.height = LiveUtils.getScreenHeight(this) / 2;
        dialogWindow.setAttributes(attributes);
        commentDialog.show();
    }

    private void updateState(int position) {
    }

    /**
     * Highlights the tapped currency tab and dims the other: 0 is the xiuDou tab and 1 is the
     * gameCoin tab. Any other value changes nothing.
     */
    private void upDataState(int position) {
        switch (position) {
            case 0:
                tvXiuDou.setTextColor(Color.parseColor("#eb2f7d"));
                tvGameCoin.setTextColor(Color.parseColor("#ffffff"));
                viewXiu.setBackgroundResource(R.color.colorePurple);
                viewCoin.setBackgroundResource(R.color.transparent);
                break;
            case 1:
                tvGameCoin.setTextColor(Color.parseColor("#eb2f7d"));
                tvXiuDou.setTextColor(Color.parseColor("#ffffff"));
                viewCoin.setBackgroundResource(R.color.colorePurple);
                viewXiu.setBackgroundResource(R.color.transparent);
                break;
        }
    }

    /**
     * Trims the input, so text made only of whitespace is rejected with a toast before any request
     * is sent.
     */
    private void getComment() {
        String content = et_comment.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showErrorImage("请输入内容！");
            return;
        }
        int type = commentSelect;
        publishComment(content);
    }

    /**
     * Binds the dialog's views and routes its buttons to onClick and its list taps to onItemClick.
     * Pull-to-refresh and load-more are both switched off. The header shows the current video's
     * comment count and its play count with the creation date.
     */
    private void initCommentDialog(View inflate) {
        mListView = inflate.findViewById(R.id.mListView);
        noData = inflate.findViewById(R.id.noData);
        mRefreshLayout = inflate.findViewById(R.id.mRefreshLayout);
        et_comment = inflate.findViewById(R.id.et_comment);
        ll_comment = inflate.findViewById(R.id.ll_comment);
        playCount = inflate.findViewById(R.id.playCount);
        commmentNum = inflate.findViewById(R.id.commmentNum);
        llCommentList = inflate.findViewById(R.id.llCommentList);
        commentAdapter = new CommentAdapter(this);
        mListView.setAdapter(commentAdapter);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        inflate.findViewById(R.id.cancle).setOnClickListener(this);
        inflate.findViewById(R.id.confirm).setOnClickListener(this);
        ll_comment.setOnClickListener(this);
        inflate.findViewById(R.id.dialogComment).setOnClickListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mListView.setOnItemClickListener(this);
        commmentNum.setText("评论" + mVideoList.get(mCurrentItem).getCommentCount());
        playCount.setText(mVideoList.get(mCurrentItem).getPlayCount() + "播放 " + (DateUtils.getDateTimeYYMMDD(mVideoList.get(mCurrentItem).getCreatTime())));
        // This loads the comments using the current value of page.
        initData();
    }

    /**
     * 翻到已加载的最后一条时取下一页，接在列表和页面后面；空页表示到底了
     */
    public void getListData() {
        // Returns while a request is already in flight. The flag is cleared in both callbacks.
        if (isLoadingNext) return;
        isLoadingNext = true;
        // 从个人主页打开时只翻这个作者的视频，小视频页翻全部
        int id = IConstant.USERINFOVIDEO.equals(fromType) ? mVideoList.get(mCurrentItem).getUsId() : 0;
        // Requests the page after videoPage, which advances only when the result is non-empty. For
        // example, with videoPage 2 this asks for page 3; items make videoPage 3, while an empty
        // result keeps it at 2 and the next visit to the last page asks for 3 again.
        MineRepo.getInstance().getVideo(videoPage + 1, id)
                .subscribe(new HttpSubscriber<ReponseData<VideoEntity>>() {
                    @Override
                    protected void onSuccess(ReponseData<VideoEntity> data) {
                        // The flag is cleared before the null and empty returns, so a later
                        // selection of the last page can retry.
                        isLoadingNext = false;
                        if (data == null) return;
                        List<VideoEntity.VideoBean> video = data.getResult().getVideo();
                        if (video == null || video.size() == 0) return;
                        videoPage++;
                        // Each bean and its page are appended in the same order, which keeps
                        // mVideoList and mViews parallel for mCurrentItem.
                        for (VideoEntity.VideoBean videoBean : video) {
                            mVideoList.add(videoBean);
                            mViews.add(createPage(videoBean));
                        }
                        mDouYinAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFailure(ApiException e) {
                        isLoadingNext = false;
                    }
                });
    }

    // 新取到的一条视频的页面，内容和点击与 getImageData 里建的页面相同
    private View createPage(VideoEntity.VideoBean videoBean) {
        // Unlike getImageData, this leaves the fields mCover, userPhoto and the others untouched
        // and works only on the new view.
        View view = LayoutInflater.from(this).inflate(R.layout.view_video_item, null);
        ((TextView) view.findViewById(R.id.userName)).setText(videoBean.getAuthorName().trim());
        ((TextView) view.findViewById(R.id.focusOn)).setText(videoBean.isGuanzhu() ? "已关注" : "关注");
        view.findViewById(R.id.focusOn).setVisibility(videoBean.getUsId() == ConfigManager.getUserId() ? View.GONE : View.VISIBLE);
        ((TextView) view.findViewById(R.id.describe)).setText(videoBean.getDescribe());
        GlideUtils.loadFullScreenImageView(this, videoBean.getCoverImgUrl(), (ImageView) view.findViewById(R.id.cover_img));
        GlideUtils.loadCircleImageView(this, videoBean.getAuthorImgUrl(), (ImageView) view.findViewById(R.id.userPhoto));
        ((TextView) view.findViewById(R.id.comment)).setText("" + videoBean.getCommentCount());
        ((TextView) view.findViewById(R.id.like)).setText("" + videoBean.getLikeCount());
        ((TextView) view.findViewById(R.id.gift)).setText("" + videoBean.getAwardCount());
        ((ImageView) view.findViewById(R.id.ivLike)).setImageResource(videoBean.isLike() ? R.drawable.video_icon_screen_like : R.drawable.av_list_like_icon);
        // Follow and like are not wired here. initSelectOperation attaches them when this page is
        // selected.
        for (int id : new int[]{R.id.comment, R.id.userPhoto, R.id.gift, R.id.cancleAct}) {
            view.findViewById(id).setOnClickListener(this);
        }
        return view;
    }
}
