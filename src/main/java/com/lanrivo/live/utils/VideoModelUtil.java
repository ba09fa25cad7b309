/*
 * Scans the device media store for video files on a background thread, keeps the file paths in
 * date-added order, and groups them into folders by parent directory name. The result list comes
 * back through DataCallback on the main thread, so the callback may touch views.
 */
package com.lanrivo.live.utils;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.lanrivo.live.album.Video;
import com.lanrivo.live.album.VideoFolder;

import java.io.File;
import java.util.ArrayList;

/**
 * 从系统媒体库读取本地视频并按文件夹分组，和 ImageModelUtil 一样
 */
public class VideoModelUtil {

    /** 第 0 个文件夹：全部视频 */
    private static final String ALL_VIDEOS = "全部视频";

    /**
     * 在子线程查询媒体库，按添加时间从旧到新排列，回调在主线程。
     * 第 0 个文件夹是全部视频，后面按视频所在目录各建一个文件夹。
     */
    public static void loadVideoForSDCard(final Context context, final DataCallback callback) {
        // The application context is used so the worker thread does not keep the caller, such as
        // an Activity, reachable.
        final Context appContext = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<Video> videos = new ArrayList<>();
                Cursor cursor = null;
                try {
                    // Only the file path column is read, sorted by DATE_ADDED with no direction
                    // given, which SQL treats as ascending.
                    cursor = appContext.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                            new String[]{MediaStore.Video.Media.DATA}, null, null, MediaStore.Video.Media.DATE_ADDED);
                    while (cursor != null && cursor.moveToNext()) {
                        String path = cursor.getString(0);
                        // Rows with a null or blank path are skipped.
                        if (!StringUtil.isEmpty(path)) {
                            videos.add(new Video(path));
                        }
                    }
                } catch (Exception e) {
                    // A failed query is only logged. Videos read before the failure are still
                    // grouped and delivered, so the callback can receive a list holding just the
                    // empty all-videos folder.
                    LogUtils.e("loadVideoForSDCard " + e);
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                final ArrayList<VideoFolder> folders = splitFolder(videos);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(folders);
                    }
                });
            }
        }).start();
    }

    /**
     * Example: /sdcard/DCIM/a.mp4, /sdcard/Movies/b.mp4 and /sdcard/DCIM/c.mp4 give [all videos:
     * a, b, c], [DCIM: a, c] and [Movies: b]. Folders match by directory name alone, so /x/DCIM
     * and /y/DCIM share one entry.
     */
    private static ArrayList<VideoFolder> splitFolder(ArrayList<Video> videos) {
        ArrayList<VideoFolder> folders = new ArrayList<>();
        // Index 0 shares the input list object, so it holds every video, including any skipped
        // below for having no parent name.
        folders.add(new VideoFolder(ALL_VIDEOS, videos));
        for (Video video : videos) {
            File parent = new File(video.getPath()).getParentFile();
            String name = parent == null ? "" : parent.getName();
            if (StringUtil.isEmpty(name)) {
                continue;
            }
            VideoFolder folder = null;
            // The search starts at 1 so the all-videos folder at index 0 is never reused for a
            // directory; new folders are appended in the order their first video appears.
            for (int i = 1; i < folders.size(); i++) {
                if (folders.get(i).getName().equals(name)) {
                    folder = folders.get(i);
                    break;
                }
            }
            if (folder == null) {
                folder = new VideoFolder(name);
                folders.add(folder);
            }
            folder.addVideo(video);
        }
        return folders;
    }

    public interface DataCallback {
        void onSuccess(ArrayList<VideoFolder> folders);
    }
}
