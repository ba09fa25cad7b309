/*
 * Signs in as user 1005, opens the new-year board and records the usId of the first row in the
 * default list. Clicking the tyrants tab must replace that list, which the test detects by waiting
 * until the first row's usId differs from the recorded one. A click on that row's root view must
 * then start a profile intent whose userId extra matches the row.
 */
package com.lanrivo.live.ui.HomePage.activity;

import static com.lanrivo.live.ui.HomePage.HomeScreens.nextStarted;
import static com.lanrivo.live.ui.HomePage.HomeScreens.row;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.lanrivo.live.R;
import com.lanrivo.live.TestBackend;
import com.lanrivo.live.ui.HomePage.HomeScreens;
import com.lanrivo.live.ui.HomePage.entity.ListEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The new-year board (榜单): today's anchors, then users; a row opens the profile. */
@RunWith(RobolectricTestRunner.class)
public class NewYearListActivityTest {

    @Test
    public void theBoardSwitchesToUsersAndARowOpensTheProfile() {
        HomeScreens.signIn(1005);
        NewYearListActivity.launch(HomeScreens.host());
        NewYearListActivity_ board = Robolectric.buildActivity(NewYearListActivity_.class, nextStarted()).setup().get();
        ListView list = board.findViewById(R.id.mListView);
        TestBackend.waitFor(() -> list.getAdapter().getCount() >= 3);
        // The first row's usId is kept so that the later wait can tell the switched list from the
        // old one.
        int anchor = ((ListEntity.BdBean) list.getAdapter().getItem(0)).getUsId();

        board.findViewById(R.id.tyrants).performClick();
        // A count check alone would also pass on the old list, because both lists are expected to
        // hold three or more rows.
        TestBackend.waitFor(() -> list.getAdapter().getCount() >= 3
                && ((ListEntity.BdBean) list.getAdapter().getItem(0)).getUsId() != anchor);
        ListEntity.BdBean first = (ListEntity.BdBean) list.getAdapter().getItem(0);
        row(list, 0).findViewById(R.id.rootView).performClick();
        Intent profile = nextStarted();
        assertEquals(first.getUsId(), profile.getIntExtra("userId", 0));
    }
}
