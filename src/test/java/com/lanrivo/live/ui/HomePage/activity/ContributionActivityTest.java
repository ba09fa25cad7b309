/*
 * Checks two routes into contribution lists against the test backend, with user 1001 signed in
 * before each test. The first launches ContributionActivity directly and reads the board's title,
 * total and first row. The second opens a profile through UserInfoActivityTest.open, clicks the
 * contribution control in the profile row, and builds UserInfoListActivity_ from the intent that
 * click starts. Both tests wait on adapter counts because rows arrive asynchronously from the
 * backend.
 */
package com.lanrivo.live.ui.HomePage.activity;

import static com.lanrivo.live.ui.HomePage.HomeScreens.nextStarted;
import static com.lanrivo.live.ui.HomePage.HomeScreens.row;
import static com.lanrivo.live.ui.HomePage.HomeScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.lanrivo.live.R;
import com.lanrivo.live.TestBackend;
import com.lanrivo.live.ui.HomePage.HomeScreens;
import com.lanrivo.live.widget.HeaderGridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Contribution lists: the 秀豆 board of an anchor, and the one opened from a profile with its periods. */
@RunWith(RobolectricTestRunner.class)
public class ContributionActivityTest {

    @Before
    public void setUp() {
        // Runs before each test, so every request the screens send carries a signed-in user.
        HomeScreens.signIn(1001);
    }

    @Test
    public void theContributionBoardShowsTheTotalAndTheContributors() {
        ContributionActivity.launch(HomeScreens.host(), "1001");
        // nextStarted supplies the intent that launch started, so the activity is built with the
        // same extras a real start would pass.
        ContributionActivity_ board = Robolectric.buildActivity(ContributionActivity_.class, nextStarted()).setup().get();
        assertEquals("秀豆贡献榜", text(board.getWindow().getDecorView(), R.id.tv_top_bar_middle));
        ListView list = board.findViewById(R.id.mListView);
        // Waiting for at least three rows rather than an exact count lets extra contributors in
        // the data pass.
        TestBackend.waitFor(() -> list.getAdapter().getCount() >= 3);
        assertTrue(text(board.getWindow().getDecorView(), R.id.totalContri).endsWith("秀豆"));
        assertTrue(text(row(list, 0), R.id.des).startsWith("贡献 "));
    }

    @Test
    public void theProfileContributionListSwitchesPeriods() {
        UserInfoActivity_ page = UserInfoActivityTest.open(1001);
        HeaderGridView grid = page.findViewById(R.id.mGrideView);
        TestBackend.waitFor(() -> grid.getAdapter().getCount() == 2);
        // Row 1 is the profile row under the header at row 0, and its contribution control must
        // start a list whose usId extra is the viewed user's id as a string.
        row(grid, 1).findViewById(R.id.contribution).performClick();
        Intent intent = nextStarted();
        assertEquals("1001", intent.getStringExtra("usId"));
        UserInfoListActivity_ lists = Robolectric.buildActivity(UserInfoListActivity_.class, intent).setup().get();
        ListView list = lists.findViewById(R.id.mListView);
        TestBackend.waitFor(() -> list.getAdapter().getCount() >= 3);
        // Switching the period reloads the list; the test then waits for three rows again and
        // checks only that the first row has a non-empty user name.
        lists.findViewById(R.id.rlMouth).performClick();
        TestBackend.waitFor(() -> list.getAdapter().getCount() >= 3);
        assertTrue(text(row(list, 0), R.id.userName).length() > 0);
    }
}
