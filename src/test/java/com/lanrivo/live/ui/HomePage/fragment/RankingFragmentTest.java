/*
 * Robolectric tests of the 土豪 and 人气 ranking tabs as user 1005. They switch tabs, find each page's
 * ListView through its fragment class, and read entries from the adapter as ListEntity.BdBean
 * items. Expected names and ids are taken from those adapter items rather than fixed strings, so
 * the tests check the mapping from entry to view. tearDown resets the RxJava hooks after every
 * test, because the cache test routes io work to a TestScheduler.
 */
package com.lanrivo.live.ui.HomePage.fragment;

import static com.lanrivo.live.ui.HomePage.HomeScreens.nextStarted;
import static com.lanrivo.live.ui.HomePage.HomeScreens.row;
import static com.lanrivo.live.ui.HomePage.HomeScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.lanrivo.live.R;
import com.lanrivo.live.TestBackend;
import com.lanrivo.live.activity.MainActivity;
import com.lanrivo.live.common.configsp.ConfigManager;
import com.lanrivo.live.ui.HomePage.HomeScreens;
import com.lanrivo.live.ui.HomePage.activity.UserInfoActivity_;
import com.lanrivo.live.ui.HomePage.entity.ListEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/** The rankings: 土豪 (RichFragment) and 人气 (StartFragment), each with day, week and month pages. */
@RunWith(RobolectricTestRunner.class)
public class RankingFragmentTest {

    @Before
    public void setUp() {
        HomeScreens.signIn(1005);
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
    }

    /**
     * Finds the ListView of the given page fragment. getView stays null until that fragment's view
     * has been created, so the page must already be shown or built.
     */
    private static ListView list(MainActivity main, Class<? extends android.support.v4.app.Fragment> page) {
        return HomeScreens.fragment(main, page).getView().findViewById(R.id.mListView);
    }

    /**
     * Casts the adapter item at the position. The ranking adapters must hold BdBean items, or the
     * cast throws.
     */
    private static ListEntity.BdBean entry(ListView list, int position) {
        return (ListEntity.BdBean) list.getAdapter().getItem(position);
    }

    @Test
    public void rankingsShowTheirPagesWithAPodiumAndARowOpensTheProfile() {
        MainActivity main = HomeScreens.main();
        // 人气 straight from the first tab: its day page loads while the tab is shown
        HomeScreens.tab(main, "人气");
        ListView stars = list(main, StartDayFragment.class);
        // Three entries are needed to fill the podium in row 0.
        TestBackend.waitFor(() -> stars.getAdapter().getCount() >= 3);
        View podium = row(stars, 0);
        assertEquals(entry(stars, 0).getNickname(), text(podium, R.id.tvFirst));
        assertEquals(entry(stars, 1).getNickname(), text(podium, R.id.tvSecond));
        assertEquals(entry(stars, 2).getNickname(), text(podium, R.id.tvThird));
        // Row 1's own rootView is expected hidden, because the second and third entries appear
        // only on the podium.
        assertEquals(View.GONE, row(stars, 1).findViewById(R.id.rootView).getVisibility());
        podium.findViewById(R.id.llListFirst).performClick();
        // Tapping first place opens the profile for that entry's usId, read back from the userId
        // extra.
        assertEquals(entry(stars, 0).getUsId(), nextStarted().getIntExtra("userId", 0));
        // The tvWeek tap switches StartFragment to its week page. The layout call that follows
        // lets that page be created before its list is looked up.
        HomeScreens.fragment(main, StartFragment.class).getView().findViewById(R.id.tvWeek).performClick();
        HomeScreens.layout(main);
        ListView week = list(main, StartWeekFragment.class);
        TestBackend.waitFor(() -> week.getAdapter().getCount() >= 3);

        HomeScreens.tab(main, "土豪");
        ListView day = list(main, RichDayFragment.class);
        // At least four entries are needed so that a plain row follows the podium.
        TestBackend.waitFor(() -> day.getAdapter().getCount() >= 4);
        assertEquals(entry(day, 0).getNickname(), text(row(day, 0), R.id.tvFirst));
        View fourth = row(day, 3);
        // Row 3 shows its rank as 4, since positions 0 to 2 make up the podium.
        assertEquals("4", text(fourth, R.id.level));
        fourth.findViewById(R.id.rootView).performClick();
        Intent profile = nextStarted();
        assertEquals(UserInfoActivity_.class.getName(), profile.getComponent().getClassName());
        assertEquals(entry(day, 3).getUsId(), profile.getIntExtra("userId", 0));
        HomeScreens.fragment(main, RichFragment.class).getView().findViewById(R.id.tvMonth).performClick();
        HomeScreens.layout(main);
        ListView month = list(main, RichMonthFragment.class);
        TestBackend.waitFor(() -> month.getAdapter().getCount() >= 4);
    }

    @Test
    public void starOpenedFromRichLoadsItsDayPage() {
        MainActivity main = HomeScreens.main();
        HomeScreens.tab(main, "土豪");
        // 人气 is built beside 土豪 while 土豪 shows; its day page loads once 人气 shows
        HomeScreens.tab(main, "人气");
        ListView stars = list(main, StartDayFragment.class);
        TestBackend.waitFor(() -> stars.getAdapter().getCount() >= 3);
    }

    @Test
    public void theCachedDayPageShowsFirstAndAShortPageEndsPaging() {
        // One cached entry for the rich day page is stored before the screen starts.
        ConfigManager.setRickDayData("[{\"nickname\":\"昨天的土豪\",\"sex\":\"0\",\"nobleType\":-1,\"usId\":1004}]");
        TestScheduler io = new TestScheduler();
        // The io hook stays in place through the tab switch, so the day page shows only the cache.
        // tearDown resets the hook too if an assertion fails first.
        RxJavaHooks.setOnIOScheduler(scheduler -> io);
        MainActivity main = HomeScreens.main();
        HomeScreens.tab(main, "土豪");
        ListView day = list(main, RichDayFragment.class);
        // A single row appears, because only the cached entry is present.
        assertEquals(1, day.getAdapter().getCount());
        assertEquals("昨天的土豪", text(row(day, 0), R.id.tvFirst));

        // The hook is reset before the held work runs, so later io requests go to the usual
        // scheduler.
        RxJavaHooks.reset();
        io.triggerActions();
        TestBackend.waitFor(() -> day.getAdapter().getCount() >= 4);
        // The fresh answer is written back to the cache, so the stored text contains its first
        // nickname.
        assertTrue(ConfigManager.getRickDayData().contains(entry(day, 0).getNickname()));
        // fewer than ten on the first page: no more pages are offered
        View refresh = HomeScreens.fragment(main, RichDayFragment.class).getView();
        TestBackend.waitFor(() -> HomeScreens.shows(refresh, "没有更多数据了"));
    }
}
