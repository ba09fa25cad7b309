/*
 * Runs the shared part of a live-room screen on the NIM chat-room SDK. It enters the room, binds
 * the common views, and turns incoming chat-room messages into gift effects, PK scores and ranking
 * avatars, noble and guardian entrances, mic-link slot changes and chat lines. Subclasses supply
 * the layouts and fill the abstract and empty hooks, while this class owns the member profile
 * dialog with its follow, mute, ban, report and private-message actions. PK gifts, PK rankings and
 * entrances each wait in a queue that is drained one item at a time behind a busy flag. onCreate
 * registers the observers, the entry callbacks use views that findViews binds, and onDestroy
 * unregisters everything.
 */
package com.lanrivo.live.ui.HomePage.activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanrivo.live.R;
import com.lanrivo.live.common.configsp.ConfigManager;
import com.lanrivo.live.common.constant.IConstant;
import com.lanrivo.live.event.RemoveMuteEvent;
import com.lanrivo.live.event.TaskFinishEvent;
import com.lanrivo.live.net.ApiException;
import com.lanrivo.live.net.HttpSubscriber;
import com.lanrivo.live.net.ReponseData;
import com.lanrivo.live.net.repo.MineRepo;
import com.lanrivo.live.ui.HomePage.adapter.AdminMemberAdapter;
import com.lanrivo.live.ui.HomePage.adapter.GiftAdapter;
import com.lanrivo.live.ui.HomePage.adapter.MemberAdapter;
import com.lanrivo.live.ui.HomePage.entity.AdminListEntity;
import com.lanrivo.live.ui.HomePage.entity.AnimationEntity;
import com.lanrivo.live.ui.HomePage.entity.MuteAndBlackListEntity;
import com.lanrivo.live.ui.HomePage.entity.NobleListEntity;
import com.lanrivo.live.ui.HomePage.entity.PkListEntity;
import com.lanrivo.live.ui.HomePage.entity.RequestGuardianEntity;
import com.lanrivo.live.ui.HomePage.giftanimation.AudienceAnimation;
import com.lanrivo.live.ui.HomePage.giftanimation.GiftControl;
import com.lanrivo.live.ui.HomePage.giftanimation.NoticeAnimation;
import com.lanrivo.live.ui.HomePage.giftanimation.widget.CustormAnim;
import com.lanrivo.live.ui.HomePage.giftanimation.widget.GiftModel;
import com.lanrivo.live.ui.Mine.activity.LevelActivity;
import com.lanrivo.live.ui.Mine.entity.CancleAttentionEntity;
import com.lanrivo.live.ui.Mine.entity.FaceBack;
import com.lanrivo.live.ui.Mine.entity.MineEntity;
import com.lanrivo.live.ui.view.dialog.ShowDialog;
import com.lanrivo.live.ui.view.dialog.ShowLiveListDialog;
import com.lanrivo.live.ui.view.upmarquee.EasyLayoutScroll;
import com.lanrivo.live.utils.GlideUtils;
import com.lanrivo.live.utils.GsonUtils;
import com.lanrivo.live.utils.LiveUtils;
import com.lanrivo.live.utils.LogUtils;
import com.lanrivo.live.utils.ToastUtils;
import com.lanrivo.live.utils.compare.CompareUtils;
import com.lanrivo.live.widget.UPMarqueeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nim.chatroom.demo.DemoCache;
import com.netease.nim.chatroom.demo.UserInfoData;
import com.netease.nim.chatroom.demo.base.util.ScreenUtil;
import com.netease.nim.chatroom.demo.base.util.log.LogUtil;
import com.netease.nim.chatroom.demo.entertainment.constant.GiftType;
import com.netease.nim.chatroom.demo.entertainment.constant.LiveType;
import com.netease.nim.chatroom.demo.entertainment.constant.PushMicNotificationType;
import com.netease.nim.chatroom.demo.entertainment.entity.TaskEntity;
import com.netease.nim.chatroom.demo.entertainment.event.MsgClickEvent;
import com.netease.nim.chatroom.demo.entertainment.helper.ChatRoomMemberCache;
import com.netease.nim.chatroom.demo.entertainment.module.ConnectedAttachment;
import com.netease.nim.chatroom.demo.entertainment.module.DefinedAttachment;
import com.netease.nim.chatroom.demo.entertainment.module.DisconnectAttachment;
import com.netease.nim.chatroom.demo.entertainment.module.GiftAttachment;
import com.netease.nim.chatroom.demo.entertainment.module.GuardianAttachment;
import com.netease.nim.chatroom.demo.entertainment.module.LikeAttachment;
import com.netease.nim.chatroom.demo.entertainment.module.NobleAttachment;
import com.netease.nim.chatroom.demo.entertainment.module.PKGiftAttachment;
import com.netease.nim.chatroom.demo.entertainment.module.PKListAttachment;
import com.netease.nim.chatroom.demo.im.session.Container;
import com.netease.nim.chatroom.demo.im.session.ModuleProxy;
import com.netease.nim.chatroom.demo.im.session.actions.BaseAction;
import com.netease.nim.chatroom.demo.im.session.emoji.MoonUtil;
import com.netease.nim.chatroom.demo.im.session.input.InputConfig;
import com.netease.nim.chatroom.demo.im.session.input.InputPanel;
import com.netease.nim.chatroom.demo.im.ui.periscope.PeriscopeLayout;
import com.netease.nim.chatroom.demo.permission.MPermission;
import com.netease.nim.chatroom.demo.view.HorizontalListView;
import com.netease.nim.chatroom.demo.view.ZzHorizontalProgressBar;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.avchat.AVChatStateObserver;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatTextureViewRenderer;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.constant.MemberType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.friend.FriendServiceObserve;
import com.netease.nimlib.sdk.friend.model.BlackListChangedNotify;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.opensource.svgaplayer.SVGAImageView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Random;
import java.util.Timer;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.ui.widget.DanmakuView;

import me.jessyan.autosize.internal.CancelAdapt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Abstract base for the room screens. It implements ModuleProxy, so the chat Container built in
 * findInputViews routes sends and panel expand/collapse back to this class. It also implements
 * CancelAdapt, which opts the screen out of AutoSize's density adaptation.
 */
