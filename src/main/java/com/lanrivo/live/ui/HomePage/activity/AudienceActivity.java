/*
 * Runs the viewer side of a live room. start packs the room settings into an Intent, parseIntent
 * reads them back into base-class fields, and onCreate builds the views and then enters the chat
 * room. After the first connect it loads the host's guardian and income data once; likes, gifts
 * and the new-year ranking purchase go out as custom chat-room messages. Each gift goes through
 * payGift first, and only a reply with stateCode 0 runs the step that broadcasts and animates it.
 * exitRoom is guarded by isExited, so back press and onDestroy leave the room only once.
 */
package com.lanrivo.live.ui.HomePage.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrivo.live.R;
import com.lanrivo.live.common.configsp.ConfigManager;
import com.lanrivo.live.common.constant.IConstant;
import com.lanrivo.live.net.ApiException;
import com.lanrivo.live.net.HttpSubscriber;
import com.lanrivo.live.net.ReponseData;
import com.lanrivo.live.net.repo.MineRepo;
import com.lanrivo.live.ui.HomePage.entity.AdminListEntity;
import com.lanrivo.live.ui.HomePage.entity.SendGiftEntity;
import com.lanrivo.live.ui.Mine.activity.AccountActivity_;
import com.lanrivo.live.ui.view.LiveGiftGrideView;
import com.lanrivo.live.ui.view.dialog.ShowDialog;
import com.lanrivo.live.utils.GlideUtils;
import com.lanrivo.live.utils.LiveUtils;
import com.lanrivo.live.utils.ToastUtils;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.netease.nim.chatroom.demo.DemoCache;
import com.netease.nim.chatroom.demo.entertainment.constant.GiftConstant;
import com.netease.nim.chatroom.demo.entertainment.constant.GiftType;
import com.netease.nim.chatroom.demo.entertainment.model.Gift;
import com.netease.nim.chatroom.demo.entertainment.module.DefinedAttachment;
import com.netease.nim.chatroom.demo.entertainment.module.GiftAttachment;
import com.netease.nim.chatroom.demo.entertainment.module.LikeAttachment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 观众端直播间：看直播流、聊天、送礼、点赞、关注主播，退出时离开聊天室
 */
public class AudienceActivity extends BaseLiveActivity {

    /**
     * These keys are read back only in parseIntent, so start and parseIntent must agree on key and
     * type for each: EXTRA_OPEN_DLB, for example, is put and read as an int.
     */
    private static final String EXTRA_RANDOM_COUNT = "EXTRA_RANDOM_COUNT";
    private static final String EXTRA_INFO = "EXTRA_INFO";
    private static final String EXTRA_VIDEO_IMG = "EXTRA_VIDEO_IMG";
    private static final String EXTRA_FIRST_FLAG = "EXTRA_FIRST_FLAG";
    private static final String EXTRA_OPEN_DLB = "EXTRA_OPEN_DLB";
    private static final String EXTRA_OPEN_XCQB = "EXTRA_OPEN_XCQB";
    private static final String EXTRA_SPEAK_LEVEL = "EXTRA_SPEAK_LEVEL";
    private static final int DEFINED_GIFT_PRICE = 18880;     // 新春抢榜每份的秀豆
    private static final int DEFINED_GIFT_ID = 28;             // 新春抢榜的礼物id（也是其大动画）

    private boolean isFirstFlag;
    private int isOpenDlb;
    private int isOpenXcqb;
    /**
     * hasEntered makes the post-connect work in onConnected run once even when the connection
     * comes back after a drop; isExited does the same for exitRoom.
     */
    private boolean hasEntered;
    private boolean isExited;
    private IjkVideoView videoView;

    // 礼物面板
    private Dialog giftDialog;
    private TextView tvBalance;
    private TextView tvGiftNum;
    /**
     * Keeps every page's grid so that picking a gift on one page can clear the selection on all
     * the others.
     */
    private final List<LiveGiftGrideView> giftPages = new ArrayList<>();
    /**
     * selectGift is a flat gift number across all pages (page × 8 + position) and stays -1 until
     * the user picks one; sendSelectedGift refuses to send while it is negative. giftNum starts at
     * 1 and keeps the last count chosen, because the panel is built only once.
     */
    private int selectGift = -1;
    private int giftNum = 1;

