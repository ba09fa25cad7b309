/*
 * Reads every image path from the MediaStore on a background thread, groups the images by the name
 * of their parent directory and hands the folder list to a callback on the main thread. The query
 * builds one flat list; splitFolder puts that list in folder 0 and adds each Image to exactly one
 * directory folder as well. Folders are matched by directory name only, so /a/DCIM/x.jpg and
 * /b/DCIM/y.jpg end up in the same folder named DCIM.
 */
package com.lanrivo.live.utils;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.lanrivo.live.album.Folder;
import com.lanrivo.live.album.Image;

import java.io.File;
import java.util.ArrayList;

/**
 * 从系统媒体库读取本地图片并按文件夹分组
 */
public class ImageModelUtil {

    /** 第 0 个文件夹：全部图片 */
    private static final String ALL_IMAGES = "全部图片";

    /**
     * 在子线程查询媒体库，按添加时间从旧到新排列（最新的在最后），回调在主线程。
     * 第 0 个文件夹是全部图片（没有图片时为空列表），后面按图片所在目录各建一个文件夹；
     * 同一张图片在两个文件夹里是同一个 Image 对象。
     */
    public static void loadImageForSDCard(final Context context, final DataCallback callback) {
        // Only the application context is used on the worker thread, so it holds no reference to
        // an Activity that was passed in.
        final Context appContext = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<Image> images = new ArrayList<>();
                Cursor cursor = null;
                try {
                    // Only the DATA column, the file path, is requested, sorted ascending by
                    // DATE_ADDED.
                    cursor = appContext.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED);
                    // A null cursor leaves the list empty; a query error is logged, and the images
                    // read before it are still grouped and delivered.
                    while (cursor != null && cursor.moveToNext()) {
                        String path = cursor.getString(0);
                        if (!StringUtil.isEmpty(path)) {
                            images.add(new Image(path));
                        }
                    }
                } catch (Exception e) {
                    LogUtils.e("loadImageForSDCard " + e);
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                final ArrayList<Folder> folders = splitFolder(images);
                // The callback always runs on the main thread, even after a failed query, and
                // always gets at least the all-images folder.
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
     * Finds each image's folder by a linear search over the folders built so far, so the work
     * grows with images times folders.
     */
    private static ArrayList<Folder> splitFolder(ArrayList<Image> images) {
        ArrayList<Folder> folders = new ArrayList<>();
        folders.add(new Folder(ALL_IMAGES, images));
        for (Image image : images) {
            File parent = new File(image.getPath()).getParentFile();
            String name = parent == null ? "" : parent.getName();
            // Images whose path has no parent, or a parent with an empty name, appear only in
            // folder 0.
            if (StringUtil.isEmpty(name)) {
                continue;
            }
            Folder folder = null;
            // Starts at 1 so the all-images folder is never matched by a directory name.
            for (int i = 1; i < folders.size(); i++) {
                if (folders.get(i).getName().equals(name)) {
                    folder = folders.get(i);
                    break;
                }
            }
            if (folder == null) {
                folder = new Folder(name);
                folders.add(folder);
            }
            folder.addImage(image);
        }
        return folders;
    }

    public interface DataCallback {
        void onSuccess(ArrayList<Folder> folders);
    }
}
