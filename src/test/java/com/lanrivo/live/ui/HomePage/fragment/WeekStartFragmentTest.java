/*
 * Robolectric tests of the 周星 tab as user 1005. IConstant.selectWeekStarType is static shared
 * state, set to 0 before and after each test so a last-week choice cannot carry into the next
 * test. IConstant.weekStarIds is filled by a request made as the main screen starts, and the first
 * two tests wait for four ids before opening the tab. The first gift page's list holds the anchor
 * board and then the rich board, and each board begins with a title row whose rlTitle is visible.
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
import com.lanrivo.live.activity.BrowserActivity_;
import com.lanrivo.live.activity.MainActivity;
import com.lanrivo.live.common.constant.IConstant;
import com.lanrivo.live.ui.HomePage.HomeScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The week-star tab (周星): four gift pages, anchor and rich boards, this week or last week. */
@RunWith(RobolectricTestRunner.class)
public class WeekStartFragmentTest {

    @Before
    public void setUp() {
        HomeScreens.signIn(1005);
        IConstant.selectWeekStarType = 0;
    }

    @After
    public void tearDown() {
        IConstant.selectWeekStarType = 0;
    }

    /**
     * Returns true if any row from position from up to, but not including, to shows the name in
     * userName. An empty range gives false.
     */
    private static boolean anyRowNamed(ListView list, int from, int to, String name) {
        for (int i = from; i < to; i++) {
            if (name.equals(text(row(list, i), R.id.userName))) return true;
        }
        return false;
    }

    @Test
    public void weekStarsShowThisWeekAndLastWeekThroughTheHistorySheet() {
        MainActivity main = HomeScreens.main();
        TestBackend.waitFor(() -> IConstant.weekStarIds.size() == 4); // this week's gifts, asked for at start
        HomeScreens.tab(main, "周星");
        View tabs = HomeScreens.fragment(main, WeekStartFragment.class).getView();
        assertEquals("鲜花", text(tabs, R.id.ivGiftName1));
        assertEquals("蓝宝石", text(tabs, R.id.ivGiftName4));
        // The first gift page's fragment holds the list, and its view exists once the tab has been
        // shown.
        ListView list = HomeScreens.fragment(main, WeekStartOneFragment.class).getView().findViewById(R.id.mListView);
        // 鲜花 this week: the anchor board (老王 sent ten to 小蓝), then the rich board
        TestBackend.waitFor(() -> list.getAdapter().getCount() >= 2);
        assertEquals("鲜花主播榜", text(row(list, 0), R.id.giftTitle));
        // Position 0 is the anchor board's title row. Scanning on from 1 to the next visible
        // rlTitle finds where the rich board starts.
        int richBoard = 1;
        while (row(list, richBoard).findViewById(R.id.rlTitle).getVisibility() != View.VISIBLE) richBoard++;
        assertEquals("鲜花富豪榜", text(row(list, richBoard), R.id.giftTitle));
        // The anchor board spans positions 0 up to richBoard, and the rich board runs from
        // richBoard to the end of the list.
        assertTrue(anyRowNamed(list, 0, richBoard, "小蓝"));
        assertTrue(anyRowNamed(list, richBoard, list.getAdapter().getCount(), "老王"));

        // This opens the history sheet, which then is the latest dialog.
        tabs.findViewById(R.id.weekStarSelect).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.lastWeek).performClick();
        // The test waits for both a count of four and a new first title, because the count alone
        // could match before the last-week answer has replaced the rows.
        TestBackend.waitFor(() -> list.getAdapter().getCount() == 4 && "比心主播榜".equals(text(row(list, 0), R.id.giftTitle)));
        assertEquals("上周", text(tabs, R.id.weekStarSelect));
        assertEquals("比心", text(tabs, R.id.ivGiftName1));
        assertEquals("阿星", text(row(list, 0), R.id.userName));
        // For last week, rows 0 and 1 make up the anchor board and rows 2 and 3 the rich board.
        assertEquals("比心富豪榜", text(row(list, 2), R.id.giftTitle));

        // The rules link sits on the anchor board's title row.
        row(list, 0).findViewById(R.id.weekStarGuize).performClick();
        Intent rules = nextStarted();
        assertEquals(BrowserActivity_.class.getName(), rules.getComponent().getClassName());
        assertEquals("周星规则", rules.getStringExtra("title"));
    }

    @Test
    public void lastWeekRowsShowTheNobleBadge() {
        MainActivity main = HomeScreens.main();
        TestBackend.waitFor(() -> IConstant.weekStarIds.size() == 4);
        HomeScreens.tab(main, "周星");
        ListView list = HomeScreens.fragment(main, WeekStartOneFragment.class).getView().findViewById(R.id.mListView);
        TestBackend.waitFor(() -> list.getAdapter().getCount() >= 2); // this week's rows are in before switching
        HomeScreens.fragment(main, WeekStartFragment.class).getView().findViewById(R.id.weekStarSelect).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.lastWeek).performClick();
        TestBackend.waitFor(() -> list.getAdapter().getCount() == 4 && "比心主播榜".equals(text(row(list, 0), R.id.giftTitle)));
        // 老王 is a noble and heads last week's rich board
        assertEquals("老王", text(row(list, 2), R.id.userName));
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.nobleType).getVisibility());
    }

    @Test
    public void weekStarsStillShowAfterLeavingTheTabAndComingBack() {
        MainActivity main = HomeScreens.main();
        HomeScreens.tab(main, "周星");
        // After leaving for 热门 and coming back, the list must still fill.
        HomeScreens.tab(main, "热门");
        HomeScreens.tab(main, "周星");
        ListView list = HomeScreens.fragment(main, WeekStartOneFragment.class).getView().findViewById(R.id.mListView);
        TestBackend.waitFor(() -> list.getAdapter().getCount() >= 2);
    }
}
