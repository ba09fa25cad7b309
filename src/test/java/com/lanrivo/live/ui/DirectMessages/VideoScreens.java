package com.lanrivo.live.ui.DirectMessages;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.dueeeke.videoplayer.player.IjkVideoView;
import com.lanrivo.live.R;
import com.lanrivo.live.TestBackend;
import com.lanrivo.live.activity.MainActivity;
import com.lanrivo.live.common.configsp.ConfigManager;
import com.lanrivo.live.net.upload.ApiUtil;
import com.lanrivo.live.ui.DirectMessages.activity.VerticalVideoActivity;
import com.lanrivo.live.ui.DirectMessages.entity.VideoEntity;
import com.lanrivo.live.ui.DirectMessages.fragment.DirectMesFragment;
import com.lanrivo.live.ui.HomePage.HomeScreens;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Test helpers for the short-video screens: the main screen's 视频 tab, the player opened from a
 * grid tap, and vertical swipes.
 */
public final class VideoScreens {

    private static boolean uploaded;

    private VideoScreens() {
    }

    /** The main screen with its 视频 tab (DirectMesFragment_) selected. */
    public static class Tab {
        public final MainActivity main;
        public final DirectMesFragment fragment;

        Tab(MainActivity main) {
            this.main = main;
            DirectMesFragment found = null;
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof DirectMesFragment) found = (DirectMesFragment) f;
            }
            this.fragment = found;
        }

        public GridView grid() {
            return fragment.getView() == null ? null : (GridView) fragment.getView().findViewById(R.id.mGrideView);
        }
    }

    /**
     * Starts the backend, makes sure it holds more than one page (10) of videos by uploading ten
     * as user 1006 once per run, and signs in as 1005 (level 3).
     */
    public static void start() throws Exception {
        TestBackend.start();
        if (!uploaded) {
            HomeScreens.signIn(1006);
            for (int i = 0; i < 10; i++) {
                List<MultipartBody.Part> parts = new ArrayList<>();
                parts.add(MultipartBody.Part.createFormData("describe", "上传视频" + i));
                parts.add(MultipartBody.Part.createFormData("file", "v" + i + ".mp4",
                        RequestBody.create(MediaType.parse("video/mp4"), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'})));
                if (ApiUtil.uploadVideo(parts).execute().body().getCode() != 200) throw new AssertionError("upload");
                Thread.sleep(2);
            }
            uploaded = true;
        }
        HomeScreens.signIn(1005);
        ConfigManager.setUserLevel(3);
        ConfigManager.setVideoData("");
    }

    /** The main screen, the 视频 tab tapped, its first page of videos shown. */
    public static Tab showTab() {
        MainActivity main = HomeScreens.main();
        main.findViewById(R.id.mainTabs).findViewWithTag("视频").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Tab tab = new Tab(main);
        TestBackend.waitFor(() -> tab.grid() != null && tab.grid().getAdapter().getCount() > 0);
        return tab;
    }

    /** Taps grid item pos and returns the intent the tab started (null if none). */
    public static Intent tap(Tab host, int pos) {
        GridView grid = host.grid();
        View item = grid.getChildAt(pos - grid.getFirstVisiblePosition());
        if (item == null) item = grid.getAdapter().getView(pos, null, grid);
        grid.performItemClick(item, pos, grid.getAdapter().getItemId(pos));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(host.main).getNextStartedActivity();
    }

    /** Opens the player from intent as the system does: the extras pass through a Parcel. */
    public static ActivityController<VerticalVideoActivity> open(Intent intent) {
        Parcel p = Parcel.obtain();
        intent.writeToParcel(p, 0);
        p.setDataPosition(0);
        Intent delivered = Intent.CREATOR.createFromParcel(p);
        p.recycle();
        ActivityController<VerticalVideoActivity> c = Robolectric.buildActivity(VerticalVideoActivity.class, delivered).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return c;
    }

    public static ViewPager pager(VerticalVideoActivity act) {
        return (ViewPager) act.findViewById(R.id.verticalviewpager);
    }

    /** The attached page that shows video index i of the list the player was opened with (by its description). */
    @SuppressWarnings("unchecked")
    public static View page(VerticalVideoActivity act, int i) {
        List<VideoEntity.VideoBean> list = (List<VideoEntity.VideoBean>) act.getIntent().getSerializableExtra("mVideoList");
        return page(act, list.get(i).getDescribe());
    }

    public static View page(VerticalVideoActivity act, String describe) {
        ViewPager pager = pager(act);
        for (int k = 0; k < pager.getChildCount(); k++) {
            View child = pager.getChildAt(k);
            TextView d = (TextView) child.findViewById(R.id.describe);
            if (d != null && describe.equals(d.getText().toString())) return child;
        }
        throw new AssertionError("page " + describe + " not attached");
    }

    /** The player, wherever it sits. */
    public static IjkVideoView player(VerticalVideoActivity act) {
        return find(pager(act), IjkVideoView.class);
    }

    private static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Drags the pager up by most of its height (next video) and lets it settle. */
    public static void swipeUp(VerticalVideoActivity act) {
        float from = 0.8f, to = 0.2f;
        ViewPager pager = pager(act);
        float x = pager.getWidth() / 2f;
        float h = pager.getHeight();
        long down = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, h * from, 0));
        for (int i = 1; i <= 5; i++) {
            float y = h * (from + (to - from) * i / 5f);
            pager.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down + 60, MotionEvent.ACTION_UP, x, h * to, 0));
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            pager.computeScroll();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
