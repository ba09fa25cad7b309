/*
 * Produces an upright JPEG copy of a photo in three steps: a bounds-only decode picks a
 * power-of-two sample size so the longer side fits MAX_SIDE, the full decode runs at that size,
 * and the result is rotated by the EXIF orientation before being written at quality 90. decode
 * owns the input stream for both decodes, and readPictureDegree turns the EXIF tag into a
 * clockwise angle, falling back to 0 when it can't be read.
 */
package com.lanrivo.live.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片处理
 */
public class BitmapUtil {

    /** 解码时长边不超过这个像素数，避免原图过大 */
    private static final int MAX_SIDE = 2560;

    /**
     * 按照片 EXIF 里的方向把图片转正，另存为 JPEG 到 dstDir 下（文件名用时间戳）。
     * 原图不存在或解码/保存失败时返回 ""。
     */
    public static String makeBitmapToCorrectDegree(String srcPath, String dstDir) {
        if (TextUtils.isEmpty(srcPath) || TextUtils.isEmpty(dstDir) || !new File(srcPath).isFile()) {
            return "";
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The bounds-only decode fills outWidth and outHeight without allocating pixels; if the
        // file can't be decoded they are not positive, sample stays 1 and the second decode
        // returns null.
        options.inJustDecodeBounds = true;
        decode(srcPath, options);
        int sample = 1;
        // Example: for 6000x4000, 6000/1 and 6000/2 = 3000 are over 2560 but 6000/4 = 1500 is not,
        // so sample = 4 and the bitmap decodes at about 1500x1000.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = decode(srcPath, options);
        if (bitmap == null) {
            return "";
        }
        int degree = readPictureDegree(srcPath);
        if (degree != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            // Width and height swap for 90 and 270 degrees. createBitmap can hand back the same
            // instance, so the source is recycled only when a new bitmap came back.
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (rotated != bitmap) {
                bitmap.recycle();
                bitmap = rotated;
            }
        }
        File dst = new File(dstDir, System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(dst);
            // A false result from compress returns "", the same as an IOException.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                return "";
            }
            return dst.getAbsolutePath();
        } catch (IOException e) {
            return "";
        } finally {
            // Runs after the return value is chosen, on success and failure alike, so callers only
            // ever get a path and never the bitmap.
            bitmap.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** 自己打开和关闭文件流来解码 */
    private static Bitmap decode(String path, BitmapFactory.Options options) {
        // Each call opens and closes its own stream, so the bounds pass and the pixel pass each
        // read the file from the start; a file that can't be opened gives null.
        FileInputStream in = null;
        try {
            in = new FileInputStream(path);
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** 读取 EXIF 方向，返回需要顺时针旋转的角度 */
    private static int readPictureDegree(String path) {
        try {
            // A missing tag reads as ORIENTATION_NORMAL and gives 0; flipped orientations also
            // land in default and are not rotated.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
