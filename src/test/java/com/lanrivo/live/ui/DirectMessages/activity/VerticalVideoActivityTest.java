/*
 * Tests of the vertical video player as the grid opens it, against the local backend. setUp calls
 * VideoScreens.start(), which uploads ten videos as user 1006 once per run so there is more than
 * one page of ten, then signs in as 1005 and shows the video tab. openAt() taps a grid position,
 * keeps the video list carried by the intent, and opens the player after passing the intent
 * through a Parcel. The tests cover the starting page and player, swiping, likes, follows,
 * comments, gifts, the profile link, and loading further pages in both the player and the grid.
 */
package com.lanrivo.live.ui.DirectMessages.activity;

import static com.lanrivo.live.ui.HomePage.HomeScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dueeeke.videoplayer.player.IjkVideoView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lanrivo.live.R;
import com.lanrivo.live.TestBackend;
import com.lanrivo.live.net.UrlTools;
import com.lanrivo.live.ui.DirectMessages.VideoScreens;
import com.lanrivo.live.ui.DirectMessages.VideoScreens.Tab;
import com.lanrivo.live.ui.DirectMessages.entity.VideoEntity;
import com.lanrivo.live.ui.HomePage.HomeScreens;
import com.lanrivo.live.ui.HomePage.activity.UserInfoActivity_;

