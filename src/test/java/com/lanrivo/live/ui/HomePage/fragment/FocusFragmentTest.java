/*
 * Robolectric tests of the 关注 tab on the main screen, driven through HomeScreens helpers. Each
 * test signs in as a given user, starts MainActivity and switches to the tab, then polls with
 * TestBackend.waitFor until the fragment's view shows the answer. The first test checks a filled
 * list and the profile tap, and the second checks the empty view and its jump to the first pager
 * page.
 */
package com.lanrivo.live.ui.HomePage.fragment;

import static com.lanrivo.live.ui.HomePage.HomeScreens.nextStarted;
import static com.lanrivo.live.ui.HomePage.HomeScreens.row;
import static com.lanrivo.live.ui.HomePage.HomeScreens.text;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.lanrivo.live.R;
import com.lanrivo.live.TestBackend;
import com.lanrivo.live.activity.MainActivity;
import com.lanrivo.live.ui.HomePage.HomeScreens;
import com.lanrivo.live.ui.HomePage.activity.UserInfoActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The focus tab (关注): live rooms of the anchors the user follows. */
@RunWith(RobolectricTestRunner.class)
public class FocusFragmentTest {

    @Test
    public void focusListsTheLiveRoomsOfFollowedAnchors() {
        HomeScreens.signIn(1005); // follows 1001 (live) and 1003 (not live)
        MainActivity main = HomeScreens.main();
        HomeScreens.tab(main, "关注");
        View page = HomeScreens.fragment(main, FocusFragment.class).getView();
        ListView list = page.findViewById(R.id.mListView);
        // The list fills after the tab is shown, not at once. The test waits for at least one row
        // before it looks up the row whose userName is 小蓝, because an earlier lookup would find an
        // empty adapter.
        TestBackend.waitFor(() -> list.getAdapter().getCount() > 0);
        View first = row(list, HomeScreens.rowShowing(list, R.id.userName, "小蓝"));
        assertEquals("小蓝的晚间电台", text(first, R.id.liveTitle));
        // With at least one room listed, the no-data view must stay hidden.
        assertEquals(View.GONE, page.findViewById(R.id.noFocusOnData).getVisibility());

        first.findViewById(R.id.userPhoto).performClick();
        // nextStarted hands back the intent the tap asked to start. The profile screen is keyed by
        // the anchor's id under the userId extra, which is 1001 for 小蓝.
        Intent profile = nextStarted();
        assertEquals(UserInfoActivity_.class.getName(), profile.getComponent().getClassName());
        assertEquals(1001, profile.getIntExtra("userId", 0));
    }

    @Test
    public void withNoFollowedAnchorLiveTheEmptyViewLeadsToTheHotTab() {
        HomeScreens.signIn(1003); // follows nobody
        MainActivity main = HomeScreens.main();
        HomeScreens.tab(main, "关注");
        View empty = HomeScreens.fragment(main, FocusFragment.class).getView().findViewById(R.id.noFocusOnData);
        // The empty view becomes visible only once the answer for a user who follows nobody has
        // arrived.
        TestBackend.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        // 去看看直播 goes to the first tab, 热门
        empty.findViewById(R.id.toLive).performClick();
        // Idling the main looper runs any work the click posted, so the pager's current item is
        // read only after the switch has happened.
        shadowOf(getMainLooper()).idle();
        assertEquals(0, ((ViewPager) main.findViewById(R.id.mainPager)).getCurrentItem());
    }
}