    /**
     * 进入直播间
     *
     * @param roomId      聊天室id
     * @param randomCount 房间人数的基数
     * @param pushUrl     拉流地址
     * @param info        房间公告
     * @param videoImg    直播封面
     * @param isFirstFlag 是否首次进入（显示进房提示）
     * @param isOpenDlb   是否开启新人大礼包
     * @param isOpenXcqb  是否开启新春抢榜
     * @param speakLevel  发言限制：0 两级以上才能发言，1 不限
     */
    public static void start(Context context, String roomId, int randomCount, String pushUrl, String info, String videoImg,
                             boolean isFirstFlag, int isOpenDlb, int isOpenXcqb, int speakLevel) {
        Intent intent = new Intent(context, AudienceActivity.class);
        intent.putExtra(EXTRA_ROOM_ID, roomId);
        intent.putExtra(EXTRA_RANDOM_COUNT, randomCount);
        intent.putExtra(EXTRA_URL, pushUrl);
        intent.putExtra(EXTRA_INFO, info);
        intent.putExtra(EXTRA_VIDEO_IMG, videoImg);
        intent.putExtra(EXTRA_FIRST_FLAG, isFirstFlag);
        intent.putExtra(EXTRA_OPEN_DLB, isOpenDlb);
        intent.putExtra(EXTRA_OPEN_XCQB, isOpenXcqb);
        intent.putExtra(EXTRA_SPEAK_LEVEL, speakLevel);
        // Always marks the opener as not the creator, so the base class treats this screen as the
        // viewer side.
        intent.putExtra(EXTRA_CREATOR, false);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // findViews and findInputViews fill the base-class view fields that initAudienceViews then
        // uses, and enterRoom runs last, after every view used by this class's connection
        // callbacks is set.
        super.onCreate(savedInstanceState);
        findViews();
        findInputViews();
        initAudienceViews();
        enterRoom();
    }

