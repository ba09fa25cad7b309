/*
 * Tests of sign-in as the launcher drives it, run against the backend started in setUp.
 * openFromLauncher() builds MainActivity while signed out, checks that it starts LoginActivity,
 * and builds that activity from the intent. submit() fills the phone and password and taps login.
 * signIn() chains both and then builds the main screen that login starts. The tests cover a stored
 * successful sign-in, then tabs, a video grid, and a password-protected room used right after
 * sign-in. They also cover refusals that store nothing, and a request-level check that the
 * password travels in a form body.
 */
package com.lanrivo.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.lanrivo.live.R;
import com.lanrivo.live.TestBackend;
import com.lanrivo.live.common.configsp.ConfigManager;
import com.lanrivo.live.net.ResponseConverterFactory;
import com.lanrivo.live.net.service.MineService;
import com.lanrivo.live.ui.DirectMessages.activity.VerticalVideoActivity;
import com.lanrivo.live.ui.DirectMessages.fragment.DirectMesFragment;
import com.lanrivo.live.ui.HomePage.HomeScreens;
import com.lanrivo.live.ui.HomePage.activity.AudienceActivity;
import com.lanrivo.live.ui.HomePage.activity.P2PMessageActivity_;
import com.lanrivo.live.widget.HeaderGridView;
import com.netease.nim.chatroom.demo.DemoCache;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okio.Buffer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import rx.Observable;

/**
 * Sign-in from the launcher: the launcher sends a signed-out user to LoginActivity; the user's own
 * data (level, nickname, IM profile) is in place before the main screen's tabs are used.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() {
        // Starting is guarded by a null check in TestBackend, so calling it before every test
        // starts the server once per run.
        TestBackend.start();
    }

    /**
     * Fails fast if the launcher opens anything other than LoginActivity, for example when a
     * previous test left a user signed in.
     */
    private LoginActivity openFromLauncher() {
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, next).setup().get();
    }

    private static void submit(LoginActivity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.loginPhone)).setText(phone);
        ((EditText) login.findViewById(R.id.loginPsw)).setText(password);
        login.findViewById(R.id.loginBtn).performClick();
    }

    @Test
    public void signingInStoresTheUserAndOpensTheMainScreen() {
        LoginActivity login = openFromLauncher();
        // User 1004 with the right password. The assertions below expect id 1004, token "tok1004"
        // and IM account "1004" to be stored.
        submit(login, "13800001004", "123456");
        // Login finishes itself only after the server has answered successfully, so this waits for
        // the whole round trip.
        TestBackend.waitFor(login::isFinishing);
        assertEquals(1004, ConfigManager.getUserId());
        assertEquals("tok1004", ConfigManager.getUserToken());
        assertEquals("1004", DemoCache.getAccount());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Signs in from the launcher and opens the main screen LoginActivity starts. */
    private MainActivity signIn(String phone) {
        LoginActivity login = openFromLauncher();
        submit(login, phone, "123456");
        TestBackend.waitFor(login::isFinishing);
        // The main screen is built from the intent LoginActivity started, the way the system would
        // open it.
        return Robolectric.buildActivity(MainActivity.class, HomeScreens.nextStarted()).setup().get();
    }

    @Test
    public void aLevelNineUserWatchesAVideoFirstThingAfterSignIn() {
        MainActivity main = signIn("13800001003"); // 糖糖, level 9
        HomeScreens.tab(main, "视频");
        GridView videos = HomeScreens.fragment(main, DirectMesFragment.class).getView().findViewById(R.id.mGrideView);
        // The grid fills only after its network answer arrives, so the item click must wait for at
        // least one row.
        TestBackend.waitFor(() -> videos.getAdapter().getCount() > 0);
        // Clicks position 0 with the row view, as a user tap on the first video would.
        videos.performItemClick(HomeScreens.row(videos, 0), 0, 0);
        Intent player = HomeScreens.nextStarted();
        assertEquals(VerticalVideoActivity.class.getName(), player.getComponent().getClassName());
    }

    @Test
    public void inAPasswordRoomTheAnchorShowsByNameAndTakesDirectMessages() {
        MainActivity main = signIn("13800001003"); // 糖糖, level 9
        HeaderGridView hall = main.findViewById(R.id.mGrideView);
        // Waits until the hall grid has loaded the room with this title, then taps that row's
        // photo.
        TestBackend.waitFor(() -> HomeScreens.rowShowing(hall, R.id.liveTitle, "阿星的私人演唱会") > 0);
        HomeScreens.row(hall, HomeScreens.rowShowing(hall, R.id.liveTitle, "阿星的私人演唱会")).findViewById(R.id.livePhoto).performClick();
        // Entering a password room first shows a dialog with an input field; the wait ends once
        // that dialog exists.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialogInput) != null);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.dialogInput)).setText("8888");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogConfirm).performClick();
        AudienceActivity room = Robolectric.buildActivity(AudienceActivity.class, HomeScreens.nextStarted()).setup().get();
        // The anchor's name fills in only after the room's data arrives, so the level is read
        // after the name shows.
        TestBackend.waitFor(() -> "阿星".equals(HomeScreens.text(room.getWindow().getDecorView(), R.id.liveName)));
        assertEquals("15", HomeScreens.text(room.getWindow().getDecorView(), R.id.creatorLevel));

        room.findViewById(R.id.master_head).performClick();
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.directMessages) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.directMessages).performClick();
        // Runs the click's posted work on the main looper before reading which activity the room
        // started.
        shadowOf(room.getMainLooper()).idle();
        Intent p2p = shadowOf(room).getNextStartedActivity();
        P2PMessageActivity_ chat = Robolectric.buildActivity(P2PMessageActivity_.class, p2p).setup().get();
        assertEquals("阿星", HomeScreens.text(chat.getWindow().getDecorView(), R.id.tv_top_bar_middle));
    }

    @Test
    public void wrongPhoneOrPasswordIsRefusedAndNothingStored() {
        LoginActivity login = openFromLauncher();
        // A five-digit phone is rejected on the device, so the toast is checked at once without
        // waiting for the network.
        submit(login, "12345", "123456");
        assertEquals("请填写正确手机号！", ShadowToast.getTextOfLatestToast());
        // A valid phone with a wrong password reaches the server, and the server's message comes
        // back as the toast.
        submit(login, "13800001001", "654321");
        TestBackend.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ConfigManager.isLogin());
        assertFalse(login.isFinishing());
        // A refused sign-in starts no activity and leaves the login screen open.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void signingInSendsThePasswordInTheBodyNotTheUrl() throws IOException {
        // A one-slot array lets the interceptor lambda hand the captured request back to the test.
        Request[] sent = new Request[1];
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            sent[0] = chain.request();
            // Throwing here stops the call before any network use, after the request has been
            // recorded.
            throw new IOException("not sent");
        }).build();
        MineService service = new Retrofit.Builder().baseUrl("http://127.0.0.1/dqzb/").client(client)
                .addConverterFactory(ResponseConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build().create(MineService.class);
        // The IOException is turned into an empty completion, so the blocking wait returns null
        // instead of throwing.
        service.register("13800001004", "123456").onErrorResumeNext(Observable.empty()).toBlocking().lastOrDefault(null);
        assertEquals("POST", sent[0].method());
        assertFalse(sent[0].url().toString().contains("123456"));
        Buffer body = new Buffer();
        sent[0].body().writeTo(body);
        // Form encoding puts both fields in the body as key=value pairs joined by '&'.
        assertEquals("phone=13800001004&password=123456", body.readUtf8());
    }
}
