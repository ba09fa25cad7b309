/*
 * Enters rooms from MainActivity's hot grid while user 1005 is signed in and checks what each kind
 * of room entry does. hotGrid waits until the password room's title appears, and rowShowing finds
 * rows by title instead of by fixed position. The tests cover an open room and a new user's notice
 * and offers in an event room. They also cover a password room that refuses a wrong password
 * before accepting another, and a cached page where one anchor never started and another has since
 * stopped. tearDown resets the RxJava hooks because the last test swaps the IO scheduler.
 */
package com.lanrivo.live.ui.HomePage.adapter;

import static com.lanrivo.live.ui.HomePage.HomeScreens.nextStarted;
import static com.lanrivo.live.ui.HomePage.HomeScreens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.lanrivo.live.R;
import com.lanrivo.live.TestBackend;
import com.lanrivo.live.activity.MainActivity;
import com.lanrivo.live.common.configsp.ConfigManager;
import com.lanrivo.live.ui.HomePage.HomeScreens;
import com.lanrivo.live.activity.PayBrowserActivity_;
import com.lanrivo.live.ui.HomePage.activity.AudienceActivity;
import com.lanrivo.live.ui.HomePage.activity.NewYearListActivity_;
import com.lanrivo.live.ui.HomePage.activity.UserInfoActivity_;
import com.lanrivo.live.ui.Mine.MineHost;
import com.lanrivo.live.widget.HeaderGridView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/** Entering a room from a list (here the hot grid): open room, password room, anchor no longer live. */
@RunWith(RobolectricTestRunner.class)
public class EnterRoomTest {

    @Before
    public void setUp() {
        HomeScreens.signIn(1005);
    }

    @After
    public void tearDown() {
        // Restores the default schedulers even if a test fails while its TestScheduler is
        // installed, so later tests run their IO work normally.
        RxJavaHooks.reset();
    }

    private HeaderGridView hotGrid(MainActivity main) {
        HeaderGridView grid = main.findViewById(R.id.mGrideView);
        // The title lookup must return a position above 0 before the grid counts as loaded.
        TestBackend.waitFor(() -> HomeScreens.rowShowing(grid, R.id.liveTitle, "阿星的私人演唱会") > 0);
        return grid;
    }

    @Test
    public void anOpenRoomIsEnteredAtOnce() {
        HeaderGridView grid = hotGrid(HomeScreens.main());
        row(grid, HomeScreens.rowShowing(grid, R.id.liveTitle, "小蓝的晚间电台")).findViewById(R.id.livePhoto).performClick();
        Intent[] started = new Intent[1];
        TestBackend.waitFor(() -> (started[0] = nextStarted()) != null);
        assertEquals(AudienceActivity.class.getName(), started[0].getComponent().getClassName());
    }

    /** Enters 小蓝's room (新人大礼包 and 新春抢榜 open in the seed) from 热门's grid. */
    private AudienceActivity enterOpenEventRoom() {
        HeaderGridView grid = hotGrid(HomeScreens.main());
        row(grid, HomeScreens.rowShowing(grid, R.id.liveTitle, "小蓝的晚间电台")).findViewById(R.id.livePhoto).performClick();
        Intent[] started = new Intent[1];
        TestBackend.waitFor(() -> (started[0] = nextStarted()) != null);
        return Robolectric.buildActivity(AudienceActivity.class, started[0]).setup().get();
    }

