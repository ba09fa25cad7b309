/*
 * Robolectric tests of the short-video tab inside the main screen, run against TestBackend. Each
 * test opens the tab with VideoScreens.showTab and reads what the grid shows through shown(),
 * which pulls the bean list straight out of the grid's VideoAdapter. The tests cover the first
 * page (order, like labels, cached play URLs), appending a page on load-more, re-showing the tab
 * after a load-more, the intent a tap builds for VerticalVideoActivity, and the level gate that
 * refuses the tap. State carried across steps lives in ConfigManager: the user level and the
 * cached video data.
 */
package com.lanrivo.live.ui.DirectMessages.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.lanrivo.live.R;
import com.lanrivo.live.TestBackend;
import com.lanrivo.live.common.configsp.ConfigManager;
import com.lanrivo.live.common.constant.IConstant;
import com.lanrivo.live.ui.DirectMessages.VideoScreens;
import com.lanrivo.live.ui.DirectMessages.VideoScreens.Tab;
import com.lanrivo.live.ui.DirectMessages.activity.VerticalVideoActivity;
import com.lanrivo.live.ui.DirectMessages.entity.VideoEntity;
import com.lanrivo.live.ui.Mine.activity.LevelActivity_;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The main screen's short-video tab (小视频), against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DirectMesFragmentTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test. No test starts the screens itself; each one goes straight to
        // VideoScreens.showTab.
        VideoScreens.start();
    }

    /**
     * The adapter is cast to VideoAdapter, and its getDatas result is cast through List<?> to
     * List<VideoBean>. The cast is unchecked, hence the suppression. A grid holding any other
     * adapter type fails here with ClassCastException.
     */
    @SuppressWarnings("unchecked")
    private static List<VideoEntity.VideoBean> shown(Tab host) {
        return (List<VideoEntity.VideoBean>) (List<?>) ((com.lanrivo.live.ui.DirectMessages.adapter.VideoAdapter) host.grid().getAdapter()).getDatas();
    }

    @Test
    public void tabListsFirstPageOfVideosInTwoColumns() {
        Tab host = VideoScreens.showTab();
        GridView grid = host.grid();
        assertEquals("小视频", ((TextView) host.fragment.getView().findViewById(R.id.tv_top_bar_middle)).getText().toString());
        assertEquals(2, grid.getNumColumns());
        // The first page holds exactly 10 videos. The loop below compares each pair of neighbours,
        // so index 0 must have a creation time at least as large as index 1, and so on up to index
        // 9.
        assertEquals(10, grid.getAdapter().getCount());
        // newest first
        for (int i = 1; i < 10; i++) assertTrue(shown(host).get(i - 1).getCreatTime() >= shown(host).get(i).getCreatTime());
        // Row 0 is inflated fresh with a null convertView. Its like label is the count with "赞"
        // appended, so a bean with 12 likes must read "12赞".
        TextView likes = (TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.pariseNum);
        assertEquals(shown(host).get(0).getLikeCount() + "赞", likes.getText().toString());
        // page 1 is cached for the next start
        assertTrue(ConfigManager.getVideoData().contains(shown(host).get(0).getVideoPlayUrl()));
    }

    @Test
    public void loadMoreAppendsTheNextPage() {
        Tab host = VideoScreens.showTab();
        // The fragment's load-more handler is called directly with a null argument instead of
        // dragging the grid. The next page arrives asynchronously, so the test waits until more
        // than 10 items are listed.
        host.fragment.onLoadMore(null);
        TestBackend.waitFor(() -> host.grid().getAdapter().getCount() > 10);
        boolean seeded = false;
        // The OR keeps a flag set once any listed bean has id 501, so the seeded video may sit
        // anywhere in the merged list.
        for (VideoEntity.VideoBean b : shown(host)) seeded |= b.getVideoId() == 501;
        assertTrue(seeded);
    }

    @Test
    public void showingTheTabAgainAfterLoadMoreListsEachVideoOnce() {
        Tab host = VideoScreens.showTab();
        host.fragment.onLoadMore(null);
        TestBackend.waitFor(() -> host.grid().getAdapter().getCount() > 10);
        int before = host.grid().getAdapter().getCount();
        // Switching to the 热门 tab and back to 视频 makes the tab load again. The wait ends as soon
        // as the item count differs from the count after load-more.
        host.main.findViewById(R.id.mainTabs).findViewWithTag("热门").performClick();
        host.main.findViewById(R.id.mainTabs).findViewWithTag("视频").performClick();
        TestBackend.waitFor(() -> host.grid().getAdapter().getCount() != before);
        Set<Integer> ids = new HashSet<>();
        // HashSet.add returns false for an id already seen, so the first repeat fails with a
        // message naming that video id.
        for (VideoEntity.VideoBean b : shown(host)) assertTrue("video " + b.getVideoId() + " twice", ids.add(b.getVideoId()));
    }

    @Test
    public void tapOpensThePlayerAtThatPosition() {
        Tab host = VideoScreens.showTab();
        // VideoScreens.tap returns the intent the tap started, or null when the tap was refused,
        // as the level test below expects.
        Intent intent = VideoScreens.tap(host, 3);
        assertNotNull(intent);
        assertEquals(VerticalVideoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(3, intent.getIntExtra("position", -1));
        assertEquals(IConstant.SMALLVIDEO, intent.getStringExtra("fromType"));
        // The whole list of 10 shown videos travels as the serializable extra, together with the
        // tapped index 3.
        assertEquals(10, ((List<?>) intent.getSerializableExtra("mVideoList")).size());
    }

    @Test
    public void belowLevelOneTheTapIsRefusedWithADialog() {
        Tab host = VideoScreens.showTab();
        // The level is lowered after the tab is shown, so the gate is checked at tap time, not
        // when the tab loads.
        ConfigManager.setUserLevel(0);
        assertNull(VideoScreens.tap(host, 0));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("您未达到1级，暂时不能观看", ((TextView) dialog.findViewById(R.id.dialogTitle)).getText().toString());
        // 如何升级 opens the level screen with the current level
        dialog.findViewById(R.id.dialogConfirm).performClick();
        // The level screen is started from the main activity. Its "level" extra must carry 0, the
        // level set above.
        Intent level = shadowOf(host.main).getNextStartedActivity();
        assertEquals(LevelActivity_.class.getName(), level.getComponent().getClassName());
        assertEquals(0, level.getIntExtra("level", -1));
    }
}
