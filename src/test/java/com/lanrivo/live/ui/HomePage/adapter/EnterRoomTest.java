package com.lanrivo.live.ui.HomePage.adapter;

import static com.lanrivo.live.ui.HomePage.HomeScreens.nextStarted;
import static com.lanrivo.live.ui.HomePage.HomeScreens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.lanrivo.live.R;
import com.lanrivo.live.TestBackend;
import com.lanrivo.live.activity.MainActivity;
import com.lanrivo.live.common.configsp.ConfigManager;
import com.lanrivo.live.ui.HomePage.HomeScreens;
import com.lanrivo.live.ui.HomePage.activity.AudienceActivity;
import com.lanrivo.live.ui.HomePage.activity.UserInfoActivity_;
import com.lanrivo.live.widget.HeaderGridView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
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
        RxJavaHooks.reset();
    }

    private HeaderGridView hotGrid(MainActivity main) {
        HeaderGridView grid = main.findViewById(R.id.mGrideView);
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

    @Test
    public void aPasswordRoomAsksForThePasswordAndRefusesAWrongOne() {
        HeaderGridView grid = hotGrid(HomeScreens.main());
        int locked = HomeScreens.rowShowing(grid, R.id.liveTitle, "阿星的私人演唱会");
        row(grid, locked).findViewById(R.id.livePhoto).performClick();
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialogInput) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialogInput)).setText("1234");
        dialog.findViewById(R.id.dialogConfirm).performClick();
        assertEquals("密码错误！", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        row(grid, locked).findViewById(R.id.livePhoto).performClick();
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != dialog
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialogInput) != null);
        Dialog again = ShadowDialog.getLatestDialog();
        ((EditText) again.findViewById(R.id.dialogInput)).setText("8888");
        again.findViewById(R.id.dialogConfirm).performClick();
        assertEquals(AudienceActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void anAnchorNoLongerLiveIsToldAndOneNotLiveOpensTheProfile() {
        // yesterday's cached page: 1003 was live then, 1002 had not started
        ConfigManager.setHotGridGragmentData("{\"zhibo\":[{\"accId\":1003,\"videoTitle\":\"昨天的直播\",\"pushUrl\":\"rtmp://127.0.0.1/live/30003\","
                + "\"videoPassword\":\"\",\"roomId\":\"30003\"},{\"accId\":1002,\"videoTitle\":\"还没开播\",\"pushUrl\":\"\"}]}");
        TestScheduler io = new TestScheduler();
        RxJavaHooks.setOnIOScheduler(scheduler -> io);
        MainActivity main = HomeScreens.main();
        HeaderGridView grid = main.findViewById(R.id.mGrideView);
        row(grid, 3).findViewById(R.id.livePhoto).performClick();
        Intent profile = nextStarted();
        assertEquals(UserInfoActivity_.class.getName(), profile.getComponent().getClassName());
        assertEquals(1002, profile.getIntExtra("userId", 0));

        row(grid, 2).findViewById(R.id.livePhoto).performClick();
        RxJavaHooks.reset();
        io.triggerActions();
        TestBackend.waitFor(() -> "主播已下播".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(nextStarted());
    }
}
