/*
 * Exercises search, reached through the search control in row 0 of MainActivity's hot grid. One
 * test searches by name and checks the single match's name and description. It then toggles follow
 * twice through the row's select control, watching the toasts, and opens the match's profile for
 * user 1002. The other test sends a whitespace-only query and expects no dialog and an empty list.
 */
package com.lanrivo.live.ui.HomePage.activity;

import static com.lanrivo.live.ui.HomePage.HomeScreens.nextStarted;
import static com.lanrivo.live.ui.HomePage.HomeScreens.row;
import static com.lanrivo.live.ui.HomePage.HomeScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.lanrivo.live.R;
import com.lanrivo.live.TestBackend;
import com.lanrivo.live.activity.MainActivity;
import com.lanrivo.live.ui.HomePage.HomeScreens;
import com.lanrivo.live.widget.HeaderGridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Search, opened from the hot grid's header: matches, follow and unfollow, open a profile, an empty query. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private SearchActivity_ openFromTheHotGrid() {
        MainActivity main = HomeScreens.main();
        HeaderGridView grid = main.findViewById(R.id.mGrideView);
        // The grid must hold at least four items before row 0's search control is clicked, so the
        // home data has loaded.
        TestBackend.waitFor(() -> grid.getAdapter().getCount() >= 4);
        row(grid, 0).findViewById(R.id.llSearch).performClick();
        Intent intent = nextStarted();
        return Robolectric.buildActivity(SearchActivity_.class, intent).setup().get();
    }

    @Test
    public void searchFindsAUserWhoCanBeFollowedUnfollowedAndOpened() {
        HomeScreens.signIn(1003);
        SearchActivity_ search = openFromTheHotGrid();
        ((EditText) search.findViewById(R.id.clear_edit)).setText("阿星");
        search.findViewById(R.id.search).performClick();
        ListView list = search.findViewById(R.id.mListView);
        TestBackend.waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("阿星", text(row(list, 0), R.id.userName));
        assertEquals("保密", text(row(list, 0), R.id.des));

        // The same control both follows and unfollows, so the second click must produce the
        // unfollow toast; this shows the state toggles rather than being set once.
        row(list, 0).findViewById(R.id.rlSelcet).performClick();
        TestBackend.waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        row(list, 0).findViewById(R.id.rlSelcet).performClick();
        TestBackend.waitFor(() -> "已取消关注".equals(ShadowToast.getTextOfLatestToast()));

        row(list, 0).findViewById(R.id.userItem).performClick();
        Intent profile = nextStarted();
        assertEquals(UserInfoActivity_.class.getName(), profile.getComponent().getClassName());
        // The profile intent must carry userId 1002, the id behind the searched name in the
        // backend data.
        assertEquals(1002, profile.getIntExtra("userId", 0));
    }

    @Test
    public void anEmptyQueryIsNotSent() {
        HomeScreens.signIn(1005);
        SearchActivity_ search = openFromTheHotGrid();
        ((EditText) search.findViewById(R.id.clear_edit)).setText("   ");
        search.findViewById(R.id.search).performClick();
        // No dialog at all means no loading dialog was shown for a request, and the list stays at
        // zero rows.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, ((ListView) search.findViewById(R.id.mListView)).getAdapter().getCount());
    }
}
