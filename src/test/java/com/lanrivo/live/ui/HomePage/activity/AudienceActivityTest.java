/*
 * Robolectric tests of the live room as a signed-in viewer sees it, driven through TestBackend and
 * the NimServer IM server. setUp resets both servers, registers CustomAttachParser for custom room
 * messages, and fetches anchor 1001's live answer; every test then uses that answer's first room.
 * A test signs a user in with signIn, opens the room with enter, acts on views or dialogs, and
 * pushes room events through NimServer. After each step it either idles the main looper or calls
 * TestBackend.waitFor for replies that arrive asynchronously. Helpers read the chat rows, the gift
 * banners and member cards. Several checks compare against the backend's current answer rather
 * than fixed counts, because guardians bought in one test stay in the seed data.
 */
package com.lanrivo.live.ui.HomePage.activity;

import static com.lanrivo.live.ui.Mine.MineHost.balance;
import static com.lanrivo.live.ui.Mine.MineHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lanrivo.live.R;
import com.lanrivo.live.TestBackend;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.lanrivo.live.common.configsp.ConfigManager;
import com.lanrivo.live.net.repo.MineRepo;
import com.lanrivo.live.ui.HomePage.HomeScreens;
import com.lanrivo.live.ui.HomePage.entity.HotListEntity;
import com.lanrivo.live.ui.Mine.MineHost;
import com.netease.nim.chatroom.demo.entertainment.constant.GiftType;
import com.netease.nim.chatroom.demo.entertainment.module.CustomAttachParser;
import com.netease.nim.chatroom.demo.entertainment.module.GiftAttachment;
import com.netease.nim.chatroom.demo.entertainment.module.LikeAttachment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NimServer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The live room as a viewer enters it from a room list: AudienceActivity.start with the anchor's
 * userZhibo answer (anchor 1001, whose chat room the backend has on the IM server), against the
 * backend stand-in and the IM stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AudienceActivityTest {
    /**
     * The anchor's first room, taken from live in setUp. enter reads its room id, random count,
     * push URL and video image.
     */
    private HotListEntity.ZhiboBean zhibo;
    /**
     * The getUserLive(1001) answer. Its info text is the notice the room must show before enter
     * returns.
     */
    private HotListEntity live;

    @Before
    public void setUp() {
        TestBackend.start();
        // Cleared before each test, so rooms, members, blacklists and messages from earlier tests
        // do not leak in.
        NimServer.reset();
        // Registered before any room opens, so GiftAttachment, LikeAttachment and the PK list
        // message sent through NimServer are parsed by CustomAttachParser on the receiving side.
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
        // get(0) below assumes the answer lists at least one room for anchor 1001.
        live = MineHost.call(MineRepo.getInstance().getUserLive(1001)).getResult();
        zhibo = live.getZhibo().get(0);
    }

    /**
     * The order matters. The backend session comes first. The nickname and level are then stored
     * where the room reads them for chat names and the speak and watch gates. Last comes the IM
     * login, with the id as account and the same token, so id 1006 logs in as "1006" with
     * "tok1006".
     */
    private static void signIn(int id, String nick, int level) {
        MineHost.signIn(id, "tok" + id);
        ConfigManager.setUserNickName(nick);
        ConfigManager.setUserLevel(level);
        NIMClient.getService(AuthService.class).login(new LoginInfo(String.valueOf(id), "tok" + id));
    }

    /** Opens the room as the lobby does and waits until the room and the anchor's profile show. */
    private AudienceActivity enter(int speakLevel) {
        // The room is started the way a list screen starts it. Robolectric only records the
        // intent, so the activity is then built from that recorded intent.
        Activity list = HomeScreens.host();
        // The last argument is the room's speak level. In these tests a level-1 viewer may open
        // the input with 1, while with 0 anything below level 2 gets the upgrade dialog.
        AudienceActivity.start(list, zhibo.getRoomId(), zhibo.getRandomCount(), zhibo.getPushUrl(), live.getInfo(),
                zhibo.getVideoImg(), false, 0, 0, speakLevel);
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(AudienceActivity.class.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, which begins the backend
        // and IM loads that the wait below depends on.
        AudienceActivity room = Robolectric.buildActivity(AudienceActivity.class, intent).setup().get();
        // entered: the anchor's notice (backend), the member list and the guardians have arrived
        TestBackend.waitFor(() -> live.getInfo().equals(text(room, R.id.normalNotice))
                && room.memberAdapter.getItemCount() > 0 && !room.creatorShList.isEmpty());
        return room;
    }

    /** The InputActivity the room started for its result, if any. */
    private static Intent startedInput(AudienceActivity room) {
        // Drains the activity's queue of started-for-result intents and returns the first
        // InputActivity among them. Everything before it is consumed, so a second call only sees
        // later starts.
        for (org.robolectric.shadows.ShadowActivity.IntentForResult started;
             (started = shadowOf(room).getNextStartedActivityForResult()) != null; ) {
            if (InputActivity.class.getName().equals(started.intent.getComponent().getClassName())) return started.intent;
        }
        return null;
    }

    private static List<String> chatRows(AudienceActivity room) {
        // Each row is inflated fresh from the adapter, and its textView text holds the sender name
        // and message, e.g. "路人甲 主播好".
        ListView list = (ListView) room.findViewById(R.id.messageListView);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            rows.add(((TextView) row.findViewById(R.id.textView)).getText().toString());
        }
        return rows;
    }

    private static boolean anyRowContains(AudienceActivity room, String part) {
        // A substring match, so a row only needs to contain the expected text, e.g. "关注了主播" inside
        // a longer line.
        for (String row : chatRows(room)) if (row.contains(part)) return true;
        return false;
    }

    /**
     * Builds a text message with the remote extension a chat row reads: type 0, the sender name,
     * and the level as a string. A message from account 1004 named 老王 saying 晚上好 then shows as "老王
     * 晚上好".
     */
    private static ChatRoomMessage textFrom(String roomId, String name, String level, String text) {
        ChatRoomMessage m = ChatRoomMessageBuilder.createChatRoomTextMessage(roomId, text);
        Map<String, Object> ext = new HashMap<>();
        ext.put("type", 0);
        ext.put("name", name);
        ext.put("level", level);
        m.setRemoteExtension(ext);
        return m;
    }

    @Test
    public void enteringShowsTheRoomTheAnchorAndTheStream() {
        signIn(1006, "路人甲", 6);
        AudienceActivity room = enter(1);
        // The room name shows the room id itself.
        assertEquals(zhibo.getRoomId(), text(room, R.id.room_name));
        assertEquals("小蓝", text(room, R.id.liveName));
        assertEquals("ID:1001", text(room, R.id.master_name));
        assertEquals("18", text(room, R.id.creatorLevel));
        assertEquals("已关注", text(room, R.id.focusOn)); // 1006 follows 1001 in the seed
        // The player is the first child of video_layout, and it must be playing the room's push
        // URL.
        IjkVideoView player = (IjkVideoView) ((ViewGroup) room.findViewById(R.id.video_layout)).getChildAt(0);
        assertEquals(zhibo.getPushUrl(), player.getUrl());
        assertTrue(player.isPlaying());
        // The online count is the room's random count plus one for this viewer; with a random
        // count of 20 it reads "21".
        assertEquals(String.valueOf(zhibo.getRandomCount() + 1), text(room, R.id.online_count_text));
        // 1001's guardians as the backend has them (1004 and 1006 in the seed, and any bought since)
        assertEquals(MineHost.call(MineRepo.getInstance().getAllCreatorGranList("1001")).getResult().getShList().size(), room.creatorShList.size());
    }

    @Test
    public void aViewerOfLevelTwoSendsAChatMessage() {
        signIn(1006, "路人甲", 6);
        AudienceActivity room = enter(0);
        // The input button starts InputActivity for a result. Robolectric does not run it, so the
        // test builds it from the captured intent, types, and sends.
        room.findViewById(R.id.input_btn).performClick();
        shadowOf(room.getMainLooper()).idle();
        Intent input = startedInput(room);
        InputActivity inputActivity = Robolectric.buildActivity(InputActivity.class, input).setup().get();
        ((EditText) inputActivity.findViewById(R.id.et_input)).setText("主播好");
        inputActivity.findViewById(R.id.tv_send).performClick();
        // Sending finishes InputActivity. Its result code and intent are then handed back to the
        // room by hand, which is how the message reaches the chat.
        assertTrue(inputActivity.isFinishing());
        shadowOf(room).receiveResult(input, shadowOf(inputActivity).getResultCode(), shadowOf(inputActivity).getResultIntent());
        shadowOf(room.getMainLooper()).idle();
        assertTrue(chatRows(room).toString(), anyRowContains(room, "路人甲 主播好"));
    }

    @Test
    public void belowLevelTwoARoomWithSpeakLevelZeroOffersTheUpgradeInstead() {
        signIn(1005, "小雨", 1);
        AudienceActivity room = enter(0);
        room.findViewById(R.id.input_btn).performClick();
        shadowOf(room.getMainLooper()).idle();
        // With speak level 0 a level-1 viewer gets no InputActivity, only the dialog.
        assertEquals(null, startedInput(room));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您未达到2级，暂时不能发言", ((TextView) dialog.findViewById(R.id.dialogTitle)).getText().toString());
    }

    @Test
    public void theAnchorRaisingTheSpeakLevelStopsALowLevelViewer() {
        signIn(1005, "小雨", 1);
        AudienceActivity room = enter(1);
        room.findViewById(R.id.input_btn).performClick();
        shadowOf(room.getMainLooper()).idle();
        assertNotNull(startedInput(room));
        // Pushes a room info change with speakLevel 0 while the viewer is inside. After the looper
        // idles, the same button that opened the input now shows the level-2 dialog.
        Map<String, Object> settings = new HashMap<>();
        settings.put("speakLevel", 0);
        NimServer.updateRoomInfo(zhibo.getRoomId(), settings);
        shadowOf(room.getMainLooper()).idle();
        room.findViewById(R.id.input_btn).performClick();
        shadowOf(room.getMainLooper()).idle();
        assertEquals("您未达到2级，暂时不能发言",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialogTitle)).getText().toString());
    }

    @Test
    public void messagesFromOthersAppearInTheChat() {
        signIn(1005, "小雨", 3);
        AudienceActivity room = enter(1);
        // sendRoomMessage returns true once the IM server has delivered the message to the room's
        // members.
        assertTrue(NimServer.sendRoomMessage("1004", textFrom(zhibo.getRoomId(), "老王", "30", "晚上好")));
        shadowOf(room.getMainLooper()).idle();
        assertTrue(anyRowContains(room, "老王 晚上好"));
    }

    @Test
    public void followingTheAnchorTellsTheBackendAndTheRoom() {
        signIn(1002, "阿星", 15);
        AudienceActivity room = enter(1);
        assertEquals("关注", text(room, R.id.focusOn));
        // The follow is sent to the backend, and the label only turns to 已关注 when the reply
        // arrives; a chat row announcing the follow is expected too.
        room.findViewById(R.id.focusOn).performClick();
        TestBackend.waitFor(() -> "已关注".equals(text(room, R.id.focusOn)));
        assertTrue(anyRowContains(room, "关注了主播"));
        // the backend now answers that 1002 follows the anchor
        AudienceActivity again = enter(1);
        // A second room instance reads the follow state from the backend again, so the label
        // proves the follow was stored there.
        assertEquals("已关注", text(again, R.id.focusOn));
    }

    /**
     * Measures at an exact width of 480 and at most 800 high, then lays out at the measured size.
     * Without this pass the pager, grid and RecyclerView have no child views for getChildAt.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /** Taps a gift on the first page of the panel. */
    private static void pickGift(Dialog panel, int position) {
        // Idles first so the panel's queued work runs before it is measured.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        layOut(panel.getWindow().getDecorView());
        ViewPager pager = (ViewPager) panel.findViewById(R.id.vp_gift);
        GridView grid = (GridView) pager.getChildAt(0).findViewById(R.id.gv_grideviews);
        // Clicks the grid cell at that position, passing the position as the id too, just as a
        // real tap would.
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    @Test
    public void sendingAGiftDebitsTheBalanceAndShowsTheBanner() {
        signIn(1006, "路人甲", 6);
        // Read before entering, so the panel's balance and the debit can be checked against it;
        // with a balance of 2000 the panel must end at "余额：1480".
        int before = balance();
        AudienceActivity room = enter(1);
        int income = Integer.parseInt(text(room, R.id.giftTotalCount)); // the anchor's income so far
        room.findViewById(R.id.gift_btn).performClick();
        Dialog panel = ShadowDialog.getLatestDialog();
        TestBackend.waitFor(() -> ((TextView) panel.findViewById(R.id.tvBalance)).getText().toString().equals("余额：" + before));
        pickGift(panel, 1); // 鲜花, 520
        panel.findViewById(R.id.tvSendGift).performClick();
        TestBackend.waitFor(() -> ((TextView) panel.findViewById(R.id.tvBalance)).getText().toString().equals("余额：" + (before - 520)));
        assertEquals(before - 520, balance());
        assertEquals("x1", bannerText(room, R.id.tvGiftCount));
        assertEquals("送出 鲜花", bannerText(room, R.id.tvGiftName));
        assertTrue(anyRowContains(room, "送出 鲜花 x1"));
        // The anchor's income shown in the room grows by the gift price, e.g. 3000 becomes 3520.
        assertEquals(income + 520, Integer.parseInt(text(room, R.id.giftTotalCount)));
    }

    @Test
    public void aGiftBeyondTheBalanceIsRefused() {
        signIn(1005, "小雨", 3); // 50 秀豆
        AudienceActivity room = enter(1);
        room.findViewById(R.id.gift_btn).performClick();
        Dialog panel = ShadowDialog.getLatestDialog();
        // Sending with no gift selected only raises the "请选择礼物" toast.
        panel.findViewById(R.id.tvSendGift).performClick();
        assertEquals("请选择礼物", ShadowToast.getTextOfLatestToast());
        pickGift(panel, 0); // 棉花糖, 100
        panel.findViewById(R.id.tvSendGift).performClick();
        // The refusal comes back from the backend, so the test waits for the toast. Afterwards the
        // balance must still be 50, and the banner view at child index 2 of ll_gift_parent must
        // stay INVISIBLE.
        TestBackend.waitFor(() -> "秀豆余额不足，请充值".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(50, balance());
        assertEquals(View.INVISIBLE, ((ViewGroup) room.findViewById(R.id.ll_gift_parent)).getChildAt(2).getVisibility());
    }

    /**
     * Returns the text of the given view in the first visible banner, or null when no banner is
     * visible.
     */
    private static String bannerText(AudienceActivity room, int id) {
        LinearLayout parent = (LinearLayout) room.findViewById(R.id.ll_gift_parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View banner = parent.getChildAt(i);
            if (banner.getVisibility() == View.VISIBLE) return ((TextView) banner.findViewById(id)).getText().toString();
        }
        return null;
    }

    @Test
    public void aGiftFromAnotherViewerShowsItsBanner() {
        signIn(1005, "小雨", 3);
        AudienceActivity room = enter(1);
        // A gift from another viewer: GIFT1, count 3 and the sender name. The banner must show the
        // name and "x3".
        ChatRoomMessage gift = ChatRoomMessageBuilder.createChatRoomCustomMessage(zhibo.getRoomId(),
                new GiftAttachment(GiftType.GIFT1, 3, null, "老王"));
        assertTrue(NimServer.sendRoomMessage("1004", gift));
        shadowOf(room.getMainLooper()).idle();
        assertEquals("老王", bannerText(room, R.id.tvSendName));
        assertEquals("x3", bannerText(room, R.id.tvGiftCount));
    }

    @Test
    public void likesFloatHeartsHereAndFromOthers() {
        signIn(1005, "小雨", 3);
        AudienceActivity room = enter(1);
        ViewGroup periscope = (ViewGroup) room.findViewById(R.id.periscope);
        // A one-element array lets the anonymous listener count added children, one per floating
        // heart.
        final int[] hearts = {0};
        periscope.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                hearts[0]++;
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        // The local like adds its heart synchronously. The like from account 1004 only adds one
        // after the looper runs, which brings the count to 2.
        room.findViewById(R.id.like_btn).performClick();
        assertEquals(1, hearts[0]);
        NimServer.sendRoomMessage("1004", ChatRoomMessageBuilder.createChatRoomCustomMessage(zhibo.getRoomId(), new LikeAttachment()));
        shadowOf(room.getMainLooper()).idle();
        assertEquals(2, hearts[0]);
    }

    @Test
    public void theGuardianListShowsTheAnchorsGuardians() {
        signIn(1005, "小雨", 3);
        AudienceActivity room = enter(1);
        int guardians = room.creatorShList.size(); // 1004 and 1006 in the seed
        // The room shows the count as "N 人", while the list dialog shows "守护(N人)".
        assertEquals(guardians + " 人", text(room, R.id.adminNum));
        room.findViewById(R.id.llAdmin).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("守护(" + guardians + "人)", ((TextView) dialog.findViewById(R.id.guardianNum)).getText().toString());
        ListView list = (ListView) dialog.findViewById(R.id.mListView);
        // The dialog fills its list from the backend, so the test waits until it holds the same
        // number of rows as the room's guardian list.
        TestBackend.waitFor(() -> list.getAdapter().getCount() == guardians);
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("老王", ((TextView) first.findViewById(R.id.userName)).getText().toString());
        // The first row and the later rows use different view ids (userName/userSex against
        // sex/secondUserName), so the row layout depends on the position.
        assertEquals(R.drawable.man, shadowOf(((ImageView) first.findViewById(R.id.userSex)).getDrawable()).getCreatedFromResId());
        View second = list.getAdapter().getView(1, null, list); // 路人甲
        assertEquals(R.drawable.man, shadowOf(((ImageView) second.findViewById(R.id.sex)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aViewerOpensAGuardianshipFromTheList() {
        signIn(1003, "糖糖", 9); // not yet a guardian of 1001
        int before = balance();
        AudienceActivity room = enter(1);
        int guardians = room.creatorShList.size();
        room.findViewById(R.id.llAdmin).performClick();
        // Opening a guardianship shows a second dialog. The wait ends when the latest dialog has a
        // charge view, i.e. the offer itself.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvOpneGuardian).performClick();
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.charge) != null);
        Dialog offer = ShadowDialog.getLatestDialog();
        // The offer shows the current balance as "充值：" plus the number.
        assertEquals("充值：" + before, ((TextView) offer.findViewById(R.id.charge)).getText().toString());
        offer.findViewById(R.id.openGuardian).performClick();
        // Opening with no type selected only raises a toast.
        assertEquals("请选择开通类型！", ShadowToast.getTextOfLatestToast());
        // The monthly supreme guardianship costs more than this user has, so the backend refuses
        // it. The offer stays open and the balance is unchanged.
        offer.findViewById(R.id.open_guardian_time2).performClick(); // 至尊守护(月), 15000
        offer.findViewById(R.id.openGuardian).performClick();
        TestBackend.waitFor(() -> "秀豆余额不足，请充值".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(offer.isShowing());
        assertEquals(before, balance());
        // The monthly silver guardianship at 1000 succeeds. The room's count grows by one, the
        // offer closes, and the balance drops by 1000.
        offer.findViewById(R.id.open_guardian_time1).performClick(); // 白银守护(月), 1000
        offer.findViewById(R.id.openGuardian).performClick();
        TestBackend.waitFor(() -> ((guardians + 1) + " 人").equals(text(room, R.id.adminNum)));
        assertFalse(offer.isShowing());
        assertEquals(before - 1000, balance());
        room.findViewById(R.id.llAdmin).performClick();
        ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.mListView);
        TestBackend.waitFor(() -> list.getAdapter().getCount() == guardians + 1);
        // The new guardian is the last row, at index equal to the old count.
        View last = list.getAdapter().getView(guardians, null, list);
        assertEquals("糖糖", ((TextView) last.findViewById(R.id.secondUserName)).getText().toString());
        assertEquals(R.drawable.women, shadowOf(((ImageView) last.findViewById(R.id.sex)).getDrawable()).getCreatedFromResId());
    }

    /** Opens a member's card from the member list at the top of the room (members show their nick). */
    private static Dialog openMemberCard(AudienceActivity room, String nick, String account) {
        RecyclerView members = (RecyclerView) room.findViewById(R.id.rv_room_member);
        // Lays out the member RecyclerView so its cells exist as children. Only attached cells are
        // searched, and the last cell whose tv_name equals the nick is the one tapped; the nick
        // must be among them.
        layOut(members);
        View cell = null;
        for (int i = 0; i < members.getChildCount(); i++) {
            TextView name = (TextView) members.getChildAt(i).findViewById(R.id.tv_name);
            if (nick.equals(name.getText().toString())) cell = members.getChildAt(i);
        }
        cell.performClick();
        return memberCard(account);
    }

    /** Waits for the member card of the account (its profile comes from the backend). */
    private static Dialog memberCard(String account) {
        // The card's profile comes from the backend, so the wait ends only when the latest dialog
        // is showing and its memberId reads "ID:" plus the account, e.g. "ID:1004". A null dialog
        // is covered too.
        TestBackend.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            TextView id = d == null || !d.isShowing() ? null : (TextView) d.findViewById(R.id.memberId);
            return id != null && ("ID:" + account).equals(id.getText().toString());
        });
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aNewMemberJoinsTheListAndOpensACard() {
        signIn(1005, "小雨", 3);
        AudienceActivity room = enter(1);
        // Account 1004 entering makes two members with this viewer, and the online count rises to
        // the random count plus 2.
        NimServer.enterRoom(zhibo.getRoomId(), "1004");
        TestBackend.waitFor(() -> room.memberAdapter.getItemCount() == 2);
        assertEquals(String.valueOf(zhibo.getRandomCount() + 2), text(room, R.id.online_count_text));
        Dialog card = openMemberCard(room, "老王", "1004");
        assertEquals("老王", ((TextView) card.findViewById(R.id.userName)).getText().toString());
        assertFalse(card.findViewById(R.id.mute).isEnabled()); // a plain viewer may not mute
    }

    @Test
    public void aSupremeGuardianMutesAndBlacklistsAViewer() {
        signIn(1004, "老王", 30); // 至尊守护 of 1001
        AudienceActivity room = enter(1);
        // Waits until the member list holds 1005, so the cell can be found by nickname.
        NimServer.enterRoom(zhibo.getRoomId(), "1005");
        TestBackend.waitFor(() -> room.memberAdapter.getMember("1005") != null);
        Dialog card = openMemberCard(room, "小雨", "1005");
        // Mute opens a duration picker and dateDay is chosen. The card's mute label turns to 解禁
        // once the backend confirms.
        card.findViewById(R.id.mute).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dateDay).performClick();
        TestBackend.waitFor(() -> "解禁".equals(((TextView) card.findViewById(R.id.mute)).getText().toString()));
        assertEquals("禁言成功", ShadowToast.getTextOfLatestToast());
        // Kick also opens a picker, this time answered with dateWeek, and a success toast is
        // expected.
        card.findViewById(R.id.kick).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dateWeek).performClick();
        TestBackend.waitFor(() -> "拉黑成功".equals(ShadowToast.getTextOfLatestToast()));
        // the anchor's mute list (backend) now holds 1005
        com.lanrivo.live.ui.HomePage.entity.MuteAndBlackListEntity muted =
                MineHost.call(MineRepo.getInstance().getMuteAndBlackList(1001, 1, -2)).getResult();
        // The first entry of the anchor's list fetched with these arguments must be user 1005.
        assertEquals(1005, muted.getZbUserRolePage().get(0).getuId());
    }

    @Test
    public void aSilverGuardianCannotBeMuted() {
        signIn(1004, "老王", 30);
        AudienceActivity room = enter(1);
        NimServer.enterRoom(zhibo.getRoomId(), "1006"); // 白银守护
        TestBackend.waitFor(() -> room.memberAdapter.getMember("1006") != null);
        Dialog card = openMemberCard(room, "路人甲", "1006");
        // Muting a silver guardian is refused with a toast alone.
        card.findViewById(R.id.mute).performClick();
        assertEquals("白银守护不可禁言", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void beingBlacklistedOrKickedOutLeavesTheRoom() {
        signIn(1005, "小雨", 3);
        AudienceActivity room = enter(1);
        // Putting 1005 on the IM blacklist makes the open room finish once the looper runs.
        NimServer.changeBlackList(Collections.singletonList("1005"), Collections.emptyList());
        shadowOf(room.getMainLooper()).idle();
        assertTrue(room.isFinishing());
        // A fresh room instance, since the first one has finished; being kicked from the room
        // finishes it the same way.
        AudienceActivity again = enter(1);
        assertTrue(NimServer.kick(zhibo.getRoomId(), "1005"));
        shadowOf(again.getMainLooper()).idle();
        assertTrue(again.isFinishing());
    }

    @Test
    public void aViewerOfLevelTwoMessagesTheAnchorPrivately() {
        signIn(1006, "路人甲", 6);
        // Sent before entering, so the private chat opens with one earlier message in its list.
        NimServer.sendP2PText("1001", "1006", "欢迎来看直播");
        AudienceActivity room = enter(1);
        // The anchor's avatar opens the anchor's member card, whose directMessages button starts
        // the private chat.
        room.findViewById(R.id.master_head).performClick();
        memberCard("1001").findViewById(R.id.directMessages).performClick();
        Intent p2p = shadowOf(room).getNextStartedActivity();
        assertEquals(P2PMessageActivity_.class.getName(), p2p.getComponent().getClassName());

        P2PMessageActivity_ chat = Robolectric.buildActivity(P2PMessageActivity_.class, p2p).setup().get();
        ListView list = (ListView) chat.findViewById(R.id.mListView);
        TestBackend.waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("小蓝", text(chat, R.id.tv_top_bar_middle));
        ((EditText) chat.findViewById(R.id.et_comment)).setText("谢谢主播");
        chat.findViewById(R.id.confirm).performClick();
        shadowOf(chat.getMainLooper()).idle();
        // The sent message is the second row, and the anchor's reply the third, read at index 2.
        assertEquals(2, list.getAdapter().getCount());
        NimServer.sendP2PText("1001", "1006", "不客气");
        shadowOf(chat.getMainLooper()).idle();
        assertEquals(3, list.getAdapter().getCount());
        View last = list.getAdapter().getView(2, null, list);
        assertEquals("不客气", ((TextView) last.findViewById(R.id.sessionText)).getText().toString());
    }

    @Test
    public void aPkListWithFewerThanFourGiversShowsInTheRoom() {
        signIn(1005, "小雨", 3);
        AudienceActivity room = enter(1);
        // The rank lists are turned into a JSON string literal by JSON.toJSONString and embedded
        // as data.dataList of a type 8 message, then parsed by CustomAttachParser and sent from
        // the anchor's account. With only one giver per side the list still shows, and ivOursOne
        // opens it.
        String ranks = "{\"pkOursList\":[{\"imgurl\":\"\",\"nickname\":\"老王\",\"xiudou\":520}],"
                + "\"pkOthersList\":[{\"imgurl\":\"\",\"nickname\":\"阿星\",\"xiudou\":100}]}";
        MsgAttachment list = new CustomAttachParser().parse("{\"type\":8,\"data\":{\"dataList\":" + JSON.toJSONString(ranks) + "}}");
        assertTrue(NimServer.sendRoomMessage("1001", ChatRoomMessageBuilder.createChatRoomCustomMessage(zhibo.getRoomId(), list)));
        shadowOf(room.getMainLooper()).idle();
        room.findViewById(R.id.ivOursOne).performClick();
        ListView rows = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.mListView);
        assertEquals("老王", ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void aBlankPrivateMessageIsNotSent() {
        signIn(1006, "路人甲", 6);
        // Opens the private chat straight from an intent with only a sessionId, without going
        // through a room.
        P2PMessageActivity_ chat = Robolectric.buildActivity(P2PMessageActivity_.class,
                new Intent().putExtra("sessionId", "1001")).setup().get();
        ListView list = (ListView) chat.findViewById(R.id.mListView);
        shadowOf(chat.getMainLooper()).idle();
        // The count after the history load; sending three spaces must leave it unchanged.
        int shown = list.getAdapter().getCount();
        ((EditText) chat.findViewById(R.id.et_comment)).setText("   ");
        chat.findViewById(R.id.confirm).performClick();
        shadowOf(chat.getMainLooper()).idle();
        assertEquals(shown, list.getAdapter().getCount());
    }

    @Test
    public void leavingExitsTheChatRoom() {
        signIn(1005, "小雨", 3);
        AudienceActivity room = enter(1);
        // Closing finishes the room. The guest list is then fetched from the IM server, and the
        // callback fills it and sets done; an empty list shows the viewer left the chat room.
        room.findViewById(R.id.close_btn).performClick();
        assertTrue(room.isFinishing());
        final List<ChatRoomMember> online = new ArrayList<>();
        final boolean[] done = {false};
        NIMClient.getService(ChatRoomService.class).fetchRoomMembers(zhibo.getRoomId(), MemberQueryType.GUEST, 0, 0)
                .setCallback(new RequestCallbackWrapper<List<ChatRoomMember>>() {
                    @Override
                    public void onResult(int code, List<ChatRoomMember> result, Throwable exception) {
                        online.addAll(result);
                        done[0] = true;
                    }
                });
        TestBackend.waitFor(() -> done[0]);
        assertTrue(online.isEmpty());
        assertNotNull(room);
    }
}
