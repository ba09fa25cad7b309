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

    /**
     * dp 转 px
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 周星礼物图标，giftId 是 GiftConstant.titles 的下标
     */
    public static int getWeekStarDrawable(int giftId) {
        return weekStarDrawables[giftId];
    }

    /**
     * 周星主播榜第一名的头像框，weekStarType 是周星页的下标 0..3
     */
    public static int getWeekStarAnchorDrawable(int weekStarType) {
        return weekStarAnchorDrawables[weekStarType];
    }

    private static final int[] weekStarDrawables = {
            R.drawable.home_week_star_0, R.drawable.home_week_star_1, R.drawable.home_week_star_2, R.drawable.home_week_star_3,
            R.drawable.home_week_star_4, R.drawable.home_week_star_5, R.drawable.home_week_star_6, R.drawable.home_week_star_7,
            R.drawable.home_week_star_8, R.drawable.home_week_star_9, R.drawable.home_week_star_10, R.drawable.home_week_star_11,
            R.drawable.home_week_star_12, R.drawable.home_week_star_13, R.drawable.home_week_star_14, R.drawable.home_week_star_15,
            R.drawable.home_week_star_16, R.drawable.home_week_star_17, R.drawable.home_week_star_18, R.drawable.home_week_star_19,
            R.drawable.home_week_star_20, R.drawable.home_week_star_21, R.drawable.home_week_star_22, R.drawable.home_week_star_23,
            R.drawable.home_week_star_24, R.drawable.home_week_star_25};

    private static final int[] weekStarAnchorDrawables = {
            R.drawable.home_week_star_anchor_0, R.drawable.home_week_star_anchor_1,
            R.drawable.home_week_star_anchor_2, R.drawable.home_week_star_anchor_3};


    // ---- 直播间 ----


    // ---- 短视频 ----


    // ---- 我的 ----

}
