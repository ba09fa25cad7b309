package com.lanrivo.live.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.lanrivo.live.R;
import com.lanrivo.live.application.LiveApplication;

/**
 * 直播相关的工具方法
 */
public class LiveUtils {

    /**
     * 加载中对话框
     */
    public static Dialog createLoadingDialog(Context context, boolean cancelable) {
        return createLoadingDialog(context, null, cancelable);
    }

    public static Dialog createLoadingDialog(Context context, String msg) {
        return createLoadingDialog(context, msg, true);
    }

    public static Dialog createLoadingDialog(Context context, String msg, boolean cancelable) {
        View v = View.inflate(context, R.layout.customdialog_loading, null);
        TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);
        if (StringUtil.isNotEmpty(msg)) {
            tipTextView.setText(msg);
        }
        v.findViewById(R.id.img).startAnimation(AnimationUtils.loadAnimation(context, R.anim.loading));
        Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);
        loadingDialog.setCancelable(cancelable);
        loadingDialog.setContentView(v);
        return loadingDialog;
    }

    public static String getAppVersionName() {
        Context context = LiveApplication.getInstance();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 文件后缀名，如 a.png 得到 png
     */
    public static String getFileType(String path) {
        int dot = path == null ? -1 : path.lastIndexOf('.');
        return dot < 0 ? "" : path.substring(dot + 1).toLowerCase();
    }

    /**
     * 视频第一帧的缩略图
     */
    public static Bitmap createVideoThumbnail(String filePath) {
        return ThumbnailUtils.createVideoThumbnail(filePath, MediaStore.Images.Thumbnails.MINI_KIND);
    }

    // ---- 公共 ----


    // ---- 首页 ----


    // ---- 直播间 ----


    // ---- 短视频 ----


    // ---- 我的 ----

}
