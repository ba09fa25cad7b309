/*
 * Resolves two storage directories, creating each when missing: an app-private one for working
 * files and a public Pictures subfolder that the system gallery can see.
 */
package com.lanrivo.live.utils;

import android.content.Context;
import android.os.Environment;

import com.lanrivo.live.application.LiveApplication;

import java.io.File;

/**
 * 文件目录
 */
public class FileUtil {

    /** 相册里保存本应用图片的文件夹名 */
    private static final String GALLERY_DIR = "LanrivoLive";

    /**
     * 应用私有目录下的子目录（不存在就创建），优先外部存储的私有目录，没有时用内部存储。
     * 拍照的原图放在这里，FileProvider（xml/file_paths）对这两个目录都开放。
     */
    public static String getPrivateDirPath(String dirName) {
        Context context = LiveApplication.appContext;
        File root = context.getExternalFilesDir(null);
        // getExternalFilesDir gives null when external storage is unavailable, in which case
        // internal storage is used.
        if (root == null) {
            root = context.getFilesDir();
        }
        File dir = new File(root, dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * 系统相册（Pictures）下本应用的文件夹，图片保存到这里后相册可见；不可用时返回 ""。
     */
    public static String getNoteGalleryPath() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return "";
        }
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), GALLERY_DIR);
        // "" covers both an unmounted external storage and a folder that can't be created, so
        // callers check for empty before writing.
        if (!dir.exists() && !dir.mkdirs()) {
            return "";
        }
        return dir.getAbsolutePath();
    }
}
