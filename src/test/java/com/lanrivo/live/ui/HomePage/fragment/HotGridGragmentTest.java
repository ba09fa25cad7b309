/*
 * Robolectric tests of the 热门 grid on the main screen, signed in as user 1005 before each test.
 * Native graphics mode gives the views real sizes when layout runs. The tests cover the rows once
 * the list arrives, the banner and search taps, the cached first page, a cover tap before any
 * answer, and a pull-up for a second page. To hold requests back, two tests route RxJava's io
 * scheduler to a TestScheduler whose queued work runs only on triggerActions, and both restore the
 * hooks in finally.
 */
package com.lanrivo.live.ui.HomePage.fragment;

import static com.lanrivo.live.ui.HomePage.HomeScreens.layout;
import static com.lanrivo.live.ui.HomePage.HomeScreens.nextStarted;
import static com.lanrivo.live.ui.HomePage.HomeScreens.row;
import static com.lanrivo.live.ui.HomePage.HomeScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.lanrivo.live.R;
import com.lanrivo.live.TestBackend;
import com.lanrivo.live.activity.BrowserActivity_;
import com.lanrivo.live.activity.MainActivity;
import com.lanrivo.live.common.configsp.ConfigManager;
import com.lanrivo.live.common.control.view.BaseSmartRefreshLayout;
import com.lanrivo.live.ui.HomePage.HomeScreens;
import com.lanrivo.live.ui.HomePage.activity.SearchActivity_;
import com.lanrivo.live.ui.view.CarouselViewPager;
import com.lanrivo.live.widget.HeaderGridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/** The hot grid (热门), the main screen's first tab: recommended anchor, banner, live grid, cache, paging. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HotGridGragmentTest {

    @Before
    public void setUp() {
        HomeScreens.signIn(1005);
    }

    @Test
    public void hotGridShowsTheHotListAndABannerOpensItsLink() {
        MainActivity main = HomeScreens.main();
        HeaderGridView grid = main.findViewById(R.id.mGrideView);
        // the header fills the first row (two cells), then the live rooms
        TestBackend.waitFor(() -> grid.getAdapter().getCount() >= 4);
        // rowShowing gives the adapter position of the row whose liveTitle shows the text. An open
        // room and a password room are picked so their liveType labels can be compared.
        int open = HomeScreens.rowShowing(grid, R.id.liveTitle, "小蓝的晚间电台");
        int locked = HomeScreens.rowShowing(grid, R.id.liveTitle, "阿星的私人演唱会");
        assertEquals("普通直播", text(row(grid, open), R.id.liveType));
        assertEquals("密码直播", text(row(grid, locked), R.id.liveType));
        // Position 0 is the header cell. It holds the recommended anchor's cover, the banner and
        // the search bar.
        View header = row(grid, 0);
        assertEquals(View.VISIBLE, header.findViewById(R.id.llCover).getVisibility());
        assertEquals("小蓝", text(header, R.id.liveTitle));

        // The banner's pages get positions only after a layout pass, and the loop below depends on
        // those positions.
        layout(main);
        CarouselViewPager banner = header.findViewById(R.id.vp);
        View shown = null;
        // The page on screen is the child whose left edge equals the pager's horizontal scroll
        // offset.
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i).getLeft() == banner.getScrollX()) shown = banner.getChildAt(i);
        }
        shown.performClick();
        Intent browser = nextStarted();
        assertEquals(BrowserActivity_.class.getName(), browser.getComponent().getClassName());
        assertEquals("新人首充礼包", browser.getStringExtra("title"));
        // Only the end of the link is checked, so any host in the URL passes.
        assertTrue(browser.getStringExtra("url").endsWith("/h5/first-charge"));

        header.findViewById(R.id.llSearch).performClick();
        assertEquals(SearchActivity_.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void theCachedFirstPageShowsUntilTheAnswerReplacesIt() {
        // One cached room (糖糖, room 30003) is stored before the screen starts, so the grid can be
        // built from the cache before any answer comes.
        ConfigManager.setHotGridGragmentData("{\"zhibo\":[{\"accId\":1003,\"nickName\":\"糖糖\",\"videoTitle\":\"昨天的直播\","
                + "\"pushUrl\":\"rtmp://127.0.0.1/live/30003\",\"videoPassword\":\"\",\"roomId\":\"30003\"}]}");
        // hold the requests back until the cached page has been seen
        TestScheduler io = new TestScheduler();
        // Every io scheduler lookup returns the TestScheduler. Network work queued while the
        // activity starts therefore runs only at triggerActions.
        RxJavaHooks.setOnIOScheduler(scheduler -> io);
        MainActivity main;
        try {
            main = HomeScreens.main();
        } finally {
            // Resetting in finally restores the hooks even if startup throws. Work already queued
            // on the TestScheduler stays queued there.
            RxJavaHooks.reset();
        }
        HeaderGridView grid = main.findViewById(R.id.mGrideView);
        // The count of three is the two header cells of the first row plus the one cached room at
        // position 2.
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("昨天的直播", text(row(grid, 2), R.id.liveTitle));

        // Running the held work lets the real requests answer. The fresh list replaces the cached
        // one and is written back to the cache, which then names a room the cached JSON never
        // held.
        io.triggerActions();
        TestBackend.waitFor(() -> grid.getAdapter().getCount() >= 4);
        // The position is checked with >= 2 because positions 0 and 1 belong to the header.
        assertTrue(HomeScreens.rowShowing(grid, R.id.liveTitle, "小蓝的晚间电台") >= 2);
        assertTrue(ConfigManager.getHotGridGragmentData().contains("阿星的私人演唱会"));
    }

    @Test
    public void tappingTheCoverBeforeTheListArrivesOpensNothing() {
        TestScheduler io = new TestScheduler();
        RxJavaHooks.setOnIOScheduler(scheduler -> io);
        try {
            HeaderGridView grid = HomeScreens.main().findViewById(R.id.mGrideView);
            // The io work never runs in this test, so the list is still empty when the cover is
            // tapped, and the tap must start nothing.
            row(grid, 0).findViewById(R.id.livePhoto).performClick();
            assertNull(nextStarted());
        } finally {
            RxJavaHooks.reset();
        }
    }

    @Test
    public void loadingMoreAfterTheLastPageEndsTheList() {
        MainActivity main = HomeScreens.main();
        HeaderGridView grid = main.findViewById(R.id.mGrideView);
        TestBackend.waitFor(() -> grid.getAdapter().getCount() >= 4);
        // This is the row count after the first page, compared again after the pull-up.
        int rooms = grid.getAdapter().getCount();
        layout(main);
        BaseSmartRefreshLayout refresh = main.findViewById(R.id.mRefreshLayout);
        // pullUp drags the refresh layout to ask for the next page. The layout call above gives
        // the views the sizes this drag needs.
        HomeScreens.pullUp(refresh);
        // page 2 is empty: the rows stay and the footer says there is no more
        TestBackend.waitFor(() -> HomeScreens.shows(refresh, "没有更多数据了"));
        assertEquals(rooms, grid.getAdapter().getCount());
    }
}
