package com.lanrivo.live.ui.Mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.lanrivo.live.R;
import com.lanrivo.live.TestBackend;
import com.lanrivo.live.activity.MainActivity;
import com.lanrivo.live.common.configsp.ConfigManager;
import com.lanrivo.live.net.ApiException;
import com.lanrivo.live.net.HttpSubscriber;
import com.lanrivo.live.net.ReponseData;
import com.lanrivo.live.net.repo.MineRepo;
import com.lanrivo.live.ui.HomePage.HomeScreens;
import com.lanrivo.live.ui.Mine.entity.RegisterEntity;
import com.lanrivo.live.ui.Mine.entity.UserAccountEntity;
import com.lanrivo.live.ui.Mine.fragment.MineFragment;
import com.netease.nim.chatroom.demo.DemoCache;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import rx.Observable;

/** Drives the Mine screens as a user does: the main screen's Mine tab, then the screens it opens. */
public final class MineHost {
    public ActivityController<MainActivity> main;
    public MineFragment mine;

    public static void signIn(int id, String token) {
        TestBackend.start();
        ConfigManager.setUserId(id);
        ConfigManager.setUserToken(token);
        DemoCache.setAccount(String.valueOf(id));
    }

    /** Registers a fresh user on the stand-in and signs in as that user; returns the id. */
    public static int signInNewUser() {
        TestBackend.start();
        String phone = "139" + (10000000 + new Random().nextInt(89999999));
        ReponseData<RegisterEntity> r = call(MineRepo.getInstance().register(phone, "123456"));
        signIn(r.getResult().getUsId(), r.getResult().getToken());
        return r.getResult().getUsId();
    }

    /** Subscribes as the screens do and waits for the answer; a failure fails the test. */
    @SuppressWarnings("unchecked")
    public static <T> T call(Observable<T> observable) {
        final List<Object> got = new ArrayList<>();
        observable.subscribe(new HttpSubscriber<T>() {
            @Override
            protected void onSuccess(T t) {
                got.add(t);
            }

            @Override
            protected void onFailure(ApiException e) {
                got.add(e);
            }
        });
        TestBackend.waitFor(() -> !got.isEmpty());
        if (got.get(0) instanceof ApiException) {
            throw new AssertionError(((ApiException) got.get(0)).getMessage());
        }
        return (T) got.get(0);
    }

    /** The signed-in user's balance as the stand-in holds it. */
    public static int balance() {
        ReponseData<UserAccountEntity> r = call(MineRepo.getInstance().getUserAccount());
        return r.getResult().getZhanghu();
    }

    /** Starts the main screen, taps its Mine tab and waits until the tab shows the user's data. */
    public static MineHost openMineTab() {
        MineHost host = new MineHost();
        host.main = Robolectric.buildActivity(MainActivity.class).setup();
        ViewPager pager = host.main.get().findViewById(R.id.mainPager);
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof MineFragment) {
                host.mine = (MineFragment) adapter.getItem(i);
                ((LinearLayout) host.main.get().findViewById(R.id.mainTabs)).getChildAt(i).performClick();
            }
        }
        if (host.mine == null) {
            fail("the main screen has no Mine tab");
        }
        TestBackend.waitFor(() -> host.mine.getView() != null && HomeScreens.text(host.mine.getView(), R.id.userName).length() > 0);
        return host;
    }

    /** Taps a view of the Mine tab. */
    public void tap(int id) {
        mine.getView().findViewById(id).performClick();
        TestBackend.waitFor(() -> true);
    }

    /** The text the Mine tab shows in a view. */
    public String mineText(int id) {
        return HomeScreens.text(mine.getView(), id);
    }

    /** Returns to the main screen (its Mine tab reloads on resume). */
    public void back() {
        main.pause().resume();
    }

    public static String text(Activity activity, int id) {
        return HomeScreens.text(activity.getWindow().getDecorView(), id);
    }

    /** Starts the screen the app asked for last, checking it is the expected one. */
    public static <T extends Activity> T next(Class<T> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            fail("no screen was started, expected " + screen.getSimpleName());
        }
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    public static void waitForToast(String text) {
        TestBackend.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