    @Test
    public void aNewUserSeesTheNoticeAndBothOffersAndTheNewcomerOfferPaysNothing() {
        // A fresh account is signed in and logged into the NIM client with its token, so the room
        // treats the viewer as a new user who qualifies for the newcomer offer.
        int me = MineHost.signInNewUser();
        NIMClient.getService(AuthService.class).login(new LoginInfo(String.valueOf(me), ConfigManager.getUserToken()));
        AudienceActivity room = enterOpenEventRoom();
        // The first showing dialog that has a confirm button is the notice; confirming it leaves
        // the room's event buttons to check.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.confirm) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        assertEquals(View.VISIBLE, room.findViewById(R.id.newyear_btn).getVisibility());
        room.findViewById(R.id.newyear_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.newyearList).performClick();
        // The board is started by the room through the new-year dialog, so the started intent is
        // read from the room's shadow.
        assertEquals(NewYearListActivity_.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());

        assertEquals(View.VISIBLE, room.findViewById(R.id.newcomer_btn).getVisibility());
        room.findViewById(R.id.newcomer_btn).performClick();
        // Choosing the first pay type and then Alipay must start the payment browser, and the
        // balance stays 0, so starting payment credits nothing.
        ShadowDialog.getLatestDialog().findViewById(R.id.payType1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.aliPay).performClick();
        Intent[] pay = new Intent[1];
        TestBackend.waitFor(() -> (pay[0] = shadowOf(room).getNextStartedActivity()) != null);
        assertEquals(PayBrowserActivity_.class.getName(), pay[0].getComponent().getClassName());
        assertEquals(0, MineHost.balance());
    }

    @Test
    public void aPasswordRoomAsksForThePasswordAndRefusesAWrongOne() {
        HeaderGridView grid = hotGrid(HomeScreens.main());
        // The row position is kept so the same room can be tapped again after the refusal.
        int locked = HomeScreens.rowShowing(grid, R.id.liveTitle, "阿星的私人演唱会");
        row(grid, locked).findViewById(R.id.livePhoto).performClick();
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialogInput) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialogInput)).setText("1234");
        // A wrong password gives the error toast and starts no room.
        dialog.findViewById(R.id.dialogConfirm).performClick();
        assertEquals("密码错误！", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        row(grid, locked).findViewById(R.id.livePhoto).performClick();
        // The wait requires a dialog other than the refused one, so the second password goes into
        // a fresh input.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != dialog
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialogInput) != null);
        Dialog again = ShadowDialog.getLatestDialog();
        ((EditText) again.findViewById(R.id.dialogInput)).setText("8888");
        // The accepted password must start the audience room straight away.
        again.findViewById(R.id.dialogConfirm).performClick();
        assertEquals(AudienceActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void anAnchorNoLongerLiveIsToldAndOneNotLiveOpensTheProfile() {
        // yesterday's cached page: 1003 was live then, 1002 had not started
        ConfigManager.setHotGridGragmentData("{\"zhibo\":[{\"accId\":1003,\"videoTitle\":\"昨天的直播\",\"pushUrl\":\"rtmp://127.0.0.1/live/30003\","
                + "\"videoPassword\":\"\",\"roomId\":\"30003\"},{\"accId\":1002,\"videoTitle\":\"还没开播\",\"pushUrl\":\"\"}]}");
        // IO work is queued on a TestScheduler, so the live check for the cached room runs only
        // when triggerActions is called.
        TestScheduler io = new TestScheduler();
        RxJavaHooks.setOnIOScheduler(scheduler -> io);
        // The cached JSON is rendered without waiting on the network, so rows 2 and 3 are the two
        // cached rooms.
        MainActivity main = HomeScreens.main();
        HeaderGridView grid = main.findViewById(R.id.mGrideView);
        // The entry with an empty pushUrl counts as not live, so the tap opens that anchor's
        // profile with userId 1002 instead of a room.
        row(grid, 3).findViewById(R.id.livePhoto).performClick();
        Intent profile = nextStarted();
        assertEquals(UserInfoActivity_.class.getName(), profile.getComponent().getClassName());
        assertEquals(1002, profile.getIntExtra("userId", 0));

        // Tapping the cached live room queues its check; the hooks are reset before triggering,
        // and the check then yields the offline toast and no room start.
        row(grid, 2).findViewById(R.id.livePhoto).performClick();
        RxJavaHooks.reset();
        io.triggerActions();
        TestBackend.waitFor(() -> "主播已下播".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(nextStarted());
    }
}
