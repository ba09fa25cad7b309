/*
 * Writes a bitmap as a quality-100 JPEG into the public gallery folder from FileUtil, then asks
 * the media scanner to index the new file so the gallery lists it.
 */
package com.lanrivo.live.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具
 */
public class ImageUtil {

    /**
     * 把图片存入相册文件夹并通知相册刷新，返回是否保存成功
     */
    public static boolean saveImageToGallery(Context context, Bitmap bitmap) {
        String dir = FileUtil.getNoteGalleryPath();
        if (TextUtils.isEmpty(dir) || bitmap == null) {
            return false;
        }
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        // try-with-resources closes the stream on success and on failure.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            LogUtils.e(e.getMessage());
            return false;
        }
        // Sent after the try block, so the file is fully written and closed before the scanner
        // reads it.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return true;
    }
}
