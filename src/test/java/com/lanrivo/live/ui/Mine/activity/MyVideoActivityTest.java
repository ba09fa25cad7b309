/*
 * Drives the My Video publish flow from start to end. Two videos are added to the media store, and
 * the Mine tab opens the video screen for a fresh user. Its publish button starts the album picker
 * for a result, and one video is picked and confirmed in the preview. The test hands each result
 * back by hand through the shadows, innermost screen first. It then checks three things: the
 * upload finished, the listed video serves exactly the second file's bytes, and cancelling the
 * picker uploads nothing, so reopening still lists one video.
 */
package com.lanrivo.live.ui.Mine.activity;

import static com.lanrivo.live.ui.Mine.MineHost.next;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;

import com.lanrivo.live.R;
import com.lanrivo.live.TestBackend;
import com.lanrivo.live.album.VideoSelectorActivity_;
import com.lanrivo.live.album.VideoSelectorPreviewActivity;
import com.lanrivo.live.ui.DirectMessages.VideoScreens;
import com.lanrivo.live.ui.Mine.MineHost;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowEnvironment;

/** 我的视频 → 发布: the album's video picker, its preview, the upload and the new video in the list. */
@RunWith(RobolectricTestRunner.class)
public class MyVideoActivityTest {

    @Test
    public void publishUploadsThePickedVideoAndListsIt() throws Exception {
        // The media store rows and the files behind them live on external storage, so it is marked
        // mounted before any video is added.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        video("a.mp4", "first");
        // Only b is kept: the test expects the picker's position 1 to be this file, because the
        // played video's bytes are compared with it.
        File b = video("b.mp4", "second");
        // A fresh user has no videos, which is why the screen first shows noData and the list
        // later holds exactly one item.
        MineHost.signInNewUser();
        MineHost host = MineHost.openMineTab();
        host.tap(R.id.rlMyVideo);
        MyVideoActivity_ videos = next(MyVideoActivity_.class);
        TestBackend.waitFor(() -> videos.findViewById(R.id.noData).getVisibility() == View.VISIBLE);
        assertEquals("发布", MineHost.text(videos, R.id.tv_top_bar_right));

        IntentForResult open = publish(videos);
        // Robolectric records activities started for a result but does not launch them, so the
        // picker is built from the captured intent, and its result is delivered later with
        // receiveResult.
        VideoSelectorActivity_ picker = Robolectric.buildActivity(VideoSelectorActivity_.class, open.intent).setup().get();
        RecyclerView grid = picker.findViewById(R.id.video_selector_activity_rv);
        TestBackend.waitFor(() -> grid.getAdapter().getItemCount() == 2);
        assertEquals("全部视频", MineHost.text(picker, R.id.video_selector_activity_folder_name_tv));
        // The grid has no window and is never laid out on its own, so it is measured at 480 wide
        // and at most 800 tall and laid out by hand. Without that,
        // findViewHolderForAdapterPosition finds no holder to click.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, grid.getMeasuredWidth(), grid.getMeasuredHeight());
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();

        IntentForResult preview = shadowOf(picker).getNextStartedActivityForResult();
        VideoSelectorPreviewActivity previewing = Robolectric.buildActivity(VideoSelectorPreviewActivity.class, preview.intent).setup().get();
        previewing.findViewById(R.id.video_select_preview_confirm_btn).performClick();
        // Results travel back in reverse: the preview's result is delivered to the picker first,
        // and only then can the picker's own result be read and passed to the video screen, each
        // paired with the intent that started it.
        shadowOf(picker).receiveResult(preview.intent, shadowOf(previewing).getResultCode(), shadowOf(previewing).getResultIntent());
        shadowOf(videos).receiveResult(open.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        GridView list = videos.findViewById(R.id.mGrideView);
        // The upload finishes asynchronously, so the test waits until the backend's list holds the
        // one new video.
        TestBackend.waitFor(() -> list.getAdapter().getCount() == 1);
        ProgressBar progress = videos.findViewById(R.id.uploadProgress);
        // A finished upload hides the bar but leaves its progress at 100.
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(100, progress.getProgress());
        // A row view built by the adapter is passed so the grid's item listener fires as a tap on
        // position 0 would.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent play = shadowOf(videos).getNextStartedActivity();
        // The URL comes from the player screen that the captured intent opens, and its download
        // must match b byte for byte.
        String url = VideoScreens.player(VideoScreens.open(play).get()).getUrl();
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(Files.readAllBytes(b.toPath()), in.readAllBytes());
        }

        // 取消 in the picker: nothing is uploaded
        open = publish(videos);
        picker = Robolectric.buildActivity(VideoSelectorActivity_.class, open.intent).setup().get();
        picker.findViewById(R.id.video_selector_activity_btn_cancel).performClick();
        // The picker's cancel result goes back to the video screen; the bar staying GONE shows
        // that no upload began.
        shadowOf(videos).receiveResult(open.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(View.GONE, progress.getVisibility());
        videos.finish();
        host.tap(R.id.rlMyVideo);
        MyVideoActivity_ reopened = next(MyVideoActivity_.class);
        GridView again = reopened.findViewById(R.id.mGrideView);
        // Reopening reloads the list from the backend. Waiting for any row and then asserting
        // exactly one would catch a second upload from the cancelled publish.
        TestBackend.waitFor(() -> again.getAdapter().getCount() > 0);
        assertEquals(1, again.getAdapter().getCount());
    }

    /**
     * Taps the top-bar publish button and returns the start-for-result request it produced,
     * failing unless that request targets the picker. The caller must deliver a result for that
     * intent.
     */
    private static IntentForResult publish(MyVideoActivity_ videos) {
        videos.findViewById(R.id.tv_top_bar_right).performClick();
        IntentForResult open = shadowOf(videos).getNextStartedActivityForResult();
        assertEquals(VideoSelectorActivity_.class.getName(), open.intent.getComponent().getClassName());
        return open;
    }

    /** Adds a small video file to the device's media store; returns where it lies. */
    private static File video(String name, String content) throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        // Only a name and a MIME type are given, so the media store chooses the file path itself.
        Uri uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        File f;
        // The path is read back from the DATA column of the new row; the file does not exist yet
        // at that point.
        try (Cursor c = resolver.query(uri, new String[]{MediaStore.Video.Media.DATA}, null, null, null)) {
            c.moveToFirst();
            f = new File(c.getString(0));
        }
        // The parent folders under the chosen path may not exist, so they are created before
        // writing.
        f.getParentFile().mkdirs();
        // ISO-8859-1 maps each character to one byte, so the file is a fixed header followed by
        // content. Different content strings give the two videos different bytes.
        Files.write(f.toPath(), ("\0\0\0\030ftypmp42" + content).getBytes("ISO-8859-1"));
        return f;
    }
}