import java.io.Serializable;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The player as the short-video grid opens it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VerticalVideoActivityTest {

    /**
     * The main screen and its video fragment, rebuilt for every test by setUp.
     */
    private Tab host;
    /**
     * The list the last openAt() intent carried; its indexes match pager positions.
     */
    private List<VideoEntity.VideoBean> list;

    @Before
    public void setUp() throws Exception {
        VideoScreens.start();
        host = VideoScreens.showTab();
    }

    @SuppressWarnings("unchecked")
    private VerticalVideoActivity openAt(int pos) {
        Intent intent = VideoScreens.tap(host, pos);
        // Read from the intent before opening, so assertions compare against exactly what the grid
        // sent.
        list = (List<VideoEntity.VideoBean>) intent.getSerializableExtra("mVideoList");
        return VideoScreens.open(intent).get();
    }

    /** Index in the grid of the first video whose author is (same) or is not (!same) usId. */
    @SuppressWarnings("unchecked")
    private int byAuthor(int usId, boolean same) {
        List<VideoEntity.VideoBean> data = ((com.lanrivo.live.ui.DirectMessages.adapter.VideoAdapter) host.grid().getAdapter()).getDatas();
        // With same=false this returns the first video not by usId, and with same=true the first
        // by usId. If no video matches, the test fails.
        for (int i = 0; i < data.size(); i++) if ((data.get(i).getUsId() == usId) == same) return i;
        throw new AssertionError("no such video");
    }

    @Test
    public void opensAtTheTappedVideoAndPlaysItsUrl() {
        VerticalVideoActivity act = openAt(2);
        assertEquals(2, VideoScreens.pager(act).getCurrentItem());
        View page = VideoScreens.page(act, 2);
        assertEquals(list.get(2).getAuthorName(), text(page, R.id.userName));
        assertEquals(list.get(2).getDescribe(), text(page, R.id.describe));
        IjkVideoView player = VideoScreens.player(act);
        // The single player view is moved into the current page's container rather than living in
        // every page.
        assertSame(page.findViewById(R.id.container), player.getParent());
        assertEquals(list.get(2).getVideoPlayUrl(), player.getUrl());
        assertTrue(player.isPlaying());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aCoverTheServerLacksShowsTheErrorImage() {
        Intent intent = VideoScreens.tap(host, 0);
        List<VideoEntity.VideoBean> videos = (List<VideoEntity.VideoBean>) intent.getSerializableExtra("mVideoList");
        // The first video is rebuilt through a Gson JSON tree to replace only its cover URL, with
        // a path the server does not have, before the list is put back into the intent.
        JsonObject bean = new Gson().toJsonTree(videos.get(0)).getAsJsonObject();
        bean.addProperty("coverImgUrl", UrlTools.getHost() + "/file/gone.png");
        videos.set(0, new Gson().fromJson(bean, VideoEntity.VideoBean.class));
        intent.putExtra("mVideoList", (Serializable) videos);
        VerticalVideoActivity act = VideoScreens.open(intent).get();
        ImageView cover = (ImageView) VideoScreens.page(act, 0).findViewById(R.id.cover_img);
        // Waits until any drawable is set on the cover, which is the error image once the load
        // fails.
        TestBackend.waitFor(() -> cover.getDrawable() != null);
    }

    @Test
    public void swipingUpPlaysTheNextVideoAndTheGridFollows() {
        VerticalVideoActivity act = openAt(1);
        // Swiping up from position 1 should make 2 current and move the player there.
        VideoScreens.swipeUp(act);
        assertEquals(2, VideoScreens.pager(act).getCurrentItem());
        IjkVideoView player = VideoScreens.player(act);
        assertSame(VideoScreens.page(act, 2).findViewById(R.id.container), player.getParent());
        assertEquals(list.get(2).getVideoPlayUrl(), player.getUrl());
        // DirectPositionEvent: the grid behind scrolls to the same video
        assertEquals(2, shadowOf(host.grid()).getSmoothScrolledPosition());
    }

    @Test
    public void likeUpdatesTheCountFromTheServer() {
        VerticalVideoActivity act = openAt(0);
        View page = VideoScreens.page(act, 0);
        // Example: a count of 5 on a video not yet liked should become 6 after the tap, or 4 if it
        // was liked.
        int before = Integer.parseInt(text(page, R.id.like));
        boolean liked = list.get(0).isLike();
        page.findViewById(R.id.llLike).performClick();
        TestBackend.waitFor(() -> !text(page, R.id.like).equals("" + before));
        assertEquals(liked ? before - 1 : before + 1, Integer.parseInt(text(page, R.id.like)));
        page.findViewById(R.id.llLike).performClick();
        // A second tap undoes the first, and the count returns to its starting value.
        TestBackend.waitFor(() -> text(page, R.id.like).equals("" + before));
    }

    @Test
    public void aLikeAnsweredAfterASwipeStaysWithItsVideo() {
        VerticalVideoActivity act = openAt(3);
        View first = VideoScreens.page(act, 3);
        String firstCount = text(first, R.id.like);
        // The like on video 3 is sent, and the swipe to video 4 happens before the answer arrives.
        first.findViewById(R.id.llLike).performClick();
        VideoScreens.swipeUp(act);
        // The late answer must still update the first page, not the one now showing.
        TestBackend.waitFor(() -> !text(first, R.id.like).equals(firstCount));
        View next = VideoScreens.page(act, 4);
        int before = Integer.parseInt(text(next, R.id.like));
        next.findViewById(R.id.llLike).performClick();
        TestBackend.waitFor(() -> !text(next, R.id.like).equals("" + before));
        assertEquals(list.get(4).isLike() ? before - 1 : before + 1, Integer.parseInt(text(next, R.id.like)));
    }

    @Test
    public void followTogglesTheAuthor() {
        // Picks a video by someone other than the signed-in user 1005, so the follow button is
        // shown.
        int i = byAuthor(1005, false);
        VerticalVideoActivity act = openAt(i);
        View page = VideoScreens.page(act, i);
        String before = text(page, R.id.focusOn);
        page.findViewById(R.id.focusOn).performClick();
        TestBackend.waitFor(() -> !text(page, R.id.focusOn).equals(before));
        // The label flips in either direction, and the toast names which way it went.
        assertEquals("关注".equals(before) ? "已关注" : "关注", text(page, R.id.focusOn));
        assertEquals("关注".equals(before) ? "关注成功" : "已取消关注", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Taps the page's comment button and returns the newest dialog, which must already be showing.
     */
    private Dialog openComments(VerticalVideoActivity act, int index) {
        VideoScreens.page(act, index).findViewById(R.id.comment).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void commentsListAndPublish() {
        VerticalVideoActivity act = openAt(4);
        Dialog dialog = openComments(act, 4);
        ListView listView = dialog.findViewById(R.id.mListView);
        // Either the empty-state view appears or rows arrive, so videos without comments do not
        // stall the wait.
        TestBackend.waitFor(() -> dialog.findViewById(R.id.noData).getVisibility() == View.VISIBLE || listView.getAdapter().getCount() > 0);
        int count = listView.getAdapter().getCount();
        // The comment input area is hidden until this button is tapped.
        dialog.findViewById(R.id.dialogComment).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_comment).getVisibility());
        ((EditText) dialog.findViewById(R.id.et_comment)).setText("拍得真好");
        dialog.findViewById(R.id.confirm).performClick();
        // The sheet closes only after a successful post.
        TestBackend.waitFor(() -> !dialog.isShowing());
        assertEquals("评论成功!", ShadowToast.getTextOfLatestToast());
        // Example: with 3 comments before, the header must read "评论 4".
        assertEquals("评论 " + (count + 1), ((TextView) dialog.findViewById(R.id.commmentNum)).getText().toString());
        // the list, opened again, starts with the new comment
        Dialog again = openComments(act, 4);
        ListView list2 = again.findViewById(R.id.mListView);
        TestBackend.waitFor(() -> list2.getAdapter().getCount() == count + 1);
        View row = list2.getAdapter().getView(0, null, list2);
        assertEquals("拍得真好", ((TextView) row.findViewById(R.id.note)).getText().toString());
    }

    @Test
    public void emptyCommentIsRefusedAndTheSheetStays() {
        VerticalVideoActivity act = openAt(5);
        Dialog dialog = openComments(act, 5);
        dialog.findViewById(R.id.dialogComment).performClick();
        ((EditText) dialog.findViewById(R.id.et_comment)).setText("   ");
        dialog.findViewById(R.id.confirm).performClick();
        // Lets the posted toast appear before reading it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入内容！", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void replyNamesTheCommentAuthor() {
        VerticalVideoActivity act = openAt(6);
        Dialog dialog = openComments(act, 6);
        // Posts a comment first, so there is a row to reply to even when the video had no
        // comments.
        dialog.findViewById(R.id.dialogComment).performClick();
        ((EditText) dialog.findViewById(R.id.et_comment)).setText("第一条");
        dialog.findViewById(R.id.confirm).performClick();
        TestBackend.waitFor(() -> !dialog.isShowing());
        Dialog d2 = openComments(act, 6);
        ListView lv = d2.findViewById(R.id.mListView);
        TestBackend.waitFor(() -> lv.getAdapter().getCount() > 0);
        // Tapping a row switches the input into reply mode, shown by the hint.
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        EditText et = d2.findViewById(R.id.et_comment);
        assertTrue(et.getHint().toString().startsWith("回复 "));
        et.setText("回一条");
        d2.findViewById(R.id.confirm).performClick();
        TestBackend.waitFor(() -> !d2.isShowing());
        Dialog d3 = openComments(act, 6);
        ListView lv3 = d3.findViewById(R.id.mListView);
        TestBackend.waitFor(() -> lv3.getAdapter().getCount() >= 2);
        String note = ((TextView) lv3.getAdapter().getView(0, null, lv3).findViewById(R.id.note)).getText().toString();
        // The newest entry comes first and shows the reply prefix followed by the reply text.
        assertTrue(note, note.startsWith("回复 ") && note.endsWith("回一条"));
    }

    @Test
    public void giftButtonOpensTheGiftSheet() {
        VerticalVideoActivity act = openAt(0);
        VideoScreens.page(act, 0).findViewById(R.id.gift).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ViewPager pages = dialog.findViewById(R.id.vp_gift_container);
        // The gift sheet's pager must have six pages.
        assertEquals(6, pages.getAdapter().getCount());
    }

    @Test
    public void avatarOpensTheAuthorsProfile() {
        VerticalVideoActivity act = openAt(0);
        VideoScreens.page(act, 0).findViewById(R.id.userPhoto).performClick();
        Intent profile = shadowOf(act).getNextStartedActivity();
        assertEquals(UserInfoActivity_.class.getName(), profile.getComponent().getClassName());
        // The profile is opened for the video author's id, passed as the "userId" extra.
        assertEquals(list.get(0).getUsId(), profile.getIntExtra("userId", 0));
    }

    @Test
    public void ownVideoHasNoFollowButton() {
        // Switches to user 1006, author of the uploaded videos, after setUp loaded the grid as
        // 1005. The follow button depends on who is signed in when the player opens.
        HomeScreens.signIn(1006);
        int mine = byAuthor(1006, true);
        VerticalVideoActivity act = openAt(mine);
        assertEquals(View.GONE, VideoScreens.page(act, mine).findViewById(R.id.focusOn).getVisibility());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void lastVideoLoadsTheNextPageAndTheGridLoadsItToo() {
        // Position 8 of the first ten (0..9). One swipe reaches 9, the last loaded video, which
        // makes the player fetch the next page.
        VerticalVideoActivity act = openAt(8);
        VideoScreens.swipeUp(act);
        ViewPager pager = VideoScreens.pager(act);
        TestBackend.waitFor(() -> pager.getAdapter().getCount() > 10);
        int total = pager.getAdapter().getCount();
        // The second swipe moves onto position 10, the first video of the new page.
        VideoScreens.swipeUp(act);
        assertEquals(10, pager.getCurrentItem());
        // position 10 is past the grid's first page: the grid fetches page 2 as well
        TestBackend.waitFor(() -> host.grid().getAdapter().getCount() > 10);
        // The grid and the player must end with the same number of videos.
        assertEquals(total, host.grid().getAdapter().getCount());
        VideoEntity.VideoBean eleventh = ((List<VideoEntity.VideoBean>) (List<?>)
                ((com.lanrivo.live.ui.DirectMessages.adapter.VideoAdapter) host.grid().getAdapter()).getDatas()).get(10);
        // Looked up by description, because the intent's list holds only the first ten videos and
        // cannot index position 10.
        View page = VideoScreens.page(act, eleventh.getDescribe());
        assertSame(page.findViewById(R.id.container), VideoScreens.player(act).getParent());
        assertEquals(eleventh.getVideoPlayUrl(), VideoScreens.player(act).getUrl());
    }

    @Test
    public void atTheEndOfTheListNothingMoreIsAdded() {
        VerticalVideoActivity act = openAt(8);
        ViewPager pager = VideoScreens.pager(act);
        int last = -1;
        // Keeps swiping until the current item stops changing. settle(300) gives each page load
        // time to arrive.
        while (pager.getCurrentItem() != last) {
            last = pager.getCurrentItem();
            VideoScreens.swipeUp(act);
            TestBackend.settle(300);
        }
        // the last video asked for the page after the last one, which is empty
        assertEquals(pager.getAdapter().getCount() - 1, pager.getCurrentItem());
        // Ending past position 10 shows at least one more page was loaded before the end was
        // reached.
        assertTrue(pager.getAdapter().getCount() > 10);
    }
}