public abstract class BaseLiveActivity extends LiveTActivity implements ModuleProxy,
        AVChatStateObserver, CancelAdapt {

    /**
     * Layout resource that findControlViews inflates and appends at full width to
     * controlContainer. onConfigurationChanged empties the container before inflating it again, so
     * the container holds only one copy.
     */
    protected abstract int getControlLayout();

    private static final String TAG = BaseLiveActivity.class.getSimpleName();

    // constant
    protected static final String EXTRA_ROOM_ID = "ROOM_ID";
    protected static final String EXTRA_CREATOR = "EXTRA_CREATOR";
    protected static final String EXTRA_MODE = "EXTRA_MODE";
    protected static final String EXTRA_MEETING_NAME = "EXTRA_MEETING_NAME";
    protected static final String EXTRA_URL = "EXTRA_URL";
    protected static final String AVATAR_DEFAULT = "avatar_default";
    protected final int LIVE_PERMISSION_REQUEST_CODE = 100; // 打开直播间所需权限

    private static final int FETCH_ONLINE_PEOPLE_COUNTS_DELTA = 10 * 1000; // 10s间隔

    /**
     * requestLivePermission asks for all of these in one call with LIVE_PERMISSION_REQUEST_CODE:
     * storage read and write, camera, microphone and phone state.
     */
    protected static final String[] LIVE_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_PHONE_STATE
    };


    //view
    protected RelativeLayout rlAnchorBg;
    protected RelativeLayout anchorRootView;
    protected FrameLayout rootView;
    protected TextView roomName;
    protected ImageView masterHead;
    protected TextView masterNameText;
    protected TextView liveName;
    protected TextView creatorLevel;
    protected TextView onlineCountText;
    protected ViewGroup roomOwnerLayout;
    protected LinearLayout message_list_view_layout;
    protected ImageButton shareBtn;
    protected RelativeLayout liveDetail;
    protected TextView adminNum;
    protected TextView focusOn;
    /**
     * Horizontal list of room members fed by MemberAdapter. Tapping an item opens the member
     * profile dialog, except for an item whose account is "-1".
     */
    RecyclerView recyclerView;
    MemberAdapter memberAdapter;
    AdminMemberAdapter adminMemberAdapter;
    private EditText messageEditText;
    protected ChatRoomMsgListPanel messageListPanel;
    protected ImageButton giftBtn;
    protected ZzHorizontalProgressBar pKProgressBar;
    protected RelativeLayout pkLayout;
    protected TextView videoPkDuration;
    protected ViewGroup roomNameLayout;
    protected ViewGroup rlRoomOwnerLayout;
    /**
     * Set to null after release in onBackPressed and onDestroy, so onResume and onPause check it
     * before pausing or resuming the danmaku view.
     */
    private DanmakuView mDanmakuView;
    protected PeriscopeLayout periscopeLayout;
    protected LinearLayout llAdmin;
    protected RelativeLayout  llGuardian;
    protected UPMarqueeView upMarqueeView;
    /**
     * getLiveMode sets this to VIDEO_TYPE when the room is entered. showModeLayout picks the video
     * or audio background from it, and the input button refuses to open while it is NOT_ONLINE.
     */
    protected LiveType liveType;

    protected HorizontalListView horizontalListView; // 礼物
    protected TextView giftTotalCount; // 礼物总收入
    protected ImageView toPKResult; // PK结果界面
    protected ImageView fromPKResult; // PK结果界面
    protected TextView pkFromNmu;
    protected TextView pkToNum;
    protected TextView pkFromTv;
    protected TextView pkToTv;
    protected ViewGroup liveFinishLayout;
    protected View liveFinishBtn;
    protected ImageView finish_head_image;
    protected TextView finishNameText;
    protected TextView finishTipText;
    protected ImageView ivTaskFinish;
    protected EasyLayoutScroll easyLayoutScroll;
    protected CompareUtils compareUtils;
    private RelativeLayout rl_notice;

    protected ImageView ivOursOne;
    protected ImageView ivOursTwo;
    protected ImageView ivOursThree;
    protected ImageView ivOursFour;
    protected ImageView ivOthresOne ;
    protected ImageView ivOthresTwo ;
    protected ImageView ivOthresThree ;
    protected ImageView ivOthresFour ;
    protected RelativeLayout oursTuanmie;
    protected RelativeLayout othersTuanmie;
    protected ImageView preparedImage ;
    protected TextView preparedText ;

    // 视频模式显示布局
    protected ViewGroup videoModeBgLayout;
    // 语音模式显示布局
    protected ViewGroup audioModeBgLayout;
    protected ImageButton ic_beauty_btn;

    @Override
    public boolean isLongClickEnabled() {
        return false;
    }

    //参数
    protected boolean isPk ;
    protected boolean isShowDialog;
    /**
     * Compared with AVChatType.AUDIO's value to choose the audio or video wording for the mic-link
     * close confirmation and the closing text. Any other value gets the video wording.
     */
    protected int style; // 语音/视频模式
    protected boolean isCreator;
    /**
     * Set in onDestroy. enterRoom returns at once while it is true, so no chat-room login starts
     * for a screen that is being torn down.
     */
    protected boolean isDestroyed ;
    /**
     * Null until enterRoom succeeds. Click and message handlers read the creator account from it,
     * and many of them return early while it is still null.
     */
    protected ChatRoomInfo roomInfo;
    protected String creatorIdFrom;
    protected String creatorIdTo;
    /**
     * Gift totals of the two PK sides, taken from the latest PKGiftAttachment. showPkProgress
     * turns them into the progress percentage and the two score labels.
     */
    protected int giftPricefrom;
    protected int giftPriceto;

    protected String roomId; // 房间id
    protected int screenOrientation;
    protected String meetingName;
    protected String userBgUrl;
    protected String notify;
    protected String masterNick;
    /**
     * True when no entrance animation is running. startGuardianNobleSvga clears it while an SVGA
     * plays, and the completion callbacks set it back before taking the next queued entry.
     */
    private boolean nobleFree = true;
    /**
     * Running income shown in giftTotalCount. showCurDateAccount seeds it from the server's
     * figure, and each DefinedAttachment message adds price times count to it.
     */
    protected int giftAccountTotal = 0;
    protected int playCount = 0;

    protected InputPanel inputPanel;
    protected TextView inputBtn;

    // input
    protected LinearLayout controlContainer;

    // 互动
    protected TextView interactionBtn;
    protected LinearLayout creatorConList;
    protected ImageView pk_vs;
    protected long PkIime = 480000;
    protected long PublishIime = 180000;
    protected SVGAImageView gift_gif;
    protected SVGAImageView audienceIn;
    protected SVGAImageView nobleIn;

    /**
     * Number of mic-link slots; interactionGroupView is sized from it. The switch in
     * findInteractionViews only has layout ids for indices 0 to 2.
     */
    protected int maxInteractionMembers = 3;
    private ViewGroup interaction_group_layout;
    protected InteractionView[] interactionGroupView = new InteractionView[maxInteractionMembers];
    /**
     * Set when a slot shows a mic-link user and cleared by resetConnectionView. While it is true
     * and the viewer is the creator, expanding the input panel hides the slot views and collapsing
     * it shows them again.
     */
    protected boolean isOnMic = false;
    protected boolean isMeOnMic = false;
    protected GiftAdapter adapter;
    protected boolean currentStart = false;
    protected boolean isDanmakuShow = true;
    protected boolean isTrans = false;

    //主播/观众 动画
    protected AudienceAnimation audienceAnimation;
    protected RelativeLayout scSuspension;
    /**
     * Entrance animations waiting to play. sendAnimation appends to it, and startGuardianNobleSvga
     * polls one entry at a time while nobleFree is true.
     */
    private Queue<AnimationEntity> nobleCache = new LinkedList<>();
    Runnable runnable;
    protected GiftControl giftControl;
    protected GiftModel giftModel;
    protected NoticeAnimation noticeAnimation;
    protected List<Integer> isAllFinish = new ArrayList<>();
    protected List<View> srcViews = new ArrayList<>();
    /**
     * Both values go unchanged into the remote extension of outgoing messages built by
     * sendMessage. They stay at -1 unless a subclass sets them.
     */
    protected int weekStart = -1;
    protected int juewei = -1;
    protected boolean isLuckUser = false;
    protected List<AdminListEntity.ShListBean> creatorShList = new ArrayList<>();
    /**
     * PK result passed to the PK ranking dialog; initPkList resets it to -1.
     */
    protected int pkFinishResult = -1;
    protected List<PkListEntity.PkListBean> pkOurslist = new ArrayList<>();
    protected List<PkListEntity.PkListBean> pkOtherslist = new ArrayList<>();
    protected List<NobleListEntity.JwListBean> nobleList = new ArrayList<>();
    protected SVGAImageView svgaVs ;
    protected int audienceSpeakLevel = 0 ;
    private Dialog audienceDialog; // 成员资料弹框
    /**
     * Member whose profile dialog was last loaded. requestChatRoomMemberDialog sets it only after
     * the profile request succeeds, and mute, kick, reply and private message all act on it.
     */
    private ChatRoomMember chatRoomMember; // 当前点击的成员
    /**
     * Server profile of that same member. Report, follow and the home-page action read its user
     * id, so those actions depend on a profile having been loaded first.
     */
    private MineEntity.DataBean userData; //后台获取到的用户信息数据
    private TextView audienceGuanzhu; //关注
    private TextView mute;  // 禁言
    private boolean isguanzhuCreator; // 是否关注主播
    /**
     * Duration picked in the date dialog: option 1 gives 60, 2 gives 1, 3 gives 7, 4 gives 30, and
     * -1 cancels. setMuteAndBlack sends it only when it enables a mute or ban.
     */
    private int selectDate = -1;
    /**
     * getTotalOnlineMember clears and refills both lists on each member enter or exit notice.
     * refreshRoomMember receives the combined normal and guest members.
     */
    List<ChatRoomMember> totalMemberList = new ArrayList<>();
    List<ChatRoomMember> totalAdminMemberList = new ArrayList<>();
    private RelativeLayout audienceAnimationViewUp;//直播页面队列进入动画


    /**
     * Hook for the reject-connecting command of a custom notification. It receives the sender
     * account and does nothing here.
     */
    protected void rejectConnecting(String account) {

    }


    // 拼接通知里的目标昵称，自己显示为“你”
    private static String getTargetNicks(ChatRoomNotificationAttachment attachment) {
        // Builds a comma-separated nick list by walking the targets and nicks lists side by side.
        // The entry whose target equals the logged-in account is replaced with "你". For targets
        // [a, b], nicks [A, B] and own account b, the result is "A,你". The trailing comma is
        // removed after the loop, and with no nick list the result is empty.
        StringBuilder sb = new StringBuilder();
        List<String> targets = attachment.getTargets();
        List<String> targetNicks = attachment.getTargetNicks();
        if (attachment.getTargetNicks() != null) {
            for (int i = 0; i < targetNicks.size(); i++) {
                sb.append(DemoCache.getAccount().equals(targets.get(i)) ? "你" : targetNicks.get(i)).append(",");
            }
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * PK列表
     */
    private Queue<String> pkListAttachments = new LinkedList<>();
    /**
     * Busy flag for the PK gift queue. showPkProgress clears it while it applies one attachment
     * and sets it again before taking the next.
     */
    private boolean isShowFinish = true;
    /**
     * Busy flag for the PK ranking queue, handled the same way by setPkListHead.
     */
    private boolean isPkListFinish = true;


    /**
     * Starts draining the PK ranking queue unless a head update is already in progress.
     */
    private void checkAndShow() {
        if (!isPkListFinish) return;
        setPkListHead();
    }

    /**
     * Applies one queued ranking JSON. The two sides' lists replace pkOurslist and pkOtherslist,
     * each is padded to four entries with the first placeholder from defaultPkList, and four
     * avatars per side are loaded. If either side's list has size 0, the message is discarded and
     * the previous heads stay on screen. A slot reloads only when its URL is non-empty and differs
     * from the last URL that loaded successfully, so repeated rankings with the same leaders do
     * not reload the avatars.
     */
    private void setPkListHead() {
        String holderListAttachment = pkListAttachments.poll();
        if (TextUtils.isEmpty(holderListAttachment)) return;
        PkListEntity pkListEntity = (PkListEntity) GsonUtils.getObject(PkListEntity.class, holderListAttachment);
        pkOurslist = pkListEntity.getPkOursList();
        pkOtherslist = pkListEntity.getPkOthersList();
        if (pkOtherslist.size() == 0 || pkOurslist.size() == 0) return;
        while (pkOurslist.size() < 4) pkOurslist.add(defaultPkList.get(0));
        while (pkOtherslist.size() < 4) pkOtherslist.add(defaultPkList.get(0));
        // Marks the queue busy while the loads are issued. The image loads finish asynchronously,
        // and their callbacks only update the old-URL fields.
        isPkListFinish = false;
        final String oursOneImgurl = pkOurslist.get(0).getImgurl();
        if (!TextUtils.isEmpty(oursOneImgurl) && !oursOneImgurl.equals(oursOldOneImageUrl)) {
            GlideUtils.loadCircleNoDelImageView(this, oursOneImgurl, ivOursOne, new GlideUtils.loadResultListener() {
                @Override
                public void onLoadResult(boolean success) {
                    // The URL is remembered only on success, so a failed load is tried again when
                    // the same URL arrives in a later ranking.
                    if (success) {
                        oursOldOneImageUrl = oursOneImgurl;
                    }
                }
            });
        }
        final String oursTwoImgurl = pkOurslist.get(1).getImgurl();
        if (!TextUtils.isEmpty(oursTwoImgurl) && !oursTwoImgurl.equals(oursOldTwoImageUrl)) {
            GlideUtils.loadCircleNoDelImageView(this, oursTwoImgurl, ivOursTwo, new GlideUtils.loadResultListener() {
                @Override
                public void onLoadResult(boolean success) {
                    if (success) {
                        oursOldTwoImageUrl = oursTwoImgurl;
                    }
                }
            });
        }
        final String oursThreeImgurl = pkOurslist.get(2).getImgurl();
        if (!TextUtils.isEmpty(oursThreeImgurl) && !oursThreeImgurl.equals(oursOldThreeImageUrl)) {
            GlideUtils.loadCircleNoDelImageView(this, oursThreeImgurl, ivOursThree, new GlideUtils.loadResultListener() {
                @Override
                public void onLoadResult(boolean success) {
                    if (success) {
                        oursOldThreeImageUrl = oursThreeImgurl;
                    }
                }
            });
        }
        final String oursFourImgurl = pkOurslist.get(3).getImgurl();
        if (!TextUtils.isEmpty(oursFourImgurl) && !oursFourImgurl.equals(oursOldFourImageUrl)) {
            GlideUtils.loadCircleNoDelImageView(this, oursFourImgurl, ivOursFour, new GlideUtils.loadResultListener() {
                @Override
                public void onLoadResult(boolean success) {
                    if (success) {
                        oursOldFourImageUrl = oursFourImgurl;
                    }
                }
            });
        }

        final String othersOneImgurl = pkOtherslist.get(0).getImgurl();
        if (!TextUtils.isEmpty(othersOneImgurl) && !othersOneImgurl.equals(othersOldOneImageUrl)) {
            GlideUtils.loadCircleNoDelImageView(this, othersOneImgurl, ivOthresOne, new GlideUtils.loadResultListener() {
                @Override
                public void onLoadResult(boolean success) {
                    if (success) {
                        othersOldOneImageUrl = othersOneImgurl;
                    }
                }
            });
        }
        final String othersTwoImgurl = pkOtherslist.get(1).getImgurl();
        if (!TextUtils.isEmpty(othersTwoImgurl) && !othersTwoImgurl.equals(othersOldTwoImageUrl)) {
            GlideUtils.loadCircleNoDelImageView(this, othersTwoImgurl, ivOthresTwo, new GlideUtils.loadResultListener() {
                @Override
                public void onLoadResult(boolean success) {
                    if (success) {
                        othersOldTwoImageUrl = othersTwoImgurl;
                    }
                }
            });
        }
        final String othersThreeImgurl = pkOtherslist.get(2).getImgurl();
        if (!TextUtils.isEmpty(othersThreeImgurl) && !othersThreeImgurl.equals(othersOldThreeImageUrl)) {
            GlideUtils.loadCircleNoDelImageView(this, othersThreeImgurl, ivOthresThree, new GlideUtils.loadResultListener() {
                @Override
                public void onLoadResult(boolean success) {
                    if (success) {
                        othersOldThreeImageUrl = othersThreeImgurl;
                    }
                }
            });
        }
        final String othersFourImgurl = pkOtherslist.get(3).getImgurl();
        if (!TextUtils.isEmpty(othersFourImgurl) && !othersFourImgurl.equals(othersOldFourImageUrl)) {
            GlideUtils.loadCircleNoDelImageView(this, othersFourImgurl, ivOthresFour, new GlideUtils.loadResultListener() {
                @Override
                public void onLoadResult(boolean success) {
                    if (success) {
                        othersOldFourImageUrl = othersFourImgurl;
                    }
                }
            });
        }
        // Clears the flag and recurses into checkAndShow. Every ranking already queued is
        // therefore applied in turn within this call, and the last one stays on screen.
        isPkListFinish = true;
        checkAndShow();
    }


    /**
     * PK队列
     */
    private Queue<PKGiftAttachment> pkGiftAttachments = new LinkedList<>();

    /**
     * Starts draining the PK gift queue unless showPkProgress is already applying an attachment.
     */
    private void checkAndStart() {
        if (!isShowFinish) return;
        showPkProgress();
    }

    /**
     * Ten placeholder ranking beans built by initPkList, each with an empty avatar URL, the name
     * "虚位以待" and a score of 0. They pad short ranking lists and are the initial contents of both
     * PK lists.
     */
    private List<PkListEntity.PkListBean> defaultPkList = new ArrayList<>();
    /**
     * Applies one queued PKGiftAttachment. The side that belongs to this room's creator is shown
     * on the left label and drives the progress bar. Example: with giftPricefrom 30, giftPriceto
     * 10 and this room being creatorIdTo, the labels read 10 and 30 and the bar is set to 10 * 100
     * / 40 = 25. When both totals are 0, the bar keeps its old value and no division happens.
     */
    private void showPkProgress() {
        PKGiftAttachment poll = pkGiftAttachments.poll();
        if (poll == null) return;
        isShowFinish = false;
        creatorIdFrom = poll.getCreatorIdFrom();
        creatorIdTo = poll.getCreatorIdTo();
        giftPricefrom = poll.getGiftPricefrom();
        giftPriceto = poll.getGiftPriceto();
        // roomInfo is non-null here, because the message handler checks it before queuing an
        // attachment.
        if (roomInfo.getCreator().equals(creatorIdTo)) {
            pkFromNmu.setText("" + giftPriceto);
            pkToNum.setText("" + giftPricefrom);
            if (giftPricefrom != 0 || giftPriceto != 0) {
                int count = giftPricefrom + giftPriceto;
                int b = (giftPriceto * 100) / count;
                pKProgressBar.setProgress(b);
            }

        } else {
            pkToNum.setText("" + giftPriceto);
            pkFromNmu.setText("" + giftPricefrom);
            if (giftPricefrom != 0 || giftPriceto != 0) {
                int count = giftPricefrom + giftPriceto;
                int b = (giftPricefrom * 100) / count;
                pKProgressBar.setProgress(b);
            }
        }
        // The recursion drains the rest of the queue. showPkLayout then runs once for each
        // attachment as the calls return, starting with the last one polled.
        isShowFinish = true;
        checkAndStart();
        showPkLayout();
    }

    /**
     * Subclass hook that shows the PK area; it is called after each PK gift update.
     */
    protected abstract void showPkLayout();


    /**
     * Shared click handler for the input, share, follow, creator card, guardian area and the eight
     * PK ranking avatars, dispatched by view id.
     */
    View.OnClickListener baseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.input_btn:
                    // Chat input is refused once the creator has gone offline.
                    if (liveType == LiveType.NOT_ONLINE) {
                        ToastUtils.showErrorImage("当前主播已下播");
                        return;
                    }
                    intPutSelect();
                    break;
                case R.id.share_btn:
                    if (roomInfo == null) return;
                    // Both branches open the share dialog only when audiencePullUrl is set. The
                    // creator's avatar is the share image when the lookup returns one; otherwise a
                    // fixed default image is used.
                    UserInfoData.getUserHeadByYx(roomInfo.getCreator(), new UserInfoData.UserHeadListener() {
                        @Override
                        public void uHeadFinish(String uHead) {
                            if (!TextUtils.isEmpty(uHead)) {
                                if (audiencePullUrl != null) {
                                    LiveUtils.showShareDialog(BaseLiveActivity.this, "http://203.0.113.10", "这是标题", "这是内容", uHead);
                                }
                            } else {
                                if (audiencePullUrl != null) {
                                    LiveUtils.showShareDialog(BaseLiveActivity.this,  "http://203.0.113.10", "这是标题", "这是内容", "http://assets.example/upload/avatar/default.jpgdsa");

                                }
                            }
                        }
                    });
                    break;
                case R.id.focusOn:
                    focusOnCreator();
                    break;
                case R.id.creatorConList:
                    if (roomInfo != null && !TextUtils.isEmpty(roomInfo.getCreator())) {
                        UserInfoListActivity_.launch(BaseLiveActivity.this, roomInfo.getCreator());
                    }
                    break;
                case R.id.llAdmin:
                    // Requires a non-empty guardian list and room info. The guardian dialog shows
                    // the guardian count and the current online count. Choosing an option there
                    // fetches the account balance before the purchase dialog opens, and the choice
                    // made in that dialog is passed to openGuardian.
                    if (creatorShList == null) return;
                    if (creatorShList.size() == 0) return;
                    if (roomInfo == null) return;
                    ShowDialog.showGuardianDialog(BaseLiveActivity.this, roomInfo.getCreator(), "" + creatorShList.size(), onlineCountText.getText().toString().trim(), new ShowDialog.IDialogClickLister() {
                        @Override
                        public void itemClick(int v) {
                            LiveUtils.getAccount(new LiveUtils.ImyAccountListener() {
                                @Override
                                public void account(int account) {
                                    ShowDialog.showOpenGuardianDialog(BaseLiveActivity.this, account, new ShowDialog.IDialogClickLister() {
                                        @Override
                                        public void itemClick(int type) {
                                            openGuardian(type);
                                        }
                                    });
                                }
                            });
                        }
                    });
                    break;
                // Our side's avatars open the ranking dialog with 0 and the other side's with 1.
                // Both pass the same two lists and pkFinishResult.
                case R.id.ivOursOne:
                case R.id.ivOursTwo:
                case R.id.ivOursThree:
                case R.id.ivOursFour:
                    ShowDialog.showPKListDialog(BaseLiveActivity.this, 0, pkFinishResult, pkOurslist, pkOtherslist);
                    break;
                case R.id.ivOthresOne:
                case R.id.ivOthresTwo:
                case R.id.ivOthresThree:
                case R.id.ivOthresFour:
                    ShowDialog.showPKListDialog(BaseLiveActivity.this, 1, pkFinishResult, pkOurslist, pkOtherslist);
                    break;
            }
        }
    };

    /**
     * Decides whether the user may type. The creator always may. An audience member may when
     * audienceSpeakLevel is non-zero or their stored level is at least 2; otherwise a dialog
     * offers the level page. Example: level 1 with audienceSpeakLevel 0 gets the dialog, and
     * option 1 launches LevelActivity with level 1. Allowed cases post startInputActivity to the
     * handler, so it runs after the current click finishes.
     */
    private void intPutSelect() {
        if (roomInfo == null) return;
        if (roomInfo.getCreator().equals(DemoCache.getAccount())) {
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    startInputActivity();
                }
            });
        } else {
            if (audienceSpeakLevel == 0) {
                final int userLevel = ConfigManager.getUserLevel();
                if (userLevel >= 2) {
                    getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            startInputActivity();
                        }
                    });
                } else {
                    LiveUtils.getConfirmDialog(BaseLiveActivity.this, "您未达到2级，暂时不能发言", "如何升级", new LiveUtils.IDialogClickLister() {
                        @Override
                        public void itemClick(int v) {
                            if (v == 1) {
                                LevelActivity.launch(BaseLiveActivity.this, userLevel);
                            }
                        }
                    });
                }

            } else {
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        startInputActivity();
                    }
                });
            }
        }
    }

    /**
     * Slides the floating area down by the soft-keyboard height over 300 ms and opens
     * InputActivity with the current draft; onActivityResult plays the reverse slide. Text sent
     * from InputActivity goes straight to the input panel's send path.
     */
    private void startInputActivity() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(scSuspension, "translationY", 0f, ConfigManager.getSoftKeyHeight());
        animator.setDuration(300).start();
        isTrans = !isTrans;
        InputActivity.startActivityForResult(BaseLiveActivity.this, messageEditText.getText().toString(), inputConfig, new InputActivity.InputActivityProxy() {
            @Override
            public void onSendMessage(String msg) {
                inputPanel.onTextMessageSendButtonPressed(msg);
            }
        });
    }

    protected List<TaskEntity> taskEntities;

    protected String pkMeetingName;
    /**
     * Last avatar URL that loaded successfully in each PK slot. setPkListHead compares against
     * these to skip reloading, and initPkList empties them so the next ranking reloads every slot.
     */
    private String oursOldOneImageUrl = "";
    private String oursOldTwoImageUrl = "";
    private String oursOldThreeImageUrl = "";
    private String oursOldFourImageUrl = "";
    private String othersOldOneImageUrl = "";
    private String othersOldTwoImageUrl = "";
    private String othersOldThreeImageUrl = "";
    private String othersOldFourImageUrl = "";


    /**
     * Loads page 1 of the creator's mute list (optType -2) or blacklist (optType -1) and shows it
     * in a list dialog. On failure no dialog appears.
     */
    private void requestMuteAndBlackList(final int optType) {
        MineRepo.getInstance().getMuteAndBlackList(Integer.parseInt(roomInfo.getCreator()), 1, optType).subscribe(new HttpSubscriber<ReponseData<MuteAndBlackListEntity>>() {
            @Override
            protected void onSuccess(ReponseData<MuteAndBlackListEntity> t) {
                if (t == null) return;
                List<MuteAndBlackListEntity.ZbUserRolePageBean> zbUserRolePage = t.getResult().getZbUserRolePage();
                ShowLiveListDialog.showDialog(BaseLiveActivity.this, zbUserRolePage, roomInfo.getCreator(), optType);
            }

            @Override
            protected void onFailure(ApiException e) {

            }
        });
    }

    /**
     * Ban flow for the member in the open profile dialog. Patrol accounts listed in
     * IConstant.admin can never be banned. Supreme guardians (type 2) are protected unless the
     * current user is the creator. Members whose noble type is 5 are protected for everyone. Past
     * those checks a duration dialog opens, and only a real choice sends the ban request with
     * optType -1.
     */
    private void makeUserBlack() {
        if (LiveUtils.useLoop(IConstant.admin, chatRoomMember.getAccount())) {
            ToastUtils.showErrorImage("巡视人员不可踢出");
            return;
        }
        if (!DemoCache.getAccount().equals(roomInfo.getCreator())) {
            int isGuardian = getDealMemberIsGuardian(creatorShList, chatRoomMember.getAccount());
            if (isGuardian == 2) {
                ToastUtils.showErrorImage("至尊守护不可踢出");
                return;
            }
        }
        for (NobleListEntity.JwListBean jwListBean : nobleList) {
            if (jwListBean.getId() == Integer.parseInt(chatRoomMember.getAccount())) {
                if (jwListBean.getType() == 5) {
                    ToastUtils.showErrorImage("国王贵族不可踢出");
                    return;
                }
            }
        }
        ShowLiveListDialog.showDateDialog(this, new ShowLiveListDialog.IDialogClickLister() {
            @Override
            public void itemClick(int v) {
                switch (v) {
                    case 1:
                        selectDate = 60;
                        break;
                    case 2:
                        selectDate = 1;
                        break;
                    case 3:
                        selectDate = 7;
                        break;
                    case 4:
                        selectDate = 30;
                        break;
                    case -1:
                        selectDate = -1;
                        break;
                }
                // Cancelling sets selectDate to -1, so nothing is sent.
                if (selectDate != -1) {
                    setMuteAndBlack(-1, true);
                }
            }
        });
    }

    // 返回成员的守护类型：1 白银守护，2 至尊守护，-1 非守护
    private static int getDealMemberIsGuardian(List<AdminListEntity.ShListBean> shList, String account) {
        // Same lookup as getMemberIsGuardian. The account is parsed as an int and compared with
        // each guardian id, and the first match's type is returned. A non-numeric account throws
        // NumberFormatException.
        if (shList == null) return -1;
        for (AdminListEntity.ShListBean shListBean : shList) {
            if (shListBean.getShouhuId() == Integer.parseInt(account)) {
                return shListBean.getType();
            }
        }
        return -1;
    }

    /**
     * Sends a mute (optType -2) or ban (optType -1) change for the member in the dialog. Enabling
     * sends 0 with selectDate as the duration; lifting sends 1 with duration -1. The reply's
     * message is always toasted, and only state code 0 counts as success. Only a mute updates
     * local state: it marks the member in the adapter and switches the button between "解禁" and
     * "禁言".
     */
    private void setMuteAndBlack(final int optType, final boolean enable) {
        MineRepo.getInstance().getMuteAndBlack(Integer.parseInt(chatRoomMember.getAccount()), Integer.parseInt(roomInfo.getCreator()), Integer.parseInt(roomInfo.getRoomId()), optType, enable ? 0 : 1, enable ? selectDate : -1).subscribe(new HttpSubscriber<ReponseData<FaceBack>>() {
            @Override
            protected void onSuccess(ReponseData<FaceBack> t) {
                if (t == null) return;
                FaceBack result = t.getResult();
                ToastUtils.showErrorImage(result.getMsg());
                if (result.getStateCode() != 0) return;
                if (optType == -2) {
                    chatRoomMember.setMuted(enable);
                    memberAdapter.updateSingleMember(chatRoomMember);
                    mute.setText(enable ? "解禁" : "禁言");
                }
            }

            @Override
            protected void onFailure(ApiException e) {
                ToastUtils.showErrorImage(e.getMessage());
            }
        });
    }


    /**
     * Asks the chat-room service to kick the dialog's member, with a "reason" extension. Success
     * closes the profile dialog, failure shows an error, and an exception produces no feedback.
     */
    private void kickMember() {
        Map<String, Object> kick = new HashMap<>();
        kick.put("reason", "kick");
        NIMClient.getService(ChatRoomService.class).kickMember(roomId, chatRoomMember.getAccount(), kick).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                if (audienceDialog != null && audienceDialog.isShowing()) {
                    audienceDialog.dismiss();
                }
                ToastUtils.showCorrectImage("踢人操作成功");
            }

            @Override
            public void onFailed(int code) {
                ToastUtils.showErrorImage("踢人操作失败");
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
    }

    /**
     * Lets initMessage send the live tip once: it starts at 1 and is decremented after sending.
     */
    private int sendCount = 1;
    /**
     * Gift position attached to the next outgoing message's extension. sendGiftMessage sets it,
     * and sendMessage resets it to -1 after each send.
     */
    private int giftPos = -1;

    /**
     * Plays the gift effect once per unit. A message with count 3 calls LiveUtils.sendGift three
     * times, and a count of 0 plays nothing.
     */
    private void sendGiftAnimation(ChatRoomMessage message, String headUrl, String userName, int count) {
        for (int i = 0; i < count; i++) {
            LiveUtils.sendGift(this, message, giftControl, currentStart, gift_gif, headUrl, userName);
        }
    }

    /**
     * Opens the report screen for the user whose profile is loaded in userData.
     */
    private void requestReport() {
        ReportActivity_.launch(BaseLiveActivity.this, userData.getUsId());
    }

    /**
     * Hook called with each incoming gift's type and count before its animation starts; empty
     * here.
     */
    protected void updateGiftList(GiftType type, int count) {

    }


    /**
     * Input settings passed to InputActivity, with all three flags false.
     */
    private InputConfig inputConfig = new InputConfig(false, false, false);


    /**
     * Logs into the chat room for roomId while a progress dialog is shown; subclasses may add
     * entry data in setEnterRoomExtension. The pending future is kept in enterRequest, and
     * onLoginDone clears it in every callback.
     */
    public void enterRoom() {
        if (isDestroyed) {
            return;
        }
        mShowDialog("");
        EnterChatRoomData data = new EnterChatRoomData(roomId);
        setEnterRoomExtension(data);
        enterRequest = NIMClient.getService(ChatRoomService.class).enterChatRoom(data);
        enterRequest.setCallback(new RequestCallback<EnterChatRoomResultData>() {
            @Override
            public void onSuccess(EnterChatRoomResultData result) {
                onLoginDone();
                // roomInfo must be stored before the calls below, because getLiveMode,
                // upDateRoomInfo and the subclass hooks read the creator from it. Our own member
                // record is cached with its room id, so sendMessage can later read our member type
                // from the cache.
                roomInfo = result.getRoomInfo();
                ChatRoomMember chatRoomMember = result.getMember();
                chatRoomMember.setRoomId(roomInfo.getRoomId());
                ChatRoomMemberCache.getInstance().saveMyMember(chatRoomMember);
                Map<String, Object> extension = roomInfo.getExtension();
                // getLiveMode fixes the mode, and parseRoomPkInfo lets a subclass read PK state
                // from the room extension. Then the header is shown and filled, and the subclass
                // gets the room info.
                getLiveMode(extension);
                parseRoomPkInfo(extension);
                updateRoomUI(false);
                upDateRoomInfo();
                setChatRoomUpdateInfo(roomInfo);
            }

            @Override
            public void onFailed(int code) {
                // A rejected entry shows the placeholder image, tells the user, and closes the
                // screen.
                onLoginDone();
                if(preparedImage != null){
                    preparedImage.setVisibility(View.VISIBLE);
                }
                ToastUtils.showErrorImage("进入失败，请稍后再试!");
                finish();
            }

            @Override
            public void onException(Throwable exception) {
                // An exception leaves the screen open, showing the placeholder image and a loading
                // text instead of closing.
                onLoginDone();
                if(preparedText!=null){
                    preparedText.setText("加载中...");
                }

                if(preparedImage != null){
                    preparedImage.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Hook for adding extension data to the entry request; empty here.
     */
    protected void setEnterRoomExtension(EnterChatRoomData data) {

    }


    /**
     * Clears the pending entry request and hides the progress dialog; shared by all three entry
     * callbacks.
     */
    private void onLoginDone() {
        enterRequest = null;
        mDismissDialog();
    }


    /**
     * Ignores the extension and fixes the room to video mode with orientation value 1, setting
     * meetingName to the creator account.
     */
    private void getLiveMode(Map<String, Object> extension) {
        liveType = LiveType.VIDEO_TYPE;
        meetingName = roomInfo.getCreator();
        screenOrientation = 1;
    }

    /**
     * Hides the bottom controls, owner card and room-name bar during PK, and shows them otherwise.
     */
    protected void updateRoomUI(boolean isPk) {
        if(isPk){
            controlContainer.setVisibility(View.GONE);
            rlRoomOwnerLayout.setVisibility(View.GONE);
            roomNameLayout.setVisibility(View.GONE);
        }else {
            controlContainer.setVisibility(View.VISIBLE);
            rlRoomOwnerLayout.setVisibility(View.VISIBLE);
            roomNameLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the room header after entry. An audience member fetches the creator's profile to set
     * the follow button, which is disabled once following, and plays the notice text if one is
     * set. The creator instead fetches the guardian list and today's income and shows the guardian
     * area. Both then load the creator's avatar, id, level and nickname.
     */
    private void upDateRoomInfo() {
        roomName.setText(roomId);
        if (roomInfo == null) return;

        if ((!DemoCache.getAccount().equals(roomInfo.getCreator()))) {
            MineRepo.getInstance().getChatRoomInfo(roomInfo.getCreator()).subscribe(new HttpSubscriber<ReponseData<MineEntity>>() {
                @Override
                protected void onSuccess(ReponseData<MineEntity> t) {
                    if (t == null) return;
                    MineEntity result = t.getResult();
                    if (result.getStateCode() != 0) return;
                    MineEntity.DataBean data = result.getData();
                    isguanzhuCreator = data.isIsguanzhu();
                    if (isguanzhuCreator) {
                        focusOn.setText("已关注");
                        focusOn.setEnabled(false);
                    } else {
                        focusOn.setText("关注");
                    }
                    if (!TextUtils.isEmpty(notify))
                        noticeAnimation.showAnimation(notify);
                }

                @Override
                protected void onFailure(ApiException e) {

                }
            });
        } else {
                MineRepo.getInstance().getAllCreatorGranList(roomInfo.getCreator()).subscribe(new HttpSubscriber<ReponseData<AdminListEntity>>() {
                    @Override
                    protected void onSuccess(ReponseData<AdminListEntity> t) {
                        if (t == null) return;
                        creatorShList = t.getResult().getShList();
                        showCurDateAccount(t);
                        llGuardian.setVisibility(View.VISIBLE);
                        showGuardianNum();
                    }

                    @Override
                    protected void onFailure(ApiException e) {

                    }
                });
            }


        // Without an avatar, the header falls back to a local drawable and the finish-screen image
        // is left unchanged.
        UserInfoData.getUserHeadByYx(roomInfo.getCreator(), new UserInfoData.UserHeadListener() {
            @Override
            public void uHeadFinish(String uHead) {
                if (!TextUtils.isEmpty(uHead)) {
                    if (finish_head_image != null) {
                        GlideUtils.loadCircleImageView(BaseLiveActivity.this, uHead, finish_head_image);
                    }
                    GlideUtils.loadCircleImageView(BaseLiveActivity.this, uHead, masterHead);
                } else {
                    masterHead.setImageResource(R.drawable.audio_mode_bg);
                }
            }
        });
        masterNameText.setText("ID:" + roomInfo.getCreator());
        try {
            UserInfoData.getUserInfoByYX(roomInfo.getCreator(), new UserInfoData.USerInfoListener() {
                @Override
                public void uUserInfoFinish(NimUserInfo uInfo) {
                    Map<String, Object> extensionMap = uInfo.getExtensionMap();
                    if (extensionMap == null) return;
                    // String.valueOf turns a missing Level into "null". That text is treated like
                    // an empty value, and level 1 is shown.
                    String level = String.valueOf(extensionMap.get("Level"));
                    if (!TextUtils.isEmpty(level) && !"null".equals(level)) {
                        creatorLevel.setText(level + "");
                    } else {
                        creatorLevel.setText("1");
                    }
                }
            });
        } catch (Exception e) {
        }

        UserInfoData.getUserNameByYx(roomInfo.getCreator(), new UserInfoData.UserNameListener() {
            @Override
            public void unameFinish(String uName) {
                if (!TextUtils.isEmpty(uName)) {
                    liveName.setText(uName);
                    if (finishNameText != null)
                        finishNameText.setText(uName);
                } else {
                    // With no nickname, both the header and the finish screen fall back to the
                    // creator's account id.
                    liveName.setText(roomInfo.getCreator());
                    if (finishNameText != null)
                        finishNameText.setText(roomInfo.getCreator());
                }
            }
        });

    }

    /**
     * Takes the income figure from the guardian-list reply as the starting value of
     * giftAccountTotal.
     */
    public void showCurDateAccount(ReponseData<AdminListEntity> t) {
        giftAccountTotal = t.getResult().getShouyi();
        giftTotalCount.setText("" + giftAccountTotal);
    }

    /**
     * Shows the guardian count as "N 人"; creatorShList must be non-null.
     */
    public void showGuardianNum() {
        adminNum.setText(creatorShList.size() + " 人");
    }

    /**
     * Refreshes the guardian list and count. It runs after a guardian is opened and when a
     * guardian message arrives.
     */
    public void getCreatorShList() {
        if (roomInfo == null) return;
        MineRepo.getInstance().getAllCreatorGranList(roomInfo.getCreator()).subscribe(new HttpSubscriber<ReponseData<AdminListEntity>>() {
            @Override
            protected void onSuccess(ReponseData<AdminListEntity> t) {
                if (t == null) return;
                creatorShList = t.getResult().getShList();
                showGuardianNum();
            }

            @Override
            protected void onFailure(ApiException e) {

            }
        });
    }

    // 开通守护：扣款成功后关闭弹窗，通知房间里的人并刷新守护列表
    private void openGuardian(int shType) {
        // shType is the option chosen in the purchase dialog. The reply message is toasted in
        // every case. On state code 0 the guardian dialog closes, a GuardianAttachment is
        // broadcast (other clients play the guardian effect when it arrives), and the local list
        // is refreshed.
        MineRepo.getInstance().getGuardian(roomId, roomInfo.getCreator(), shType).subscribe(new HttpSubscriber<ReponseData<RequestGuardianEntity>>() {
            @Override
            protected void onSuccess(ReponseData<RequestGuardianEntity> t) {
                if (t == null) return;
                RequestGuardianEntity result = t.getResult();
                ToastUtils.showErrorImage(result.getMsg());
                if (result.getStateCode() != 0) return;
                ShowDialog.dismissGuardianDialog();
                NIMClient.getService(ChatRoomService.class).sendMessage(ChatRoomMessageBuilder.createChatRoomCustomMessage(roomId, new GuardianAttachment()), false);
                getCreatorShList();
            }

            @Override
            protected void onFailure(ApiException e) {
                ToastUtils.showErrorImage(e.getMessage());
            }
        });
    }

    /**
     * Lighter header refresh than upDateRoomInfo: it sets only the room id and the creator's id
     * label.
     */
    protected void updateUI() {
        roomName.setText(roomId);
        if (roomInfo == null) return;
        masterNameText.setText("ID " + roomInfo.getCreator());
    }


    private AbortableFuture<EnterChatRoomResultData> enterRequest; // 等待进入RequestCall


    /**
     * Handles a member enter or exit notice. The member list is always refreshed. Only an "in"
     * notice from an account not listed in IConstant.admin queues an entrance animation.
     */
    protected void getAudieceMsg(final String account, final String userNick, final String type) {
        fetchOnlineCount(account, type);
        if (type.equals("in")) {
            if (!LiveUtils.useLoop(IConstant.admin, account)) {
                sendAnimation(account, userNick, type);
            }

        }

    }

    /**
     * Only refreshes the member lists; getOnLineMemberCount is what fetches the online count.
     */
    private void fetchOnlineCount(String account, String type) {
        getTotalOnlineMember(account, type);
    }

    /**
     * Looks up the member's noble type (-1 when not noble), queues an entrance entry, and starts
     * the queue if it is idle.
     */
    public void sendAnimation(String account, String userNnick, String type) {
        int nobleMembers = getNobleMembers(account);
        AnimationEntity animationEntity = new AnimationEntity(account, userNnick, type, nobleMembers);
        nobleCache.add(animationEntity);
        checkAndNobleStar();
    }



    /**
     * Rebuilds the member list in two steps: online normal members first, with the creator's entry
     * removed, then guests appended. refreshRoomMember receives the combined list only when both
     * fetches return a list. A null first result stops the chain and leaves both lists empty.
     */
    private void getTotalOnlineMember(final String account, final String type) {
        totalMemberList.clear();
        totalAdminMemberList.clear();

        NIMClient.getService(ChatRoomService.class).fetchRoomMembers(roomId, MemberQueryType.ONLINE_NORMAL, 0, 0).setCallback(new RequestCallbackWrapper<List<ChatRoomMember>>() {
            @Override
            public void onResult(int code, List<ChatRoomMember> result, Throwable exception) {
                if (result != null) {
                    for (int i = 0; i < result.size(); i++) {
                        if (roomInfo != null && !TextUtils.isEmpty(roomInfo.getCreator()) && result.get(i).getAccount().equals(roomInfo.getCreator())) {
                            result.remove(i);
                        }
                    }
                    totalMemberList.addAll(result);
                    NIMClient.getService(ChatRoomService.class).fetchRoomMembers(roomId, MemberQueryType.GUEST, 0, 0).setCallback(new RequestCallbackWrapper<List<ChatRoomMember>>() {
                        @Override
                        public void onResult(int code, List<ChatRoomMember> result, Throwable exception) {
                            if (result != null) {
                                totalMemberList.addAll(result);
                                refreshRoomMember(account, type, totalMemberList);
                            }
                        }
                    });


                }
            }
        });
    }

    /**
     * Plays the entrance banner through AudienceAnimation. It is skipped before room entry and for
     * the creator's own account.
     */
    private void startEnterAnimation(String account, String nickName, String type, int nobleLevel) {

        if (roomInfo != null) {
            if (roomInfo.getCreator().equals(account)) {
                // 主播本人进场不播放动画
                return;
            }
            audienceAnimation.showGiftAnimation(type, nickName, nobleLevel, this);
        }


    }

    /**
     * Starts the next entrance animation only when none is running.
     */
    private void checkAndNobleStar() {
        if (!nobleFree) {
            return;
        }
        if (nobleFree) {
            startGuardianNobleSvga();
        }
    }


    /**
     * Plays one queued entrance. Noble levels 1 to 5 get a banner posted 800 ms later (1000 -
     * 200). Guardians first play the guardian SVGA. Levels 4 and 5 then play a noble SVGA, and the
     * queue resumes from that animation's completion callback. Any other entry frees the flag at
     * once and takes the next entry, so a level 3 non-guardian gets only its delayed banner. An
     * entry without an account is dropped, and the queue waits for the next sendAnimation.
     */
    public void startGuardianNobleSvga() {
        final AnimationEntity animationEntity = nobleCache.poll();
        if (animationEntity == null || TextUtils.isEmpty(animationEntity.account)) {
            return;
        }
        nobleFree = false;
        if (animationEntity.nobleLevel == 1 || animationEntity.nobleLevel == 2 || animationEntity.nobleLevel == 3 || animationEntity.nobleLevel == 4 || animationEntity.nobleLevel == 5) {
            runnable = new Runnable() {
                @Override
                public void run() {
                    startEnterAnimation(animationEntity.account, animationEntity.userNick, animationEntity.type, animationEntity.nobleLevel);
                }
            };
            if (runnable != null&&handler!=null) {
                handler.postDelayed(runnable, 1000 - 200);
            }
        }
        // Guardian status comes from the creator's guardian list; any type other than -1 counts.
        boolean isGuardian = getMemberIsGuardian(creatorShList, animationEntity.account) != -1;
        if (isGuardian) {
            startGuardianAnimation(animationEntity.nobleLevel);
        } else {
            if (animationEntity.nobleLevel == 4 || animationEntity.nobleLevel == 5) {
                showNobleSvga(animationEntity.nobleLevel);
            } else {
                nobleFree = true;
                checkAndNobleStar();
            }
        }
    }

    /**
     * Plays the guardian entrance SVGA on audienceIn. On completion it continues with the noble
     * SVGA for levels 4 and 5, or frees the queue.
     */
    public void startGuardianAnimation(final int nobleLevel) {
        LiveUtils.showSvgaAnimation(BaseLiveActivity.this, audienceIn, 0, "", IConstant.svgaNum - 1, new LiveUtils.svgaCompleteListener() {
            @Override
            public void onSvgaComplete() {
                if (nobleLevel == 4 || nobleLevel == 5) {
                    showNobleSvga(nobleLevel);
                } else {
                    nobleFree = true;
                    checkAndNobleStar();
                }
            }
        });
    }

    /**
     * Level 4 plays "bailu.svga" and any other level plays "shenlong.svga". Completion frees the
     * queue and takes the next entry.
     */
    private void showNobleSvga(final int nobleLevel) {
        LiveUtils.showSvgaAnimation(BaseLiveActivity.this, nobleIn, 1, nobleLevel == 4 ? "bailu.svga" : "shenlong.svga", 0, new LiveUtils.svgaCompleteListener() {
            @Override
            public void onSvgaComplete() {
                nobleFree = true;
                checkAndNobleStar();
            }
        });
    }

    /**
     * Returns the guardian type of an account in the list, or -1. Used for entrance animations and
     * for the guardianType message extension.
     */
    private static int getMemberIsGuardian(List<AdminListEntity.ShListBean> shList, String account) {
        if (shList == null) return -1;
        for (AdminListEntity.ShListBean shListBean : shList) {
            if (shListBean.getShouhuId() == Integer.parseInt(account)) {
                return shListBean.getType();
            }
        }
        return -1;
    }

    /**
     * Plays the VS SVGA with no completion callback.
     */
    public void showVsAnimation() {
        LiveUtils.showSvgaAnimation(BaseLiveActivity.this, svgaVs, 1, "vs.svga", 0, null);
    }

    /**
     * Asks the server to send the PK message for this room's creator. The progress dialog is
     * dismissed on both success and failure.
     */
    public void requestServerSendPkMsg() {
        if(roomInfo == null) return;
        MineRepo.getInstance().getRequestSendMsg(roomInfo.getCreator()).subscribe(new HttpSubscriber<ReponseData<FaceBack>>() {
            @Override
            protected void onSuccess(ReponseData<FaceBack> t) {
                mDismissDialog();
                if (t == null) return;
                t.getResult().getStateCode();

            }

            @Override
            protected void onFailure(ApiException e) {
                mDismissDialog();
            }
        });
    }


    /**
     * Hook that receives the merged online and guest members after each refresh, along with the
     * account and the type ("in" or "out") that triggered it.
     */
    public void refreshRoomMember(String account, String type, List<ChatRoomMember> memberList) {

    }


    /**
     * Collects members whose type is ADMIN into totalAdminMemberList; null input is ignored.
     */
    private void refreshAdminMember(List<ChatRoomMember> result) {
        if (result == null) return;
        for (ChatRoomMember chatRoomMember : result) {
            if (chatRoomMember.getMemberType() == MemberType.ADMIN) {
                totalAdminMemberList.add(chatRoomMember);
            }
        }
    }

    /**
     * Fetches the room info only to show its online user count; failures are only logged.
     */
    private void getOnLineMemberCount() {
        NIMClient.getService(ChatRoomService.class).fetchRoomInfo(roomId).setCallback(new RequestCallback<ChatRoomInfo>() {
            @Override
            public void onSuccess(ChatRoomInfo result) {
                onlineCountText.setText(String.valueOf(result.getOnlineUserCount()));
            }

            @Override
            public void onFailed(int code) {
                LogUtil.d(TAG, "fetch room info failed:" + code);
            }

            @Override
            public void onException(Throwable exception) {
                LogUtil.d(TAG, "fetch room info exception:" + exception);
            }
        });
    }

    /**
     * ---------------------------- channel ---------------------------------
     */
    Observer<CustomNotification> customNotification = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification notification) {
            if (notification == null) {
                return;
            }
            // Custom notifications carry a JSON body. Notifications for another room are ignored,
            // and the command value picks one of the mic-queue hooks below. A parse error or a
            // missing field ends in the catch block, where it is logged.
            String content = notification.getContent();
            try {
                JSONObject obj = JSON.parseObject(content);
                String roomid = obj.getString("roomid");
                if (!roomId.equals(roomid)) {
                    return;
                }
                int cmdType = obj.getIntValue("command");
                LogUtil.i(TAG, "receive command type:" + cmdType);
                if (cmdType == PushMicNotificationType.JOIN_QUEUE.getValue()) {
                    joinQueue(notification, obj);
                } else if (cmdType == PushMicNotificationType.EXIT_QUEUE.getValue()) {
                    exitQueue(notification);
                } else if (cmdType == PushMicNotificationType.CONNECTING_MIC.getValue()) {
                    onMicLinking(obj);
                } else if (cmdType == PushMicNotificationType.DISCONNECT_MIC.getValue()) {
                    onMicCanceling();
                } else if (cmdType == PushMicNotificationType.REJECT_CONNECTING.getValue()) {
                    rejectConnecting(notification.getFromAccount());
                }

            } catch (Exception e) {
                LogUtil.e(TAG, e.toString());
            }
        }
    };

    /**
     * Empty hooks for the mic-queue commands dispatched above; subclasses that support mic linking
     * override them.
     */
    protected void joinQueue(CustomNotification notification, JSONObject obj) {
    }

    protected void exitQueue(CustomNotification notification) {
    }

    protected void onMicLinking(JSONObject obj) {
    }

    protected void onMicCanceling() {
    }


    /**
     * Marks mic linking as active and shows the linked user's name in the given slot. account and
     * onMicType are left for subclasses that override this.
     */
    protected  void showConnectionView(int index, final  String account, String name, int onMicType) {
        isOnMic = true;
        updateOnMicName(index,  name);
    }

    /**
     * index must be 0 to 2, one of the slots bound in findInteractionViews. A null name leaves the
     * slot untouched.
     */
    protected void updateOnMicName(int index, String nickName) {
        LogUtil.d(TAG, index+" updateOnMicName: " + nickName);
        if (nickName == null) {
            return;
        }
        interactionGroupView[index].onMicNameText.setVisibility(View.VISIBLE);
        interactionGroupView[index].onMicNameText.setText(""+nickName);
    }


    /**
     * UNLOGIN and NET_BROKEN report offline, LOGINED reports online, and the other states are only
     * logged. The NET_BROKEN branch also shows a network toast.
     */
    Observer<ChatRoomStatusChangeData> onlineStatus = new Observer<ChatRoomStatusChangeData>() {
        @Override
        public void onEvent(ChatRoomStatusChangeData statusData) {
            if (statusData.status == StatusCode.CONNECTING) {
            } else if (statusData.status == StatusCode.UNLOGIN) {
                onOnlineStatusChanged(false);
            } else if (statusData.status == StatusCode.LOGINING) {
            } else if (statusData.status == StatusCode.LOGINED) {
                onOnlineStatusChanged(true);
            } else if (statusData.status.wontAutoLogin()) {
            } else if (statusData.status == StatusCode.NET_BROKEN) {
                onOnlineStatusChanged(false);
                ToastUtils.showErrorImage(R.string.net_broken);
            }
            LogUtil.i(TAG, "Chat Room Online Status:" + statusData.status.name());
        }
    };

    /**
     * When the account's login state is one the SDK will not log back in from by itself, the room
     * cache is cleared and the screen closes.
     */
    Observer<StatusCode> userStatusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode code) {
            LogUtil.i(TAG, "Chat Room user Status:" + StatusCode.typeOfValue(code.getValue()).name());
            if (code.wontAutoLogin()) {
                clearChatRoom();
            }
        }
    };
    /**
     * Being kicked out of the chat room closes the screen.
     */
    Observer<ChatRoomKickOutEvent> kickOutObserver = new Observer<ChatRoomKickOutEvent>() {
        @Override
        public void onEvent(ChatRoomKickOutEvent chatRoomKickOutEvent) {
            finish();
        }
    };


    /**
     * Main-thread handler that posts the delayed entrance banner in startGuardianNobleSvga.
     */
    Handler handler = new Handler();

    /**
     * Drops the cached members of this room and finishes the screen after 50 ms.
     */
    private void clearChatRoom() {
        ChatRoomMemberCache.getInstance().clearRoomCache(roomId);
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 50);
    }


    /**
     * Maps the chat-room online state onto the two abstract callbacks.
     */
    protected void onOnlineStatusChanged(boolean isOnline) {
        if (isOnline) {
            onConnected();
        } else {
            onDisconnected();
        }
    }

    protected abstract void onConnected();

    protected abstract void onDisconnected();


    protected int getEmptyInteractionView() {// 找到一个空闲的连麦位置
        // A slot is free when its account is null; doCloseInteractionView sets it to null when a
        // link ends.
        for (int i = 0; i < interactionGroupView.length; i++) {
            if (interactionGroupView[i].account == null) {
                return i;
            }
        }
        return -1; // 没位置了，请求失败
    }

    /**
     * Returns the slot linked to the account, or -1 when the account is null or not linked.
     */
    protected int getInteractionViewIndexByAccount(String account) {
        if (account == null) {
            LogUtil.d(TAG, " getInteractionViewIndexByAccount account is null");
            return -1;
        }
        int index = -1;
        for (int i = 0; i < interactionGroupView.length; i++) {
            if (account.equals(interactionGroupView[i].account)) {
                index = i;
                break;
            }
        }
        return index;
    }


    /**
     * Hooks for mic connect and disconnect messages. A disconnect for the creator's account does
     * not reach the disconnect hook; the message handler resets that slot directly.
     */
    protected void onMicConnectedMsg(ChatRoomMessage chatRoomMessage){}


    protected void onMicDisConnectedMsg(String account){}

    /**
     * Badge drawables indexed by noble type. initAudienceDialog uses the type from getNobleMembers
     * directly as the index, so valid types run from 0 to 5.
     */
    int[] jueWeiDrawable = {R.drawable.noble_nan, R.drawable.noble_zi, R.drawable.noble_bo, R.drawable.noble_hou, R.drawable.noble_gong, R.drawable.noble_guo};

    /**
     * Returns the noble type of an account from nobleList, or -1 when the list is empty or has no
     * entry for it. The account is parsed as an int, so a non-numeric account throws.
     */
    private int getNobleMembers(String account) {
        if (nobleList == null || nobleList.isEmpty()) return -1;
        for (NobleListEntity.JwListBean jwListBean : nobleList) {
            if (jwListBean.getId() == Integer.parseInt(account)) {
                return jwListBean.getType();
            }
        }
        return -1;
    }

    /**
     * Hooks called after room entry, one with the room extension and one with the entered room
     * info; both are empty here.
     */
    protected void parseRoomPkInfo(Map<String, Object> pk_info) {

    }

    protected void setChatRoomUpdateInfo(ChatRoomInfo roomInfo) {


    }
    /**
     * Called with the new extension when a room-info-updated notification arrives.
     */
    protected abstract void onReceiveChatRoomInfoUpdate(Map<String, Object> extension);


    /**
     * Only its presence matters here: the share dialog opens only when it is set.
     */
    protected String audiencePullUrl;

    /**
     * Binds the shared views and wires their listeners. onConfigurationChanged calls this again
     * after setting the layout anew, so every listener is attached to the new views.
     */
    protected void findViews() {

        giftTotalCount = (TextView) findView(R.id.giftTotalCount);
        llAdmin = (LinearLayout) findView(R.id.llAdmin);
        liveDetail = (RelativeLayout) findView(R.id.liveDetail);
        adminNum = (TextView) findView(R.id.adminNum);
        pk_vs = (ImageView) findView(R.id.pk_vs);
        rl_notice = (RelativeLayout) findView(R.id.rl_notice);
        ivTaskFinish = (ImageView) findView(R.id.ivTaskFinish);
        easyLayoutScroll = (EasyLayoutScroll) findView(R.id.easyLayoutScroll);
        upMarqueeView = (UPMarqueeView) findView(R.id.upMarqueeView);
        llGuardian = (RelativeLayout) findView(R.id.llGuardian);
        scSuspension = (RelativeLayout) findView(R.id.scSuspension);


        message_list_view_layout = (LinearLayout) findView(R.id.message_list_view_layout);

        fromPKResult = (ImageView) findView(R.id.fromPKResult);
        toPKResult = (ImageView) findView(R.id.toPKResult);
        pKProgressBar = (ZzHorizontalProgressBar) findView(R.id.progressBar);
        pkFromTv = (TextView) findView(R.id.pk_from_tv);
        pkToTv = (TextView) findView(R.id.pk_to_tv);
        pkFromNmu = (TextView) findView(R.id.pk_from_Num);
        pkToNum = (TextView) findView(R.id.pk_to_Num);
        videoPkDuration = (TextView) findView(R.id.pk_duration);
        ivOursOne = (ImageView) findView(R.id.ivOursOne);
        ivOursTwo = (ImageView) findView(R.id.ivOursTwo);
        ivOursThree = (ImageView) findView(R.id.ivOursThree);
        ivOursFour = (ImageView) findView(R.id.ivOursFour);
        ivOthresOne = (ImageView) findView(R.id.ivOthresOne);
        ivOthresTwo = (ImageView) findView(R.id.ivOthresTwo);
        ivOthresThree = (ImageView) findView(R.id.ivOthresThree);
        ivOthresFour = (ImageView) findView(R.id.ivOthresFour);
        oursTuanmie = (RelativeLayout) findView(R.id.oursTuanmie);
        othersTuanmie = (RelativeLayout) findView(R.id.othersTuanmie);

        // All eight PK avatars use the ranking-dialog branch of baseClickListener.
        ivOursOne.setOnClickListener(baseClickListener);
        ivOursTwo.setOnClickListener(baseClickListener);
        ivOursThree.setOnClickListener(baseClickListener);
        ivOursFour.setOnClickListener(baseClickListener);
        ivOthresOne.setOnClickListener(baseClickListener);
        ivOthresTwo.setOnClickListener(baseClickListener);
        ivOthresThree.setOnClickListener(baseClickListener);
        ivOthresFour.setOnClickListener(baseClickListener);

        pkLayout = (RelativeLayout) findView(R.id.pkLayout);

        focusOn = (TextView) findView(R.id.focusOn);
        roomName = (TextView) findView(R.id.room_name);
        masterHead = (ImageView) findView(R.id.master_head);
        // Tapping the creator's avatar opens the creator's profile dialog through
        // audienceDialogClickListener.
        masterHead.setOnClickListener(audienceDialogClickListener);
        masterNameText = (TextView) findView(R.id.master_name);
        liveName = (TextView) findView(R.id.liveName);
        creatorLevel = (TextView) findView(R.id.creatorLevel);
        onlineCountText = (TextView) findView(R.id.online_count_text);
        roomOwnerLayout = (ViewGroup) findView(R.id.room_owner_layout);
        rlRoomOwnerLayout = (ViewGroup) findView(R.id.rl_room_owner_layout);
        roomNameLayout = (ViewGroup) findView(R.id.room_name_layout);

        findControlViews();

        interactionBtn = (TextView) findView(R.id.interaction_btn);
        giftBtn = (ImageButton) findView(R.id.gift_btn);
        rlAnchorBg = (RelativeLayout) findView(R.id.rlAnchorBg);
        ic_beauty_btn = (ImageButton) findView(R.id.ic_beauty_btn); // 美颜
        shareBtn = (ImageButton) findView(R.id.share_btn);

        shareBtn.setOnClickListener(baseClickListener);
        focusOn.setOnClickListener(baseClickListener);
        creatorConList = (LinearLayout) findView(R.id.creatorConList);
        creatorConList.setOnClickListener(baseClickListener);
        findGiftLayout();
        findAudienceLayout();
        periscopeLayout = (PeriscopeLayout) findViewById(R.id.periscope);
        liveFinishLayout = (ViewGroup) findView(R.id.live_finish_layout);
        liveFinishBtn = findView(R.id.finish_close_btn);
        finishTipText = (TextView) findView(R.id.finish_tip_text);
        finish_head_image = (ImageView) findView(R.id.finish_head_image);
        finishNameText = (TextView) findView(R.id.finish_master_name);
        finishTipText.setText(R.string.loading);
        findInteractionViews();
        initRecycleView();
        initGiftView();
        initDanmaku();

    }

    /**
     * Sets up the danmaku view with an empty source. It uses stroke style width 3, no merging of
     * duplicates, speed and text scale 1, and margin 20. Overlap prevention is set to true for
     * scrolling and top-fixed comments. addDanmaku feeds it at runtime.
     */
    private void initDanmaku() {
        mDanmakuView = (DanmakuView) findViewById(R.id.sv_danmaku);
        danmakuContext = DanmakuContext.create();
        HashMap<Integer, Integer> maxLinesPair = new HashMap<>();
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, 5); // 滚动弹幕最大显示5行
        // 设置是否禁止重叠
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<>();
        overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_RL, true);
        overlappingEnablePair.put(BaseDanmaku.TYPE_FIX_TOP, true);

        danmakuContext.setDanmakuStyle(IDisplayer.DANMAKU_STYLE_STROKEN, 3.0f)
                .setDuplicateMergingEnabled(false).setScrollSpeedFactor(1.0f).setScaleTextSize(1.0f).setMaximumLines(maxLinesPair).preventOverlapping(overlappingEnablePair).setDanmakuMargin(20);

        mDanmakuView.enableDanmakuDrawingCache(true);
        mDanmakuView.setCallback(new DrawHandler.Callback() {
            @Override
            public void prepared() {
            }

            @Override
            public void updateTimer(DanmakuTimer timer) {
            }

            @Override
            public void danmakuShown(BaseDanmaku danmaku) {
            }

            @Override
            public void drawingFinished() {
            }
        });

        // prepare has to run before comments can be added. onResume and onPause check isPrepared
        // before pausing or resuming.
        mDanmakuView.prepare(parser, danmakuContext);
    }

    protected void findGiftLayout() {
        giftLayout = (ViewGroup) findView(R.id.gift_layout);
        horizontalListView = (HorizontalListView) findView(R.id.gift_list_view);
    }

    /**
     * The entrance banner and notice animations are built on their containers here, so rl_notice
     * must already be bound; findViews looks it up earlier.
     */
    protected void findAudienceLayout() {
        audienceAnimationViewUp = (RelativeLayout) findView(R.id.audience_animation_view_up);
        audienceAnimation = new AudienceAnimation(audienceAnimationViewUp);
        noticeAnimation = new NoticeAnimation(rl_notice);
    }

    /**
     * Appends a newly inflated control layout. When rebinding, the caller must empty
     * controlContainer first, as onConfigurationChanged does.
     */
    protected void findControlViews() {
        controlContainer = (LinearLayout) findView(R.id.control_container);
        View controlView = LayoutInflater.from(this).inflate(getControlLayout(), null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        controlContainer.addView(controlView, params);
    }

    /**
     * Builds the three mic-link slots from fixed layout ids, wires each slot's close, confirm and
     * cancel buttons, and then shows the background for the current live mode.
     */
    private void findInteractionViews() {
        audioModeBgLayout = (ViewGroup) findView(R.id.audio_mode_background);
        videoModeBgLayout = (ViewGroup) findView(R.id.video_layout);
        interaction_group_layout = (ViewGroup) findView(R.id.interaction_group_layout);
        ViewGroup onMicNameLayout = (ViewGroup) findView(R.id.on_mic_name_layout);
        for (int i = 0; i < interactionGroupView.length; i++) {
            InteractionView interactionView = new InteractionView();
            int interactionLayoutId = 0;
            int onMicNameTextId = 0;
            switch (i) {
                case 0:
                    interactionLayoutId = R.id.interaction_view_layout_1;
                    onMicNameTextId = R.id.on_mic_name_1;
                    break;
                case 1:
                    interactionLayoutId = R.id.interaction_view_layout_2;
                    onMicNameTextId = R.id.on_mic_name_2;
                    break;
                case 2:
                    interactionLayoutId = R.id.interaction_view_layout_3;
                    onMicNameTextId = R.id.on_mic_name_3;
                    break;

            }
            interactionView.rootViewLayout = (RelativeLayout) findViewById(interaction_group_layout, interactionLayoutId);
            interactionView.bypassVideoRender = (AVChatTextureViewRenderer) findViewById(interactionView.rootViewLayout, R.id.bypass_video_render);
            interactionView.loadingNameText = (TextView) findViewById(interactionView.rootViewLayout, R.id.loading_name);
            interactionView.onMicNameText = (TextView) findViewById(onMicNameLayout, onMicNameTextId);
            interactionView.audienceLoadingLayout = (ViewGroup) findViewById(interactionView.rootViewLayout, R.id.audience_loading_layout);
            interactionView.audienceLivingLayout = (ViewGroup) findViewById(interactionView.rootViewLayout, R.id.audience_living_layout);
            interactionView.livingBg = (TextView) findViewById(interactionView.rootViewLayout, R.id.no_video_bg);
            interactionView.connectionViewCloseBtn = findViewById(interactionView.rootViewLayout, R.id.interaction_close_btn);
            interactionView.connectionCloseConfirmLayout = (ViewGroup) findViewById(interactionView.rootViewLayout, R.id.interaction_close_confirm_layout);
            interactionView.connectionCloseConfirmTipsTv = (TextView) findViewById(interactionView.rootViewLayout, R.id.interaction_close_confirm_tips_tv);
            interactionView.connectionCloseConfirm = (TextView) findViewById(interactionView.rootViewLayout, R.id.close_confirm);
            interactionView.connectionCloseCancel = (TextView) findViewById(interactionView.rootViewLayout, R.id.close_cancel);
            interactionView.loadingClosingText = (TextView) findViewById(interactionView.rootViewLayout, R.id.loading_closing_text);
            interactionView.audioModeBypassLayout = (ViewGroup) findViewById(interactionView.rootViewLayout, R.id.audio_mode_audience_layout);

            // The close button first replaces itself with a confirmation panel whose wording
            // depends on audio or video style.
            interactionView.connectionViewCloseBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    interactionView.connectionViewCloseBtn.setVisibility(View.GONE);
                    interactionView.connectionCloseConfirmLayout.setVisibility(View.VISIBLE);
                    if (style == AVChatType.AUDIO.getValue()) {
                        interactionView.connectionCloseConfirmTipsTv.setText(R.string.interaction_audio_close_title);
                    } else {
                        interactionView.connectionCloseConfirmTipsTv.setText(R.string.interaction_video_close_title);
                    }
                }
            });

            // The slot index is captured for the confirm handler. That handler tells the subclass
            // to end the link and then runs the closing display.
            final int index = i;
            interactionView.connectionCloseConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doCloseInteraction(index);
                    doCloseInteractionView(index);
                }
            });

            interactionView.connectionCloseCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    interactionView.connectionCloseConfirmLayout.setVisibility(View.GONE);
                    interactionView.connectionViewCloseBtn.setVisibility(View.VISIBLE);
                }
            });
            interactionGroupView[i] = interactionView;
        }

        // liveType is still unset before room entry; in that case neither background changes.
        showModeLayout();
    }

    /**
     * Sets up the horizontal member list. Tapping a member opens the profile dialog, while the
     * placeholder item with account "-1" does nothing.
     */
    private void initRecycleView() {
        recyclerView = (RecyclerView) findView(R.id.rv_room_member);
        memberAdapter = new MemberAdapter(this);
        adminMemberAdapter = new AdminMemberAdapter(this);
        recyclerView.setAdapter(memberAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        LinearLayoutManager managerAdmin = new LinearLayoutManager(this);
        managerAdmin.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        memberAdapter.setOnItemClickListener(new MemberAdapter.ItemClickListener() {
            @Override
            public void onItemClick(ChatRoomMember chartRoomMember) {
                if (chartRoomMember.getAccount().equals("-1")) return;

                requestChatRoomMemberDialog(chartRoomMember);
            }
        });
    }

    /**
     * Binds the SVGA views for gifts, guardian and noble entrances and VS, and sets up GiftControl
     * on the gift parent layout with display mode 0.
     */
    private void initGiftView() {
        gift_gif = (SVGAImageView) findViewById(R.id.gift_gif);
        audienceIn = (SVGAImageView) findViewById(R.id.audienceIn);
        nobleIn = (SVGAImageView) findViewById(R.id.nobleIn);
        svgaVs = (SVGAImageView) findView(R.id.svgaVs);
        LinearLayout ll_gift_parent = (LinearLayout) findViewById(R.id.ll_gift_parent);
        giftControl = new GiftControl(this);
        giftControl.setDisplayMode(0);
        giftControl.setGiftLayout(ll_gift_parent, 3).setHideMode(false).setCustormAnim(new CustormAnim());

    }


    /**
     * Shows a closing state in the slot for 2 seconds, then hides the slot through
     * resetConnectionView; -1 means no slot and is ignored. The account is cleared at once, so
     * getEmptyInteractionView treats the slot as free while the closing text is still visible.
     */
    protected void doCloseInteractionView(int index) {
        if (index == -1) return;
        InteractionView interactionView = interactionGroupView[index];
        interactionView.loadingClosingText.setText(style == AVChatType.AUDIO.getValue() ? getResources().getString(R.string.audio_closed)
                : getResources().getString(R.string.video_closed));
        interactionView.audienceLoadingLayout.setVisibility(View.VISIBLE);
        interactionView.loadingNameText.setText(!TextUtils.isEmpty(interactionView.account) ? interactionView.account : "");
        interactionView.livingBg.setVisibility(View.GONE);
        interactionView.connectionViewCloseBtn.setVisibility(View.GONE);
        interactionView.connectionCloseConfirmLayout.setVisibility(View.GONE);
        interactionView.bypassVideoRender.setVisibility(View.GONE);
        interactionView.account = null;

        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                resetConnectionView(index);
            }
        }, 2000);
    }


    /**
     * Shows the video or audio background according to liveType; other values leave both
     * backgrounds unchanged.
     */
    protected void showModeLayout() {
        if (liveType == LiveType.VIDEO_TYPE) {
            videoModeBgLayout.setVisibility(View.VISIBLE);
            audioModeBgLayout.setVisibility(View.GONE);
        } else if (liveType == LiveType.AUDIO_TYPE) {
            videoModeBgLayout.setVisibility(View.GONE);
            audioModeBgLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides every part of a slot and restores its close button. isOnMic is cleared for the whole
     * screen, not per slot.
     */
    protected void resetConnectionView(int index) {
        isOnMic = false;
        interactionGroupView[index].rootViewLayout.setVisibility(View.GONE);
        interactionGroupView[index].connectionCloseConfirmLayout.setVisibility(View.GONE);
        interactionGroupView[index].audienceLivingLayout.setVisibility(View.GONE);
        interactionGroupView[index].audienceLoadingLayout.setVisibility(View.GONE);
        interactionGroupView[index].connectionViewCloseBtn.setVisibility(View.VISIBLE);
        interactionGroupView[index].onMicNameText.setVisibility(View.GONE);
    }



    /**
     * Handles the profile dialog's buttons and the creator avatar in the header. Most cases act on
     * chatRoomMember and userData from the last loaded profile.
     */
    View.OnClickListener audienceDialogClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.BackBtn:
                    if (audienceDialog.isShowing())
                        audienceDialog.dismiss();
                    break;
                case R.id.report:
                    requestReport();
                    break;
                case R.id.master_head:
                    if(roomInfo == null) {
                        return;
                    }
                    // Builds a bare member for the creator so the same profile request path can be
                    // used.
                    ChatRoomMember member = new ChatRoomMember();
                    member.setRoomId(roomId);
                    member.setAccount(roomInfo.getCreator());
                    requestChatRoomMemberDialog(member);
                    break;
                case R.id.audienceGuanzhu:

                    // Following yourself is skipped by comparing the profile id with the logged-in
                    // account.
                    if (userData.getUsId() == Integer.parseInt(DemoCache.getAccount()))
                        return;
                    requestFocusOn();
                    break;
                case R.id.muteList:
                    requestMuteAndBlackList(-2);
                    break;
                case R.id.balckList:
                    requestMuteAndBlackList(-1);
                    break;
                // Prefills the draft with an @mention once the nickname lookup returns, closes the
                // dialog, and applies the same speaking checks as the input button.
                case R.id.replyMember:
                    UserInfoData.getUserNameByYx(chatRoomMember.getAccount(), new    UserInfoData.UserNameListener() {
                        @Override
                        public void unameFinish(String uName) {
                            messageEditText.setText("@" + uName + "：");
                        }
                    });
                    if (audienceDialog != null&&audienceDialog.isShowing()) {
                        audienceDialog.dismiss();
                    }
                    intPutSelect();
                    break;
                case R.id.directMessages:
                    // The creator may message anyone. Others may message only the creator, and
                    // only at level 2 or above. A missing or "null" level goes to the upgrade page
                    // as 0. An audience member tapping this on a non-creator's profile gets no
                    // response.
                    if (roomInfo == null) return;
                    if (DemoCache.getAccount().equals(roomInfo.getCreator())) {
                        P2PMessageActivity_.launch(BaseLiveActivity.this, chatRoomMember.getAccount());
                        return;
                    }

                    //判断我是否有权私聊
                    if (roomInfo.getCreator().equals(chatRoomMember.getAccount())) {
                        try {
                            UserInfoData.getUserInfoByYX(DemoCache.getAccount(), new UserInfoData.USerInfoListener() {
                                @Override
                                public void uUserInfoFinish(NimUserInfo uInfo) {
                                    String level = String.valueOf(uInfo.getExtensionMap() == null ? null : uInfo.getExtensionMap().get("Level"));
                                    if (!TextUtils.isEmpty(level) && !"null".equals(level) && Integer.parseInt(level) >= 2) {
                                        P2PMessageActivity_.launch(BaseLiveActivity.this, chatRoomMember.getAccount());
                                    } else {
                                        LiveUtils.getConfirmDialog(BaseLiveActivity.this, "您未达到2级，暂时不能私信", "如何升级", new LiveUtils.IDialogClickLister() {
                                            @Override
                                            public void itemClick(int v) {
                                                if (v == 1) {
                                                    LevelActivity.launch(BaseLiveActivity.this, TextUtils.isEmpty(level) || "null".equals(level) ? 0 : Integer.parseInt(level));
                                                }
                                            }
                                        });
                                    }
                                }
                            });
                        } catch (Exception e) {

                        }

                    }
                    break;
                case R.id.kick:
                    makeUserBlack();
                    break;
                case R.id.mute:
                    muteMember();
                    break;
                case R.id.audienceHomePage:
                    UserInfoActivity_.launch(BaseLiveActivity.this, userData.getUsId());
                    break;
            }
        }
    };

    /**
     * Loads the member's server profile while a progress dialog is shown. On state code 0 the
     * member becomes the dialog's subject and the dialog opens, with isShowButton true when it is
     * one's own profile. Other state codes toast the server message, and a failure only closes the
     * progress dialog.
     */
    private void requestChatRoomMemberDialog(final ChatRoomMember chartRoomMember) {
        if (chartRoomMember == null) return;
        mShowDialog("");
        MineRepo.getInstance().getChatRoomInfo(chartRoomMember.getAccount()).subscribe(new HttpSubscriber<ReponseData<MineEntity>>() {
            @Override
            protected void onSuccess(ReponseData<MineEntity> t) {
                mDismissDialog();
                if (t == null) return;
                MineEntity result = t.getResult();
                if (result.getStateCode() == 0) {
                    userData = result.getData();
                    chatRoomMember = chartRoomMember;
                    showChatRoomMemberDialog(chatRoomMember.getAccount().equals(DemoCache.getAccount()));
                } else {
                    ToastUtils.showErrorImage(result.getMsg());
                }
            }

            @Override
            protected void onFailure(ApiException e) {
                mDismissDialog();
            }
        });
    }

    /**
     * Mute toggle for the dialog's member. Non-creators cannot mute silver (1) or supreme (2)
     * guardians, and patrol accounts can never be muted. A muted member is unmuted at once without
     * a duration; otherwise the duration dialog decides, as in makeUserBlack.
     */
    private void muteMember() {
        if (!DemoCache.getAccount().equals(roomInfo.getCreator())) {
            int isGuardian = getDealMemberIsGuardian(creatorShList, chatRoomMember.getAccount());
            if (isGuardian == 1) {
                ToastUtils.showErrorImage("白银守护不可禁言");
                return;
            }
            if (isGuardian == 2) {
                ToastUtils.showErrorImage("至尊守护不可禁言");
                return;
            }
        }
        if (LiveUtils.useLoop(IConstant.admin, chatRoomMember.getAccount())) {
            ToastUtils.showErrorImage("巡视人员不可禁言");
            return;
        }
        if (TextUtils.isEmpty(roomId) || TextUtils.isEmpty(chatRoomMember.getAccount())) return;
        if (chatRoomMember.isMuted()) { // 已禁言 则解禁
            setMuteAndBlack(-2, false);
        } else {
            ShowLiveListDialog.showDateDialog(BaseLiveActivity.this, new ShowLiveListDialog.IDialogClickLister() {
                @Override
                public void itemClick(int v) {
                    switch (v) {
                        case 1:
                            selectDate = 60;
                            break;
                        case 2:
                            selectDate = 1;
                            break;
                        case 3:
                            selectDate = 7;
                            break;
                        case 4:
                            selectDate = 30;
                            break;
                        case -1:
                            selectDate = -1;
                            break;
                    }
                    if (selectDate != -1) {
                        setMuteAndBlack(-2, true);
                    }
                }
            });
        }
    }

    /**
     * Follows or unfollows the creator depending on isguanzhuCreator. After success the flag
     * flips, a "关注了主播" chat line is sent if it is now a follow, and the button text is set to
     * match.
     */
    private void focusOnCreator() {
        String focusType = isguanzhuCreator ? "quxiao" : "guanzhu";
        MineRepo.getInstance().cancleAttention(Integer.parseInt(roomInfo.getCreator()), focusType).subscribe(new HttpSubscriber<ReponseData<CancleAttentionEntity>>() {
            @Override
            protected void onSuccess(ReponseData<CancleAttentionEntity> t) {
                if (t == null) return;
                isguanzhuCreator = !isguanzhuCreator;
                if (isguanzhuCreator) {
                    ChatRoomMessage textMessage = ChatRoomMessageBuilder.createChatRoomTextMessage(roomId, "关注了主播");
                    sendMessage(textMessage);
                }
                focusOn.setText(isguanzhuCreator ? "已关注" : "关注");
            }

            @Override
            protected void onFailure(ApiException e) {

            }
        });
    }

    /**
     * Handles the result from InputActivity: request code 20 with RESULT_OK. The returned text is
     * rendered with emoji spans into the draft, then the input panel is hidden and the draft
     * cleared. Mode 1 opens the emoji panel, mode 2 opens the action panel, and the floating area
     * slides back up.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 20) {
            String text = data.getStringExtra("EXTRA_TEXT");
            MoonUtil.identifyFaceExpression(DemoCache.getContext(), messageEditText, text, ImageSpan.ALIGN_BOTTOM);
            messageEditText.setSelection(text.length());
            inputPanel.hideInputPanel();
            if (messageEditText != null)
                messageEditText.setText("");
            int mode = data.getIntExtra(EXTRA_MODE, 0);
            if (mode == 1) {
                inputPanel.toggleEmojiLayout();
            } else if (mode == 2) {
                inputPanel.toggleActionPanelLayout();
            }
            ObjectAnimator animator = ObjectAnimator.ofFloat(scSuspension, "translationY", ConfigManager.getSoftKeyHeight(), 0f);
            animator.setDuration(300).start();
        }
    }


    /**
     * Counterpart of onInputPanelExpand. It collapses the panel, shows the controls again, and,
     * for a creator with a mic link, shows the slot views again.
     */
    @Override
    public void shouldCollapseInputPanel() {
        inputPanel.collapse(false);
        controlContainer.setVisibility(View.VISIBLE);
        if (fakeListText != null) {
            fakeListText.setVisibility(View.VISIBLE);
        }
        if (roomInfo == null) return;
        if (isOnMic && roomInfo.getCreator().equals(DemoCache.getAccount())) {
            for (InteractionView interactionView : interactionGroupView) {
                interactionView.rootViewLayout.setVisibility(View.VISIBLE);
                interactionView.bypassVideoRender.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Fills a newly inflated profile dialog for chatRoomMember. Mute and kick are enabled only
     * when the viewer is the creator or a supreme guardian (type 2). On one's own profile, the
     * creator sees only the black and mute lists and other users see no action row. Listeners are
     * wired before the userData check, so the buttons have listeners even when no profile data is
     * present.
     */
    private void initAudienceDialog(View contentView) {
        ImageView headPhoto = (ImageView) contentView.findViewById(R.id.circle_image_view);
        LinearLayout ll_button = (LinearLayout) contentView.findViewById(R.id.ll_button);
        TextView userName = (TextView) contentView.findViewById(R.id.userName);
        TextView earnings_title = (TextView) contentView.findViewById(R.id.put);
        ImageView userSex = (ImageView) contentView.findViewById(R.id.userSex);
        TextView level = (TextView) contentView.findViewById(R.id.level);
        TextView earnings = (TextView) contentView.findViewById(R.id.earnings);
        TextView kick = (TextView) contentView.findViewById(R.id.kick);
        TextView focusOn = (TextView) contentView.findViewById(R.id.focusOnNum);
        TextView fansNum = (TextView) contentView.findViewById(R.id.fansNum);
        TextView memberId = (TextView) contentView.findViewById(R.id.memberId);
        TextView directMessages = (TextView) contentView.findViewById(R.id.directMessages);
        TextView blackList = (TextView) contentView.findViewById(R.id.balckList);
        TextView muteList = (TextView) contentView.findViewById(R.id.muteList);
        TextView replyMember = (TextView) contentView.findViewById(R.id.replyMember);
        ImageView ivNoble = (ImageView) contentView.findViewById(R.id.ivNoble);
        ImageView ivnoblyType = (ImageView) contentView.findViewById(R.id.nobleType);
        // A noble type indexes both jueWeiDrawable and IConstant.nobleTypeList.
        int type = getNobleMembers(chatRoomMember.getAccount());
        if (type != -1) {
            ivNoble.setVisibility(View.VISIBLE);
            ivnoblyType.setVisibility(View.VISIBLE);
            ivNoble.setImageResource(jueWeiDrawable[type]);
            ivnoblyType.setImageResource(IConstant.nobleTypeList[type]);
        } else {
            ivnoblyType.setVisibility(View.GONE);
            ivNoble.setVisibility(View.GONE);
        }
        mute = (TextView) contentView.findViewById(R.id.mute);
        int isGuardian = getDealMemberIsGuardian(creatorShList, DemoCache.getAccount());
        if ((roomInfo != null && roomInfo.getCreator().equals(DemoCache.getAccount())) || isGuardian == 2) {
            mute.setEnabled(true);
            mute.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            mute.setEnabled(false);
            mute.setBackgroundColor(Color.parseColor("#f5f5f5"));
        }
        if ((roomInfo != null && roomInfo.getCreator().equals(DemoCache.getAccount())) || isGuardian == 2) {
            kick.setEnabled(true);
            kick.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            kick.setEnabled(false);
            kick.setBackgroundColor(Color.parseColor("#f5f5f5"));
        }
        blackList.setOnClickListener(audienceDialogClickListener);
        muteList.setOnClickListener(audienceDialogClickListener);
        // 举报
        contentView.findViewById(R.id.report).setOnClickListener(audienceDialogClickListener);
        // 退出
        contentView.findViewById(R.id.BackBtn).setOnClickListener(audienceDialogClickListener);
        audienceGuanzhu = (TextView) contentView.findViewById(R.id.audienceGuanzhu);
        audienceGuanzhu.setOnClickListener(audienceDialogClickListener);
        mute.setOnClickListener(audienceDialogClickListener);
        // 查看他的主页
        contentView.findViewById(R.id.audienceHomePage).setOnClickListener(audienceDialogClickListener);

        // 回复
        contentView.findViewById(R.id.replyMember).setOnClickListener(audienceDialogClickListener);
        // 私信
        directMessages.setOnClickListener(audienceDialogClickListener);
        // 踢出
        kick.setOnClickListener(audienceDialogClickListener);
        if (userData == null) return;
        if (chatRoomMember.isMuted()) {
            mute.setText("解禁");
        } else {
            mute.setText("禁言");
        }
        GlideUtils.loadCircleImageView(BaseLiveActivity.this, userData.getImgurl(), headPhoto);

        if (DemoCache.getAccount().equals(chatRoomMember.getAccount())) {// 判断是否是自己
            if (roomInfo != null && roomInfo.getCreator().equals(DemoCache.getAccount())) {
                blackList.setVisibility(View.VISIBLE);
                muteList.setVisibility(View.VISIBLE);
                mute.setVisibility(View.GONE);
                kick.setVisibility(View.GONE);
                audienceGuanzhu.setVisibility(View.GONE);
                replyMember.setVisibility(View.GONE);
            } else {
                ll_button.setVisibility(View.GONE);
            }
        } else {
            ll_button.setVisibility(View.VISIBLE);
        }


        focusOn.setText("关注：" + userData.getGuanzhu());
        fansNum.setText("粉丝：" + userData.getFensi());
        memberId.setText("ID:" + userData.getUsId());
        level.setText(userData.getDengji() + "");

        // The creator's profile shows income as charm value; anyone else's shows spending.
        if (roomInfo.getCreator().equals(chatRoomMember.getAccount())) {
            earnings_title.setText("魅力值：" + userData.getShouyi());
        } else {
            earnings_title.setText("魅力值：" + userData.getXiaofei());
        }
        userName.setText(userData.getNickname());
        audienceGuanzhu.setText(userData.isIsguanzhu() ? "已关注" : "关注");
        // Sex "0" shows the male icon; any other value shows the female one.
        if (userData.getSex().equals("0"))
            userSex.setImageResource(R.drawable.man);
        else
            userSex.setImageResource(R.drawable.women);
    }

    /**
     * Tapping a name in the message list opens that member's profile. requestChatRoomMemberDialog
     * ignores a null member.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MsgClickEvent msgClickEvent) {
        if (msgClickEvent == null || memberAdapter == null) return;
        requestChatRoomMemberDialog(memberAdapter.getMember(msgClickEvent.account));
    }

    /**
     * Applies a mute change posted over EventBus to the matching row of the member list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMuteEvent(RemoveMuteEvent removeMuteEvent) {
        if (removeMuteEvent == null || memberAdapter == null) return;
        ChatRoomMember member = new ChatRoomMember();
        member.setRoomId(removeMuteEvent.roomId);
        member.setAccount(removeMuteEvent.account);
        member.setMuted(removeMuteEvent.isMute);
        memberAdapter.updateSingleMember(member);
    }

    /**
     * Follows the profile's user once; if already following it does nothing, and this button never
     * unfollows. Success only changes the button text.
     */
    private void requestFocusOn() {
        if (userData.isIsguanzhu()) return;
        MineRepo.getInstance().cancleAttention(userData.getUsId(), "guanzhu").subscribe(new HttpSubscriber<ReponseData<CancleAttentionEntity>>() {
            @Override
            protected void onSuccess(ReponseData<CancleAttentionEntity> t) {
                if (t == null) return;
                audienceGuanzhu.setText("已关注");
            }

            @Override
            protected void onFailure(ApiException e) {

            }
        });
    }

    /**
     * Asks for all LIVE_PERMISSIONS under request code 100.
     */
    protected void requestLivePermission() {
        MPermission.with(this).addRequestCode(LIVE_PERMISSION_REQUEST_CODE).permissions(LIVE_PERMISSIONS).request();
    }

    /**
     * Reuses one Dialog but inflates a new content view on each call, so fields such as mute and
     * audienceGuanzhu point at the latest dialog. The window sits at the bottom, full width and
     * 330 dp high.
     */
    private void showChatRoomMemberDialog(boolean isShowButton) {
        if (audienceDialog == null) {
            audienceDialog = new Dialog(this, R.style.ActionSheetAudienceDialogStyle);
        }
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_audience_click, null);
        initAudienceDialog(contentView);
        audienceDialog.setContentView(contentView);
        Window window = audienceDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = LiveUtils.dip2px(this, 330);
        window.setAttributes(lp);
        if (audienceDialog != null && !audienceDialog.isShowing())
            audienceDialog.show();
    }


    // 屏蔽敏感词并附带用户扩展信息后发送聊天室消息
    @Override
    public boolean sendMessage(IMMessage message) {
        // Returns false without sending when the text is empty. Otherwise the content is masked
        // against IConstant.sensitiveList, and each match is replaced by the same number of
        // asterisks: for a listed word "abc", "xabcx" becomes "x***x". Masking is skipped entirely
        // when the text contains "1314" or "188", and it stops at the first listed word found when
        // the text also contains "连送". replaceAll treats each word as a regular expression.
        if (TextUtils.isEmpty(message.getContent())) {
            return false;
        }
        ChatRoomMessage msg = (ChatRoomMessage) message;
        String sourceStr = String.valueOf(msg.getContent());
        for (int i = 0; i < IConstant.sensitiveList.length; i++) {
            String word = IConstant.sensitiveList[i];
            if (sourceStr.contains("1314"))
                break;
            else if (sourceStr.contains("188"))
                break;
            if (sourceStr.contains(word)) {
                if (sourceStr.contains("连送")) {
                    break;
                }
                sourceStr = sourceStr.replaceAll(word, getXing(word));
            }
        }
        msg.setContent(sourceStr);
        // The sender's type, level, name, noble and guardian data and gift position travel in the
        // remote extension. The extension is attached only when our member record is cached with a
        // type; enterRoom's success path caches it.
        Map<String, Object> map = new HashMap<>();
        ChatRoomMember member = ChatRoomMemberCache.getInstance().getChatRoomMember(roomId, DemoCache.getAccount());
        if (member != null && member.getMemberType() != null) {
            map.put("type", member.getMemberType().getValue());
            map.put("level", ConfigManager.getUserLevel() + "");
            map.put("name", ConfigManager.getUserNickName());
            map.put("weekStart", weekStart);
            map.put("nobleType", getNobleMembers("" + ConfigManager.getUserId()));
            map.put("juewei", juewei);
            map.put("isUserLuck", isLuckUser);
            map.put("guardianType", getMemberIsGuardian(creatorShList, DemoCache.getAccount()));
            map.put("giftPos", giftPos);
            msg.setRemoteExtension(map);
        }
        NIMClient.getService(ChatRoomService.class).sendMessage(msg, true).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {

            }

            @Override
            public void onFailed(int code) {
                // Every failure code except 13004 is logged.
                if (code != 13004) {
                    LogUtils.d("消息发送失败：code:" + code);
                }

            }

            @Override
            public void onException(Throwable exception) {
                LogUtils.d("消息发送失败：exception:" + exception.toString());
            }

        });
        // Reset after each send, so only the message built through sendGiftMessage carries a
        // position. The message is also shown in the local list right away, whatever the send's
        // outcome.
        giftPos = -1;
        messageListPanel.onMsgSend(message);
        return true;
    }

    /**
     * Sends a gift message with pos stored in its extension.
     */
    protected void sendGiftMessage(IMMessage message, int pos) {
        giftPos = pos;
        sendMessage(message);
    }


    /**
     * Returns one asterisk per character: "abc" gives "***".
     */
    private String getXing(String word) {
        String starStr = "";
        for (int i = 0; i < word.length(); i++) {
            starStr += "*";
        }
        return starStr;
    }

    // 配置信息
    protected List<BaseAction> getActionList() {
        return new ArrayList<>();
    }

    protected abstract int getLayoutId();

    /**
     * Sends the live tip line once, after findInputViews has created the container. Once sendCount
     * reaches 0, later calls do nothing.
     */
    public void initMessage() {
        if (container != null && sendCount >= 1) {
            String tip = getString(R.string.livetip);
            sendMessage(ChatRoomMessageBuilder.createChatRoomTextMessage(roomId, tip));
            sendCount--;
        }
    }

    /**
     * Order matters here. The cached noble list is loaded before any noble lookup, the intent is
     * parsed before the observers start delivering messages, and the PK lists get placeholders
     * before any ranking arrives. The network noble list replaces the cached one when it returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        compareUtils = CompareUtils.build().includeAnnotation().includeCollection().includeMap();
        setContentView(getActivityLayout());
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initConfigNobleList();
        parseIntent();
        registerObservers(true);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initPkList();
        initNobleList();
    }

    /**
     * Restores the noble list saved by initNobleList or by the noble message handler. An empty
     * string keeps the initial empty list.
     */
    private void initConfigNobleList() {
        String nobleListString = ConfigManager.getNobleListString();
        if (!TextUtils.isEmpty(nobleListString)) {
            Type type = new TypeToken<List<NobleListEntity.JwListBean>>() {}.getType();
            Gson gson = new Gson();
            this.nobleList = gson.fromJson(nobleListString, type);

        }
    }

    /**
     * Resets PK state: pkFinishResult goes back to -1, the ten placeholders are rebuilt, and both
     * side lists point at that same placeholder list. The view part runs only once views are
     * bound, since onCreate calls this before findViews. It hides both wipe-out badges, clears the
     * eight avatars and forgets their URLs.
     */
    public void initPkList() {
        pkFinishResult = -1;
        defaultPkList.clear();
        for (int i = 0; i < 10; i++) {
            PkListEntity.PkListBean bean = new PkListEntity.PkListBean();
            bean.setImgurl("");
            bean.setNickname("虚位以待");
            bean.setXiudou(0);
            defaultPkList.add(bean);
        }
        pkOurslist = defaultPkList;
        pkOtherslist = defaultPkList;
        if (oursTuanmie != null) {
            oursTuanmie.setVisibility(View.INVISIBLE);
            othersTuanmie.setVisibility(View.INVISIBLE);
        }
        if (ivOursOne != null) {
            ivOursOne.setImageResource(0);
            ivOursTwo.setImageResource(0);
            ivOursThree.setImageResource(0);
            ivOursFour.setImageResource(0);
            ivOthresOne.setImageResource(0);
            ivOthresTwo.setImageResource(0);
            ivOthresThree.setImageResource(0);
            ivOthresFour.setImageResource(0);
            oursOldOneImageUrl = "";
            oursOldTwoImageUrl = "";
            oursOldThreeImageUrl = "";
            oursOldFourImageUrl = "";
            othersOldOneImageUrl = "";
            othersOldTwoImageUrl = "";
            othersOldThreeImageUrl = "";
            othersOldFourImageUrl = "";
        }
    }

    /**
     * Fetches the current noble list, saves it as JSON for the next start, and stores our own
     * noble type. On failure the cached list stays in use.
     */
    private void initNobleList() {
        MineRepo.getInstance().getNobleList().subscribe(new HttpSubscriber<ReponseData<NobleListEntity>>() {
            @Override
            protected void onSuccess(ReponseData<NobleListEntity> t) {
                if (t == null) return;
                nobleList = t.getResult().getJwList();
                ConfigManager.setNobleListString(JSON.toJSONString(nobleList));
                ConfigManager.setNobleType(getNobleMembers("" + ConfigManager.getUserId()));
            }

            @Override
            protected void onFailure(ApiException e) {

            }
        });
    }

    protected abstract int getActivityLayout();


    /**
     * Only isCreator is read here, and it is false when the extra is missing.
     */
    protected void parseIntent() {
        Intent intent = getIntent();
        isCreator = intent.getBooleanExtra(EXTRA_CREATOR,false);
    }


    /**
     * Registers the six SDK observers, or unregisters them when passed false, so onDestroy undoes
     * exactly what onCreate set up.
     */
    private void registerObservers(boolean enable) {
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(incomingChatRoomMsg, enable);
        NIMClient.getService(ChatRoomServiceObserver.class).observeOnlineStatus(onlineStatus, enable);
        NIMClient.getService(ChatRoomServiceObserver.class).observeKickOutEvent(kickOutObserver, enable);
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotification, enable);
        // 监听用户登录状态
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(userStatusObserver, enable);
        // 监听黑名单
        NIMClient.getService(FriendServiceObserve.class).observeBlackListChangedNotify(blackListChangedNotifyObserver, enable);

    }

    /**
     * Finishes the screen when the added accounts include our own.
     */
    private Observer<BlackListChangedNotify> blackListChangedNotifyObserver = new Observer<BlackListChangedNotify>() {
        @Override
        public void onEvent(BlackListChangedNotify notify) {
            List<String> addAccounts = notify.getAddedAccounts();
            notify.getRemovedAccounts();
            for (String account : addAccounts) {
                if (account.equals(DemoCache.getAccount())) {
                    finish();
                    return;
                }
            }
        }
    };

    /**
     * Entry point for every chat-room message. Custom attachments are dispatched by type,
     * notification messages become member enter/exit and room-info updates, and everything else,
     * such as text, goes to the message list. A null message, or a null PK gift, ranking or noble
     * attachment, ends the whole batch with return instead of moving on to the next message.
     */
    Observer<List<ChatRoomMessage>> incomingChatRoomMsg = new Observer<List<ChatRoomMessage>>() {
        @Override
        public void onEvent(List<ChatRoomMessage> messages) {
            if (messages == null || messages.isEmpty()) {
                return;
            }
            for (ChatRoomMessage message : messages) {
                if (message == null) {
                    return;
                }

                if (MsgTypeEnum.custom.getValue() == message.getMsgType().getValue()) {
                    if (message.getAttachment() instanceof GiftAttachment) { // custom
                        // Gift messages from another session are skipped once the room is known.
                        if (roomInfo != null && !roomInfo.getRoomId().equals(message.getSessionId())) {
                            continue;
                        }
                        GiftType giftType = ((GiftAttachment) message.getAttachment()).getGiftType();
                        String headUrl = ((GiftAttachment) message.getAttachment()).getSendHead();
                        String userName = ((GiftAttachment) message.getAttachment()).getSendName();
                        int count = ((GiftAttachment) message.getAttachment()).getCount();
                        updateGiftList(giftType, count);
                        sendGiftAnimation(message, headUrl, userName, count);
                    } else if (message.getAttachment() instanceof DefinedAttachment) {
                        // Each DefinedAttachment adds price times count to the income: price "5"
                        // with count 3 adds 15. The price is parsed as an int, and the big gift
                        // effect plays once per unit.
                        String price = ((DefinedAttachment) message.getAttachment()).getPrice();
                        int giftCount1 = ((DefinedAttachment) message.getAttachment()).getGiftCount();
                        giftAccountTotal = giftAccountTotal + (Integer.parseInt(price) * giftCount1);
                        giftTotalCount.setText("" + giftAccountTotal);
                        for (int i = 0; i < giftCount1; i++) {
                            LiveUtils.showBigGifGift(BaseLiveActivity.this, gift_gif, 28);
                        }
                    } else if (message.getAttachment() instanceof PKGiftAttachment) { // PK送礼消息
                        PKGiftAttachment pkGiftAttachment = (PKGiftAttachment) message.getAttachment();
                        if (pkGiftAttachment == null || roomInfo == null)
                            return;
                        // PK gift and ranking messages are queued rather than applied directly, so
                        // updates are shown one after another in arrival order.
                        pkGiftAttachments.add(pkGiftAttachment);
                        checkAndStart();

                    } else if (message.getAttachment() instanceof PKListAttachment) { // PK榜单消息
                        PKListAttachment holderListAttachment = (PKListAttachment) message.getAttachment();
                        if (holderListAttachment == null) return;
                        String dataList = holderListAttachment.getDataList();
                        if (TextUtils.isEmpty(dataList)) continue;
                        pkListAttachments.add(dataList);
                        checkAndShow();
                    } else if (message.getAttachment() instanceof NobleAttachment) { // custom
                        NobleAttachment nobleAttachment = (NobleAttachment) message.getAttachment();
                        if(nobleAttachment == null) return;

                        // A noble update replaces any entry with the same account and is appended
                        // and saved. Then the member list is refreshed.
                        NobleListEntity.JwListBean bean = new NobleListEntity.JwListBean();
                        bean.setId(nobleAttachment.getAccount());
                        bean.setType(nobleAttachment.getType());
                        for (int i = 0; i < nobleList.size(); i++) {
                            if (nobleAttachment.getAccount() == nobleList.get(i).getId()) {
                                nobleList.remove(i);
                            }
                        }
                        nobleList.add(bean);
                        ConfigManager.setNobleListString(JSON.toJSONString(nobleList));
                        fetchOnlineCount(nobleAttachment.getAccount()+"","in");
                    } else if (message.getAttachment() instanceof LikeAttachment) { // 点赞
                        periscopeLayout.addHeart();

                    }else if (message.getAttachment() instanceof GuardianAttachment) {
                        // Plays the guardian effect and reloads the guardian list.
                        GuardianAttachment guardianAttachment = (GuardianAttachment) message.getAttachment();
                        LiveUtils.showSvgaAnimation(BaseLiveActivity.this, audienceIn, 0, "", IConstant.svgaNum - 1, null);
                        getCreatorShList();

                    } else if (message.getAttachment() instanceof ConnectedAttachment) { // 连麦
                        onMicConnectedMsg(message);
                    }  else if (message.getAttachment() instanceof DisconnectAttachment) { // 断麦
                        DisconnectAttachment disconnectAttachment = (DisconnectAttachment) message.getAttachment();
                        int index = getInteractionViewIndexByAccount(disconnectAttachment.getAccount());
                        // A disconnect naming the creator resets that slot here; any other account
                        // goes to the subclass hook.
                        if(!TextUtils.isEmpty(disconnectAttachment.getAccount())&&disconnectAttachment.getAccount().equals(roomInfo.getCreator())){
                            if(index != -1)
                                resetConnectionView(index);
                        }else{
                            onMicDisConnectedMsg(disconnectAttachment.getAccount());
                        }

                    }
                } else if (MsgTypeEnum.notification.getValue() == message.getMsgType().getValue()) {
                    if (message.getAttachment() instanceof ChatRoomNotificationAttachment) {
                        ChatRoomNotificationAttachment notificationAttachment = (ChatRoomNotificationAttachment) message.getAttachment();
                        if (notificationAttachment.getType() == NotificationType.ChatRoomMemberIn) {
                            // Our own entry is neither refreshed nor animated here. The entering
                            // member's name comes from the notification's target nicks.
                            if (!DemoCache.getAccount().equals(message.getFromAccount())) {
                                getAudieceMsg(message.getFromAccount(), getTargetNicks(notificationAttachment), "in");
                            }
                        } else if (notificationAttachment.getType() == NotificationType.ChatRoomMemberExit) {
                            // Exit notices carry a placeholder name, since an "out" notice only
                            // triggers the member list refresh.
                            getAudieceMsg(message.getFromAccount(), "username", "out");
                        } else if (notificationAttachment.getType() == NotificationType.ChatRoomInfoUpdated) {
                            onReceiveChatRoomInfoUpdate(notificationAttachment.getExtension()); // 房间配置更新
                        }
                    }
                } else {
                    if (messageListPanel != null)
                        messageListPanel.onIncomingMessage(message);
                }
            }
        }
    };


    /**
     * Tears down in this order: EventBus, the danmaku view, the profile dialog, then isDestroyed
     * so enterRoom can no longer start. After super come the SDK observers and the timer.
     */
    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mDanmakuView != null) {
            // dont forget release!
            mDanmakuView.release();
            mDanmakuView = null;
        }
        if (audienceDialog != null && audienceDialog.isShowing()) {
            audienceDialog.dismiss();
        }
        isDestroyed = true;
        super.onDestroy();
        registerObservers(false);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        adapter = null;
    }

    private Timer timer;

    /**
     * Releases the danmaku view and collapses the input and message panels. super is not called,
     * so pressing back does not close the screen in this class.
     */
    @Override
    public void onBackPressed() {
        if (mDanmakuView != null) {
            // dont forget release!
            mDanmakuView.release();
            mDanmakuView = null;
        }
        if (inputPanel != null) {
            inputPanel.collapse(true);
        }
        if (messageListPanel != null) {
            messageListPanel.onBackPressed();
        }
    }


    /**
     * Subclass ends the mic link in the given slot. It is called before doCloseInteractionView
     * when the close is confirmed.
     */
    protected abstract void doCloseInteraction(int index);

    /**
     * View holder for one mic-link slot. account is null while the slot is free and holds the
     * linked user otherwise.
     */
    class InteractionView {
        RelativeLayout rootViewLayout;
        AVChatTextureViewRenderer bypassVideoRender;
        TextView loadingNameText;
        TextView livingBg;
        TextView onMicNameText;
        TextView loadingClosingText;

        ViewGroup audioModeBypassLayout;

        ViewGroup audienceLivingLayout;
        ViewGroup audienceLoadingLayout;

        View connectionViewCloseBtn;
        ViewGroup connectionCloseConfirmLayout;
        TextView connectionCloseConfirmTipsTv;
        TextView connectionCloseConfirm;
        TextView connectionCloseCancel;

        String account;
    }


    protected ViewGroup giftLayout;

    /**
     * Reloads the whole layout on a configuration change. The control container is emptied first,
     * so findControlViews does not append a second copy.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setContentView(getActivityLayout());
        controlContainer.removeAllViews();
        findViews();
    }


    public Container container;


    /**
     * Creates the chat container for this room and binds the message list and input panels to
     * getLayoutId's view. The list panel is created once, and the input panel is reloaded on later
     * calls. It also wires the input button and leaves the panel hidden and collapsed. initMessage
     * and sendConnectMessage use the container made here.
     */
    protected void findInputViews() {
        container = new Container(this, roomId, SessionTypeEnum.ChatRoom, this);
        View view = findViewById(getLayoutId());
        if (messageListPanel == null) {
            messageListPanel = new ChatRoomMsgListPanel(container, view);
        }
        InputConfig inputConfig = new InputConfig();
        inputConfig.isTextAudioSwitchShow = false;
        inputConfig.isMoreFunctionShow = false;
        inputConfig.isEmojiButtonShow = false;
        if (inputPanel == null) {
            inputPanel = new InputPanel(container, view, getActionList(), inputConfig);
        } else {
            inputPanel.reload(container, inputConfig);
        }
        messageEditText = (EditText) findView(R.id.editTextMessage);
        inputBtn = (TextView) findView(R.id.input_btn);
        inputBtn.setOnClickListener(baseClickListener);

        inputPanel.hideInputPanel();
        inputPanel.collapse(true);
    }

    /**
     * Empty danmaku source; comments are added only at runtime through addDanmaku.
     */
    private BaseDanmakuParser parser = new BaseDanmakuParser() {
        @Override
        protected IDanmakus parse() {
            return new Danmakus();
        }
    };


    /**
     * Optional text view hidden while the input panel is open and shown again when the panel
     * collapses; it is null-checked because it may never be set.
     */
    protected TextView fakeListText;

    private BaseDanmakuParser mParser = new BaseDanmakuParser() {
        @Override
        protected IDanmakus parse() {
            return new Danmakus();
        }
    };

    /**
     * Hides the controls while typing and, for a creator with a mic link, the slot views too.
     * roomInfo is read without a null check whenever isOnMic is true.
     */
    @Override
    public void onInputPanelExpand() {
        controlContainer.setVisibility(View.GONE);
        if (fakeListText != null) {
            fakeListText.setVisibility(View.GONE);
        }
        if (isOnMic && roomInfo.getCreator().equals(DemoCache.getAccount())) {
            for (InteractionView interactionView : interactionGroupView) {
                interactionView.rootViewLayout.setVisibility(View.GONE);
                interactionView.bypassVideoRender.setVisibility(View.GONE);
            }
        }
    }

    private DanmakuContext danmakuContext;

    /**
     * Adds one right-to-left comment at the view's current time, with padding 5, 20 sp text, a
     * random colour from the first nine entries of IConstant.danmuColor, and a green border when
     * requested.
     */
    private void addDanmaku(String content, boolean withBorder) {
        BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        danmaku.text = content;
        danmaku.padding = 5;
        danmaku.textSize = ScreenUtil.sp2px(20);
        Random random = new Random();
        int roundColor = IConstant.danmuColor[random.nextInt(9)];

        danmaku.textColor = roundColor;
        danmaku.setTime(mDanmakuView.getCurrentTime());

        if (withBorder) {
            danmaku.borderColor = Color.GREEN;
        }
        mDanmakuView.addDanmaku(danmaku);
    }


    /**
     * Sends a chat line announcing that a mic link started or ended, through the proxy of the
     * container created in findInputViews.
     */
    private void sendConnectMessage(boolean isOnMic){
        String content = "";
        if(isOnMic){
            content = "正在与主播连麦";
        }else{
            content = "与主播断开连麦";
        }
        ChatRoomMessage chatMessage = ChatRoomMessageBuilder.createChatRoomTextMessage(roomId, content);
        container.proxy.sendMessage(chatMessage);
    }

    /**
     * Resumes the message list, and the danmaku view if it is prepared and paused.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (messageListPanel != null)
            messageListPanel.onResume();
        if (mDanmakuView != null && mDanmakuView.isPrepared() && mDanmakuView.isPaused()) {
            mDanmakuView.resume();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (mDanmakuView != null && mDanmakuView.isPrepared()) {
            mDanmakuView.pause();
        }


    }

    /**
     * Hides the task-finished badge 5 seconds after the event; the view is null-checked when the
     * delay ends.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TaskFinishEvent taskFinishEvent) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(ivTaskFinish!=null) {
                    ivTaskFinish.setVisibility(View.GONE);
                }
            }
        }, 5000);
    }


}
