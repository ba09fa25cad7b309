/*
 * Tests of the main screen for a signed-in user. It taps the lobby tab, waits until the lobby grid
 * has three rows, builds the first row, and taps its photo. It then checks that a browser screen
 * was started with that row's title and a URL on the local test server.
 */
package com.lanrivo.live.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.lanrivo.live.R;
import com.lanrivo.live.TestBackend;
import com.lanrivo.live.ui.HomePage.HomeScreens;
import com.lanrivo.live.ui.Lobby.fragment.LobbyFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The main screen of a signed-in user: the lobby tab lists the stand-in's lobby pages. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        // Puts user 1005 in place before each test, so MainActivity opens directly without
        // redirecting to login.
        HomeScreens.signIn(1005);
    }

    @Test
    public void lobbyTabListsTheLobbyPagesAndOpensOne() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TextView) main.findViewById(R.id.mainTabs).findViewWithTag("大厅")).performClick();
        GridView grid = HomeScreens.fragment(main, LobbyFragment.class).getView().findViewById(R.id.mGrideView);
        // Waits for an adapter holding exactly the three lobby pages the server returns.
        TestBackend.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
        // The row is built straight from the adapter, so its title and click behaviour do not
        // depend on the grid being laid out.
        android.view.View row = grid.getAdapter().getView(0, null, grid);
        String title = ((TextView) row.findViewById(R.id.liveTitle)).getText().toString();
        row.findViewById(R.id.livePhoto).performClick();
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BrowserActivity_.class.getName(), browser.getComponent().getClassName());
        assertEquals(title, browser.getStringExtra("title"));
        assertEquals(true, browser.getStringExtra("url").startsWith("http://127.0.0.1:"));
    }
}
