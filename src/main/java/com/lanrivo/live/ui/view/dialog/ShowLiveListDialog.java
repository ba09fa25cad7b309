/*
 * Builds two bottom-anchored dialogs for a live room. showDialog lists muted or blacklisted users
 * in a half-screen sheet with an empty-state label and a close button. showDateDialog offers four
 * duration buttons and a cancel button, and each button dismisses the dialog before reporting its
 * choice to the listener. Both methods skip show() when the activity is already finishing.
 */
package com.lanrivo.live.ui.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrivo.live.R;
import com.lanrivo.live.ui.HomePage.adapter.LiveListAdapter;
import com.lanrivo.live.ui.HomePage.entity.MuteAndBlackListEntity;
import com.lanrivo.live.utils.LiveUtils;

import java.util.List;

/**
 * 直播间的禁言/黑名单列表，以及禁言/踢出时长的选择
 */
public class ShowLiveListDialog {

    /**
     * 禁言（optType -2）或黑名单（-1）列表，每行可移除
     */
    public static void showDialog(Activity activity, List<MuteAndBlackListEntity.ZbUserRolePageBean> list, String creatorId, int optType) {
        final Dialog dialog = new Dialog(activity, R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_live_list, null);
        TextView title = (TextView) view.findViewById(R.id.listTitle);
        // Any optType other than -1 gets the mute-list title.
        title.setText(optType == -1 ? "黑名单" : "禁言列表");
        TextView empty = (TextView) view.findViewById(R.id.listEmpty);
        // A null or empty list shows the empty label and hides nothing else.
        empty.setVisibility(list == null || list.isEmpty() ? View.VISIBLE : View.GONE);
        ListView listView = (ListView) view.findViewById(R.id.mListView);
        LiveListAdapter adapter = new LiveListAdapter(activity);
        listView.setAdapter(adapter);
        adapter.setItems(list);
        view.findViewById(R.id.listClose).setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Clearing the decor padding lets the sheet reach the screen edges when its width is
        // MATCH_PARENT.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The height is half the screen height reported by LiveUtils; for example, 960 px on a
        // 1920 px screen.
        lp.height = LiveUtils.getScreenHeight(activity) / 2;
        window.setAttributes(lp);
        // Showing a dialog for a finishing activity can fail because its window is going away, so
        // show() is skipped then.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * 选择时长：1 一小时，2 一天，3 七天，4 三十天；取消为 -1
     */
    public static void showDateDialog(Activity activity, final IDialogClickLister listener) {
        final Dialog dialog = new Dialog(activity, R.style.ActionSheetDateDialogStyle);
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_select_date, null);
        int[] ids = {R.id.dateHour, R.id.dateDay, R.id.dateWeek, R.id.dateMonth};
        for (int i = 0; i < ids.length; i++) {
            // i + 1 is copied into a final local for the lambda, mapping the buttons to 1 to 4 in
            // the order of ids.
            final int which = i + 1;
            view.findViewById(ids[i]).setOnClickListener(v -> {
                // Dismissing first means the listener runs with the dialog already closed.
                dialog.dismiss();
                listener.itemClick(which);
            });
        }
        view.findViewById(R.id.dateCancel).setOnClickListener(v -> {
            dialog.dismiss();
            // Cancel reports -1, while dismissing with the back key reports nothing, since no
            // cancel listener is set.
            listener.itemClick(-1);
        });
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * The interface has a single method, so callers may pass a lambda.
     */
    public interface IDialogClickLister {
        void itemClick(int v);
    }
}
