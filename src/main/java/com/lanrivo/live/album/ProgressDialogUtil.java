/*
 * Static helper that holds at most one CustomProgressDialog at a time. showDialog first dismisses
 * and drops any current dialog, then opens a new one unless the context is an Activity that is
 * finishing. The instance from getInstance holds no state, and all work goes through the static
 * field.
 */
package com.lanrivo.live.album;

import android.app.Activity;
import android.content.Context;

import com.lanrivo.live.R;

/**
 * 全局唯一的加载框（CustomProgressDialog）：再次显示时先关掉上一个。
 */
public class ProgressDialogUtil {

    private static ProgressDialogUtil instance;
    private static CustomProgressDialog mDialog;

    private ProgressDialogUtil() {
    }

    public static synchronized ProgressDialogUtil getInstance() {
        if (instance == null) {
            instance = new ProgressDialogUtil();
        }
        return instance;
    }

    public static void showDialog(Context context) {
        showDialog(context, null);
    }

    /**
     * tip 为空时显示布局里默认的提示文字；正在结束的 Activity 上不显示。
     */
    public static void showDialog(Context context, String tip) {
        dismissDialog();
        // This check comes after the dismiss, so a finishing activity is left with no dialog at
        // all.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        mDialog = new CustomProgressDialog(context, R.style.loading_dialog, tip);
        mDialog.show();
    }

    /**
     * 宿主 Activity 已销毁时 dismiss 会抛异常，忽略即可。
     */
    public static void dismissDialog() {
        if (mDialog != null) {
            try {
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            } catch (Exception e) {
            }
            // The reference is cleared even when dismiss threw, so the next dialog starts fresh.
            mDialog = null;
        }
    }
}
