/*
 * Covers another user's page while user 1005 is signed in, and supplies open(userId), which
 * ContributionActivityTest and ReportActivityTest use to reach the same page. The grid's adapter
 * holds a header row plus rows for the selected tab: the profile by default, then a room row or a
 * not-live placeholder on the live tab, and video cells on the video tab. The tests click the
 * header's tabs and wait on adapter counts and texts, because each tab loads asynchronously.
 */
package com.lanrivo.live.ui.HomePage.activity;

import static com.lanrivo.live.ui.HomePage.HomeScreens.nextStarted;
import static com.lanrivo.live.ui.HomePage.HomeScreens.row;
import static com.lanrivo.live.ui.HomePage.HomeScreens.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.lanrivo.live.R;
import com.lanrivo.live.TestBackend;
import com.lanrivo.live.common.constant.IConstant;
import com.lanrivo.live.ui.DirectMessages.activity.VerticalVideoActivity;
import com.lanrivo.live.ui.HomePage.HomeScreens;
import com.lanrivo.live.widget.HeaderGridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Another user's page: profile, live and video tabs, and the way to the report and contribution screens. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    @Before
    public void setUp() {
        HomeScreens.signIn(1005);
    }

    /**
     * Package-private so other tests in this package can reach a profile; launch records the start
     * intent, and nextStarted hands that intent to Robolectric so the extras match a real launch.
     */
    static UserInfoActivity_ open(int userId) {
        UserInfoActivity.launch(HomeScreens.host(), userId);
        return Robolectric.buildActivity(UserInfoActivity_.class, nextStarted()).setup().get();
    }

    @Test
    public void theProfileShowsAndItsTabsShowTheRoomAndTheVideos() {
        UserInfoActivity_ page = open(1001);
        HeaderGridView grid = page.findViewById(R.id.mGrideView);
        TestBackend.waitFor(() -> grid.getAdapter().getCount() == 2); // header, then one profile row
        View header = row(grid, 0);
        assertEquals("小蓝", text(header, R.id.userName));
        assertEquals("已认证", text(header, R.id.certification));
        assertEquals("每晚八点不见不散", text(header, R.id.userSign));
        View profile = row(grid, 1);
        assertEquals("杭州", text(profile, R.id.homeTown));
        assertEquals("单身", text(profile, R.id.affective));
        assertEquals("1001", text(profile, R.id.card));

        header.findViewById(R.id.live).performClick();
        // The count stays 2 after switching tabs, so the live title is also checked to confirm the
        // room row has replaced the profile row.
        TestBackend.waitFor(() -> grid.getAdapter().getCount() == 2
                && "小蓝的晚间电台".equals(text(row(grid, 1), R.id.liveTitle)));
        row(grid, 1).findViewById(R.id.live).performClick();
        // The array holds the intent captured inside the wait lambda, so it can be asserted after
        // the wait.
        Intent[] room = new Intent[1];
        TestBackend.waitFor(() -> (room[0] = nextStarted()) != null);
        assertEquals(AudienceActivity.class.getName(), room[0].getComponent().getClassName());

        header.findViewById(R.id.video).performClick();
        // Three items: the header fills two cells of a two-column row, then comes one video, so
        // the video sits at adapter position 2.
        TestBackend.waitFor(() -> grid.getAdapter().getCount() == 3); // header row of two cells, one video
        assertEquals("860", text(row(grid, 2), R.id.videoLookNum));
        // Clicking position 2 must start the vertical player at index 0, because the two header
        // cells come before the first video.
        grid.performItemClick(row(grid, 2), 2, 2);
        Intent video = nextStarted();
        assertEquals(VerticalVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(IConstant.USERINFOVIDEO, video.getStringExtra("fromType"));
        assertEquals(0, video.getIntExtra("position", -1));
    }

    @Test
    public void anAnchorNotLiveShowsTheNotLivePlaceholder() {
        UserInfoActivity_ page = open(1003);
        HeaderGridView grid = page.findViewById(R.id.mGrideView);
        TestBackend.waitFor(() -> grid.getAdapter().getCount() == 2);
        row(grid, 0).findViewById(R.id.live).performClick();
        // An anchor who is not live gets the placeholder view instead of a room row, which leaves
        // only the header in the adapter.
        TestBackend.waitFor(() -> page.findViewById(R.id.rlNodata).getVisibility() == View.VISIBLE);
        assertEquals("主播暂未开播", text(page.findViewById(R.id.rlNodata), R.id.showNoDataText));
        assertEquals(1, grid.getAdapter().getCount());
    }
}