    @Override
    protected void parseIntent() {
        // Missing extras fall back to null, 0 or false. A room started without the promotion flags
        // therefore hides both buttons and gets speak level 0.
        super.parseIntent();
        Intent intent = getIntent();
        roomId = intent.getStringExtra(EXTRA_ROOM_ID);
        audiencePullUrl = intent.getStringExtra(EXTRA_URL);
        notify = intent.getStringExtra(EXTRA_INFO);
        userBgUrl = intent.getStringExtra(EXTRA_VIDEO_IMG);
        playCount = intent.getIntExtra(EXTRA_RANDOM_COUNT, 0);
        isFirstFlag = intent.getBooleanExtra(EXTRA_FIRST_FLAG, false);
        isOpenDlb = intent.getIntExtra(EXTRA_OPEN_DLB, 0);
        isOpenXcqb = intent.getIntExtra(EXTRA_OPEN_XCQB, 0);
        audienceSpeakLevel = intent.getIntExtra(EXTRA_SPEAK_LEVEL, 0);
    }

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_audience;
    }

    @Override
    protected int getControlLayout() {
        return R.layout.layout_audience_control;
    }

    @Override
    protected int getLayoutId() {
        return R.id.audience_layout;
    }

    private void initAudienceViews() {
        preparedImage = (ImageView) findView(R.id.prepared_image);
        preparedText = (TextView) findView(R.id.prepared_text);
        // The cover is loaded only when a URL was passed; otherwise the image view keeps whatever
        // the layout gives it.
        if (!TextUtils.isEmpty(userBgUrl)) {
            GlideUtils.loadImageView(this, userBgUrl, preparedImage);
        }
        // Shows only the base count from the Intent until refreshRoomMember adds the member count.
        onlineCountText.setText(String.valueOf(playCount));
        llAdmin.setOnClickListener(baseClickListener);
        ic_beauty_btn.setVisibility(View.GONE);
        interactionBtn.setVisibility(View.GONE);
        giftBtn.setOnClickListener(v -> showGiftPanel());
        findView(R.id.like_btn).setOnClickListener(v -> sendLike());
        findView(R.id.close_btn).setOnClickListener(v -> onBackPressed());
        liveFinishBtn.setOnClickListener(v -> onBackPressed());
        View newcomer = findView(R.id.newcomer_btn);
        // Only the value 1 shows a promotion button; any other value, including the default 0,
        // hides it.
        newcomer.setVisibility(isOpenDlb == 1 ? View.VISIBLE : View.GONE);
        newcomer.setOnClickListener(v -> ShowDialog.showNewComerDialog(this));
        View newYear = findView(R.id.newyear_btn);
        newYear.setVisibility(isOpenXcqb == 1 ? View.VISIBLE : View.GONE);
        // The dialog hands back the number of units chosen, which goes straight to
        // sendNewYearGift.
        newYear.setOnClickListener(v -> ShowDialog.showNewYearDialog(this, units -> sendNewYearGift(units)));

        // 直播流（没有真实视频，播放器只记下地址）
        videoView = new IjkVideoView(this);
        ((ViewGroup) findView(R.id.video_layout)).addView(videoView, 0, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // With no pull URL the player view is still added but never given a URL or started.
        if (!TextUtils.isEmpty(audiencePullUrl)) {
            videoView.setUrl(audiencePullUrl);
            videoView.start();
        }
    }

    @Override
    protected void setEnterRoomExtension(EnterChatRoomData data) {
        // Attaches the viewer's nickname and avatar to the enter-room data under the keys nick and
        // avatar.
        Map<String, Object> extension = new HashMap<>();
        extension.put("nick", ConfigManager.getUserNickName());
        extension.put("avatar", ConfigManager.getUserHead());
        data.setExtension(extension);
    }

    @Override
    protected void onConnected() {
        // Hides the waiting text on every connect, including a reconnect after onDisconnected
        // showed the network-broken text.
        if (preparedText != null) {
            preparedText.setVisibility(View.GONE);
        }
        // Everything below runs only on the first connect; a later reconnect stops here.
        if (hasEntered) return;
        hasEntered = true;
        // 进房后：拉主播的守护和收入、成员列表，播放自己的进场提示
        MineRepo.getInstance().getAllCreatorGranList(roomInfo.getCreator()).subscribe(new HttpSubscriber<ReponseData<AdminListEntity>>() {
            @Override
            protected void onSuccess(ReponseData<AdminListEntity> t) {
                // A null reply is dropped, and onFailure does nothing, so in either case the
                // guardian count and income display stay as they were.
                if (t == null) return;
                creatorShList = t.getResult().getShList();
                showGuardianNum();
                showCurDateAccount(t);
            }

            @Override
            protected void onFailure(ApiException e) {
            }
        });
        // Plays this viewer's own entry notice with type "in", using the local account and
        // nickname.
        getAudieceMsg(DemoCache.getAccount(), ConfigManager.getUserNickName(), "in");
        if (isFirstFlag) {
            ShowDialog.showFirstEnterLiveDialog(this);
        }
    }

    @Override
    protected void onDisconnected() {
        if (preparedText != null) {
            preparedText.setText(R.string.net_broken);
            preparedText.setVisibility(View.VISIBLE);
        }
    }

    // 主播修改房间设置：发言等级
    @Override
    protected void onReceiveChatRoomInfoUpdate(Map<String, Object> extension) {
        if (extension != null && extension.get("speakLevel") != null) {
            // Going through String.valueOf lets the value parse whether it arrives as the integer
            // 1 or the text "1"; both give 1.
            audienceSpeakLevel = Integer.parseInt(String.valueOf(extension.get("speakLevel")));
        }
    }

    // 收到礼物：主播收入增加
    @Override
    protected void updateGiftList(GiftType type, int count) {
        // Gift types outside the price table are ignored. A type with value 2 received 5 times
        // raises the total by price[2] × 5.
        if (type.getValue() < 0 || type.getValue() >= GiftConstant.price.length) return;
        giftAccountTotal += GiftConstant.price[type.getValue()] * count;
        giftTotalCount.setText("" + giftAccountTotal);
    }

    @Override
    public void refreshRoomMember(String account, String type, List<ChatRoomMember> memberList) {
        memberAdapter.updateMember(nobleList, memberList);
        // Shows the base count from the Intent plus the current members: a base of 100 with 20
        // members displays 120.
        onlineCountText.setText(String.valueOf(playCount + memberList.size()));
    }

    @Override
    protected void showPkLayout() {
        pkLayout.setVisibility(View.VISIBLE);
    }

    // 观众端不连麦
    @Override
    protected void doCloseInteraction(int index) {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        exitRoom();
        finish();
    }

    @Override
    protected void onDestroy() {
        // exitRoom returns at once if back press already left the room. The open gift dialog is
        // dismissed and the player released before the base class finishes destruction.
        exitRoom();
        if (giftDialog != null && giftDialog.isShowing()) {
            giftDialog.dismiss();
        }
        if (videoView != null) {
            videoView.release();
        }
        super.onDestroy();
    }

    private void exitRoom() {
        if (isExited) return;
        isExited = true;
        NIMClient.getService(ChatRoomService.class).exitChatRoom(roomId);
    }

    // 发送自定义消息（礼物、点赞）给房间里的其他人
    private ChatRoomMessage sendCustomMessage(MsgAttachment attachment) {
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(roomId, attachment);
        NIMClient.getService(ChatRoomService.class).sendMessage(message, false);
        // Returns the message so that onGiftSent can pass the same object to the gift banner.
        return message;
    }

    private void sendLike() {
        // Likes are ignored until room info has loaded. After that the heart is drawn locally and
        // then broadcast.
        if (roomInfo == null) return;
        periscopeLayout.addHeart();
        sendCustomMessage(new LikeAttachment());
    }

    /**
     * 礼物面板：每页8个礼物，选中后选择数量赠送
     */
    private void showGiftPanel() {
        if (roomInfo == null) return;
        // The dialog and its pages are built on the first open and reused; each later open only
        // refreshes the balance before showing.
        if (giftDialog == null) {
            giftDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
            View view = LayoutInflater.from(this).inflate(R.layout.layout_dialog_live_gift, null);
            initGiftPanel(view);
            giftDialog.setContentView(view);
            Window window = giftDialog.getWindow();
            // Pins the sheet to the bottom with no decor padding and makes it full width and as
            // tall as its content.
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        refreshBalance();
        giftDialog.show();
    }

    private void initGiftPanel(View view) {
        tvBalance = (TextView) view.findViewById(R.id.tvBalance);
        tvGiftNum = (TextView) view.findViewById(R.id.tvGiftNum);
        List<Gift> gifts = new ArrayList<>();
        // Gift number i takes its title and image from index i of both tables, and later its price
        // from GiftConstant.price[i] when it is sent.
        for (int i = 0; i < GiftConstant.titles.length; i++) {
            gifts.add(new Gift(GiftType.typeOfValue(i), GiftConstant.titles[i], 1, IConstant.giftImageCover[i]));
        }
        final List<View> pages = new ArrayList<>();
        // The page count is the ceiling of gifts / 8: 17 gifts give (17 − 1) / 8 + 1 = 3 pages and
        // 16 give 2. An empty table still yields one page, because -1 / 8 is 0 in integer
        // division.
        for (int page = 0; page < (gifts.size() - 1) / 8 + 1; page++) {
            LiveGiftGrideView grideView = new LiveGiftGrideView(this, gifts, page, Arrays.asList(GiftConstant.lianTitles));
            grideView.setOnGiftSelectCallBack((pageIndex, id) -> {
                // Turns the position on the page into the flat gift number (page 1, item 3 gives
                // 11), then calls clearAdapter on every other page so only one page keeps a
                // selection.
                selectGift = pageIndex * 8 + id;
                for (LiveGiftGrideView other : giftPages) {
                    if (other.getGiftIndex() != pageIndex) other.clearAdapter();
                }
            });
            giftPages.add(grideView);
            pages.add(grideView.getViews());
        }
        ((ViewPager) view.findViewById(R.id.vp_gift)).setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View v, Object o) {
                return v == o;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        view.findViewById(R.id.tvCharge).setOnClickListener(v -> AccountActivity_.launch(this));
        // The chosen count is kept for later sends and shown as "x" followed by the number.
        tvGiftNum.setOnClickListener(v -> ShowDialog.showSendGiftNumDialog(this, num -> {
            giftNum = num;
            tvGiftNum.setText("x" + num);
        }));
        view.findViewById(R.id.tvSendGift).setOnClickListener(v -> sendSelectedGift());
    }

    private void refreshBalance() {
        LiveUtils.getAccount(account -> {
            // The balance arrives through a callback; tvBalance is set only once the panel has
            // been built.
            if (tvBalance != null) tvBalance.setText("余额：" + account);
        });
    }

    private void sendSelectedGift() {
        if (selectGift < 0) {
            ToastUtils.showErrorImage("请选择礼物");
            return;
        }
        // Copies the selection and count into finals so that the payment callback uses the values
        // from the moment of sending, even if the user changes them before the reply arrives.
        final int gift = selectGift;
        final int count = giftNum;
        payGift(GiftConstant.price[gift], GiftConstant.titles[gift], gift, count, () -> onGiftSent(gift, count));
    }

    // 扣款成功：通知房间里的人，自己这边也显示礼物横幅，聊天里出一条送礼消息
    private void onGiftSent(int gift, int count) {
        GiftAttachment attachment = new GiftAttachment(GiftType.typeOfValue(gift), count, ConfigManager.getUserHead(), ConfigManager.getUserNickName());
        ChatRoomMessage message = sendCustomMessage(attachment);
        // One banner call per unit, so sending a count of 3 shows the gift three times on this
        // screen.
        for (int i = 0; i < count; i++) {
            LiveUtils.sendGift(this, message, giftControl, currentStart, gift_gif, attachment.getSendHead(), attachment.getSendName());
        }
        // Adds to the host's running income locally through the same path used for gifts received
        // from others.
        updateGiftList(attachment.getGiftType(), count);
        // Also adds a chat line of the form "送出 title xN" for this gift.
        sendGiftMessage(ChatRoomMessageBuilder.createChatRoomTextMessage(roomId, "送出 " + GiftConstant.titles[gift] + " x" + count), gift);
        // Reads the balance again after the charge so the panel shows the new amount.
        refreshBalance();
    }

    // 新春抢榜：每份18880秀豆，房间里播放大礼物动画
    private void sendNewYearGift(final int units) {
        if (roomInfo == null) return;
        payGift(DEFINED_GIFT_PRICE, "新春抢榜", DEFINED_GIFT_ID, units, () -> {
            // The attachment carries the unit price as text and the number of units.
            sendCustomMessage(new DefinedAttachment(String.valueOf(DEFINED_GIFT_PRICE), units));
            // Adds price × units directly, without going through updateGiftList and the gift price
            // table: 2 units raise the total by 2 × 18880 = 37760.
            giftAccountTotal += DEFINED_GIFT_PRICE * units;
            giftTotalCount.setText("" + giftAccountTotal);
            for (int i = 0; i < units; i++) {
                // Plays the big animation once per unit.
                LiveUtils.showBigGifGift(AudienceActivity.this, gift_gif, DEFINED_GIFT_ID);
            }
        });
    }

    // 向主播送礼扣款，成功后执行 paid；余额不足等提示后台的信息
    private void payGift(int price, String name, int giftId, int count, final Runnable paid) {
        // The host id is parsed from roomInfo's creator as an int. Both entry points run only
        // after a roomInfo null check, since the send button lives in a panel that showGiftPanel
        // opens only when roomInfo is set.
        MineRepo.getInstance().sendGift(Integer.parseInt(roomInfo.getCreator()), price, name, giftId, count)
                .subscribe(new HttpSubscriber<ReponseData<SendGiftEntity>>() {
                    @Override
                    protected void onSuccess(ReponseData<SendGiftEntity> t) {
                        // A null reply is dropped. A nonzero stateCode shows the server's msg and
                        // skips paid, so nothing is broadcast, animated or added to the totals for
                        // that gift.
                        if (t == null) return;
                        if (t.getResult().getStateCode() != 0) {
                            ToastUtils.showErrorImage(t.getResult().getMsg());
                            return;
                        }
                        paid.run();
                    }

                    @Override
                    protected void onFailure(ApiException e) {
                        // On a request failure the error message is shown and paid never runs.
                        ToastUtils.showErrorImage(e.getMessage());
                    }
                });
    }
}
