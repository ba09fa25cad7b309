/*
 * Builds and shows the pop-up dialogs of a live-stream screen: a guardian list sheet, first-entry
 * notices, a report picker, a gift quantity picker, a noble rank card, a two-step payment flow, a
 * PK ranking list, a guardian purchase sheet, a new-year ranking purchase sheet and a
 * speaking-level picker. Each public show method inflates a layout into a new Dialog and passes
 * the view to a private init method that wires its clicks. It then sizes the window and shows it.
 * Choices go back to callers through IDialogClickLister.itemClick or IFirstFlagLister.check.
 * Static fields hold state shared across calls, so each new call replaces what the previous one
 * stored.
 */
package com.lanrivo.live.ui.view.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrivo.live.R;
import com.lanrivo.live.activity.BrowserActivity_;
import com.lanrivo.live.activity.PayBrowserActivity_;
import com.lanrivo.live.common.configsp.ConfigManager;
import com.lanrivo.live.net.ApiException;
import com.lanrivo.live.net.HttpSubscriber;
import com.lanrivo.live.net.ReponseData;
import com.lanrivo.live.net.repo.MineRepo;
import com.lanrivo.live.ui.HomePage.activity.BaseLiveActivity;
import com.lanrivo.live.ui.HomePage.activity.NewYearListActivity_;
import com.lanrivo.live.ui.HomePage.activity.ReportActivity_;
import com.lanrivo.live.ui.HomePage.adapter.GuardianAdapter;
import com.lanrivo.live.ui.HomePage.adapter.PkListAdapter;
import com.lanrivo.live.ui.HomePage.entity.AdminListEntity;
import com.lanrivo.live.ui.HomePage.entity.FirstFlagEntity;
import com.lanrivo.live.ui.HomePage.entity.PkListEntity;
import com.lanrivo.live.ui.Mine.activity.AccountActivity_;
import com.lanrivo.live.ui.Mine.activity.NobleCenterActivity;
import com.lanrivo.live.utils.LiveUtils;
import com.lanrivo.live.utils.ToastUtils;

import java.util.List;

/**
 * Holds only static members, so at most one value of each piece of shared state exists at a time,
 * whatever number of dialogs are open.
 */
public class ShowDialog {
    /**
     * Multiplier picked in the new-year dialog: 1, 3 or 5. It starts at 1 and is not reset when a
     * new dialog opens, so a reopened dialog keeps the previous pick.
     */
    private static int selectNum = 1;
    /**
     * creatorId, shNum and onlineNum are written by showGuardianDialog and then read by initDialog
     * and initGuardianData.
     */
    private static String creatorId;
    private static String shNum;
    private static String onlineNum;
    /**
     * List of the most recently built guardian sheet.
     */
    private static ListView mListView;
    /**
     * Activity of the latest guardian sheet; initDialog builds the guardian adapter from it.
     */
    public static Activity act;
    /**
     * Replaced on every guardian sheet. initGuardianData fills whichever adapter this field holds
     * when the response arrives.
     */
    private static GuardianAdapter guardianAdapter;
    /**
     * -1 means no duration chosen. The three duration tiles set it to 0, 1 or 2. It is never set
     * back to -1 here, so a choice from an earlier purchase dialog carries over.
     */
    private static int guardianSelectType = -1;
    /**
     * The latest guardian purchase dialog. dismissGuardianDialog closes it, because the purchase
     * button itself does not.
     */
    public static Dialog guardianDialog;
    /**
     * Balance delivered by LiveUtils.getAccount in the new-year dialog. Until that callback runs,
     * it holds the value from before (0 at first), and the send check uses that value.
     */
    private static int chargeAccount;
    /**
     * Adapter of the most recent PK list dialog; each showPKListDialog call replaces it.
     */
    public static PkListAdapter pkListAdapter;

    public static void showGuardianDialog(final Activity context, final String creatorUid, final String shNum, final String onlineNum, final IDialogClickLister listener) {
        // The fields must be assigned before initDialog runs, because initDialog reads creatorId,
        // shNum, onlineNum and act. Assigning them later would show the previous sheet's values.
        ShowDialog.creatorId = creatorUid;
        act = context;
        ShowDialog.shNum = shNum;
        ShowDialog.onlineNum = onlineNum;
        // The view is wired before it becomes the content view. This is possible because
        // findViewById works on the detached inflated tree.
        final Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_admin_guardian, null);
        initDialog(view, dialog, listener);
        dialog.setContentView(view);

        // Bottom sheet: zero decor padding together with MATCH_PARENT width lets it touch both
        // screen edges, and the height is half the screen height from LiveUtils.
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        // 获得window窗口的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 设置窗口宽度为充满全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // 设置窗口高度为屏幕高度的一半
        lp.height = LiveUtils.getScreenHeight(context) / 2;
        // 将属性设置给窗体
        dialogWindow.setAttributes(lp);
        // Shown without checking whether the activity is finishing, unlike several of the other
        // show methods.
        dialog.show();
    }

    /**
     * Creates a new adapter, fills the header labels, starts the async guardian fetch, and only
     * then attaches the adapter. Items appear once the fetch returns.
     */
    private static void initDialog(final View view, final Dialog dialog, final IDialogClickLister listener) {
        guardianAdapter = new GuardianAdapter(act);
        mListView = view.findViewById(R.id.mListView);
        TextView onLineNum = view.findViewById(R.id.onLineNum);
        TextView guardianNum = view.findViewById(R.id.guardianNum);
        TextView tvOpneGuardian = view.findViewById(R.id.tvOpneGuardian);
        RelativeLayout rlGuardian = view.findViewById(R.id.rlGuardian);
        // The open-guardian row is hidden when the logged-in user is the creator. An empty or null
        // creatorId skips the parse and keeps the row visible. A non-numeric creatorId makes
        // Integer.parseInt throw NumberFormatException.
        if (!TextUtils.isEmpty(creatorId) && ConfigManager.getUserId() == Integer.parseInt(creatorId)) {
            rlGuardian.setVisibility(View.GONE);
        } else {
            rlGuardian.setVisibility(View.VISIBLE);
        }
        // Gray label and pink value, followed by two non-breaking spaces. A null onlineNum is
        // concatenated as the text "null".
        onLineNum.setText(Html.fromHtml("<font color='#686868'>热度：</font>" + "<font color='#f1457d'>" + onlineNum + "&nbsp&nbsp</font>"));
        // Closes the sheet first and then reports position 0, so the listener can open its own
        // dialog without the sheet staying behind it.
        tvOpneGuardian.setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            if (listener != null)
                listener.itemClick(0);
        });
        // Example: shNum "12" gives 守护(12人). A null shNum shows "null".
        guardianNum.setText("守护(" + shNum + "人)");
        initGuardianData();
        mListView.setAdapter(guardianAdapter);
    }

    /**
     * Public so a caller can refresh the list. It queries with the current creatorId and fills the
     * current guardianAdapter; showGuardianDialog must have run first, otherwise the adapter is
     * null.
     */
    public static void initGuardianData() {
        MineRepo.getInstance().getAllCreatorGranList(creatorId).subscribe(new HttpSubscriber<ReponseData<AdminListEntity>>() {
            @Override
            protected void onSuccess(ReponseData<AdminListEntity> data) {
                // A null response leaves the list as it is, and onFailure ignores errors, so a
                // failed fetch shows an empty list with no message.
                if (data == null) return;
                // Reads the static adapter when the callback fires, not when the request starts.
                // If a newer sheet opened in between, the items go to the newer sheet.
                guardianAdapter.setItems(data.getResult().getShList());
            }

            @Override
            protected void onFailure(ApiException e) {
            }
        });
    }

    //首次进入弹窗
    public static void showFirstEnterDialog(Activity activity) {
        // Centered first-entry notice, full width and as tall as its content.
        Dialog dialog = new Dialog(activity, R.style.ActionSheetAudienceDialogStyle);
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_first_enter, null);
        initFirstDialog(view, dialog);
        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        // 获得window窗口的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 设置窗口宽度为充满全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // 设置窗口高度为包裹内容
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 将属性设置给窗体
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    private static void initFirstDialog(final View view, final Dialog firstDialog) {
        ImageView close = view.findViewById(R.id.close);
        TextView copy = view.findViewById(R.id.copy);
        // Close only dismisses the dialog when it is showing; nothing is reported back.
        close.setOnClickListener(v -> {
            if (firstDialog.isShowing()) {
                firstDialog.dismiss();
            }
        });
        // Copies a fixed text to the clipboard through LiveUtils.copyToText and leaves the dialog
        // open.
        copy.setOnClickListener(v -> LiveUtils.copyToText("servicedesk01"));
    }

    /**
     * Returns the dialog even when it was not shown, so a caller can show or dismiss it later.
     */
    public static Dialog showFirstEnterLiveDialog(final Context context) {
        final Dialog popWindow = new Dialog(context,
                R.style.Dialog_loading);
        View view = View.inflate(context, R.layout.layout_dialog_first_enter_live, null);
        TextView confirm = view.findViewById(R.id.confirm);
        // Confirm only dismisses; back press and outside taps also cancel the dialog because of
        // the flags below.
        confirm.setOnClickListener(v -> popWindow.dismiss());
        popWindow.setContentView(view);
        popWindow.setCancelable(true); // 点击手机的返回键可以取消
        popWindow.setCanceledOnTouchOutside(true);
        // Shown only for a non-null, non-finishing Activity context. A new Dialog is never
        // showing, so the isShowing test always passes here.
        if (context != null && !popWindow.isShowing() && context instanceof Activity && !((Activity) context).isFinishing()) {
            popWindow.show();
        }
        return popWindow;
    }

    /**
     * Blocking notice: back press and outside taps cannot close it, so confirm is the only way
     * out.
     */
    public static Dialog showReportResult(final Context context, final IFirstFlagLister listener) {
        final Dialog popWindow = new Dialog(context,
                R.style.Dialog_loading);
        View view = View.inflate(context, R.layout.layout_dialog_first_account, null);
        TextView confirm = view.findViewById(R.id.confirm);
        // Reports check(true) before dismissing. A null listener just dismisses.
        confirm.setOnClickListener(v -> {
            if (listener != null)
                listener.check(true);
            popWindow.dismiss();
        });
        popWindow.setContentView(view);
        popWindow.setCancelable(false); // 点击手机的返回键不可取消
        popWindow.setCanceledOnTouchOutside(false);

        if (context != null && !popWindow.isShowing() && context instanceof Activity && !((Activity) context).isFinishing()) {
            popWindow.show();
        }
        return popWindow;
    }

    //举报
    public static void showReportDialog(final Activity context, final int uid) {
        // Centered report chooser, full width and as tall as its content.
        final Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_report, null);
        initReportDialog(view, dialog, context, uid);
        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        // 获得window窗口的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 设置窗口宽度为充满全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // 设置窗口高度为包裹内容
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 将属性设置给窗体
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * All four options behave the same: each dismisses the chooser if it is showing and opens
     * ReportActivity_ with the same uid. Which option was tapped is not passed on.
     */
    private static void initReportDialog(final View view, final Dialog reportDialog, final Activity context, final int uid) {
        View report1 = view.findViewById(R.id.report1);
        View report2 = view.findViewById(R.id.report2);
        View report3 = view.findViewById(R.id.report3);
        View report4 = view.findViewById(R.id.report4);
        report1.setOnClickListener(v -> {
            if (reportDialog.isShowing()) {
                reportDialog.dismiss();
            }
            ReportActivity_.launch(context, uid);
        });
        report2.setOnClickListener(v -> {
            if (reportDialog.isShowing()) {
                reportDialog.dismiss();
            }
            ReportActivity_.launch(context, uid);
        });
        report3.setOnClickListener(v -> {
            if (reportDialog.isShowing()) {
                reportDialog.dismiss();
            }
            ReportActivity_.launch(context, uid);
        });
        report4.setOnClickListener(v -> {
            if (reportDialog.isShowing()) {
                reportDialog.dismiss();
            }
            ReportActivity_.launch(context, uid);
        });
    }

    //选择数字
    public static void showSendGiftNumDialog(final Activity context, final IDialogClickLister lister) {
        // Quantity picker anchored to the bottom with a fixed height.
        final Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_popu_send_gift_num, null);
        initSendGiftNumDialog(view, dialog, lister);
        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        // The 50 dp bottom padding lifts the sheet content above the bottom edge, and the window
        // height is fixed at 298 dp converted by LiveUtils.dip2px.
        dialogWindow.getDecorView().setPadding(0, 0, 0, LiveUtils.dip2px(context, 50));
        // 获得window窗口的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 设置窗口宽度为充满全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // 设置窗口高度为固定值
        lp.height = LiveUtils.dip2px(context, 298);
        // 将属性设置给窗体
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    private static void initSendGiftNumDialog(final View view, final Dialog dialog, final IDialogClickLister lister) {
        // The clickDismiss area closes the picker without calling the listener.
        view.findViewById(R.id.clickDismiss).setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        });
        // Each option reports its own quantity (1, 10, 30, 66, 188, 520 or 1314) and then closes
        // the picker. lister is called without a null check, so callers must pass one.
        view.findViewById(R.id.num1).setOnClickListener(v -> {
            lister.itemClick(1);
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.num10).setOnClickListener(v -> {
            lister.itemClick(10);
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.num30).setOnClickListener(v -> {
            lister.itemClick(30);
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.num66).setOnClickListener(v -> {
            lister.itemClick(66);
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.num188).setOnClickListener(v -> {
            lister.itemClick(188);
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.num520).setOnClickListener(v -> {
            lister.itemClick(520);
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.num1314).setOnClickListener(v -> {
            lister.itemClick(1314);
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        });
    }

    //vip
    public static void showNobleDialog(final NobleCenterActivity context, final int type) {
        // Centered rank card using the dialog_video style; it is shown only while the activity is
        // not finishing.
        final Dialog dialog = new Dialog(context, R.style.dialog_video);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_noble, null);
        initNobleDialog(view, context, type);
        dialog.setContentView(view);
        final Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        if (!context.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Types 0 to 5 select background drawables bg1 to bg6, the matching rank title from 男爵 (baron)
     * to 国王 (king), and that rank's text color. Any other type leaves the layout's default image
     * and text.
     */
    private static void initNobleDialog(View view, NobleCenterActivity act, int type) {
        ImageView nobleVip = view.findViewById(R.id.nobleVip);
        TextView tvNobleType = view.findViewById(R.id.tvNobleType);
        switch (type) {
            case 0://男爵
                nobleVip.setImageResource(R.drawable.ic_open_vip_bg1);
                tvNobleType.setText("男爵");
                tvNobleType.setTextColor(act.getResources().getColor(R.color.text_noble_nan));
                break;
            case 1://子爵
                nobleVip.setImageResource(R.drawable.ic_open_vip_bg2);
                tvNobleType.setText("子爵");
                tvNobleType.setTextColor(act.getResources().getColor(R.color.text_noble_zi));
                break;
            case 2://伯爵
                nobleVip.setImageResource(R.drawable.ic_open_vip_bg3);
                tvNobleType.setText("伯爵");
                tvNobleType.setTextColor(act.getResources().getColor(R.color.text_noble_bo));
                break;
            case 3://侯爵
                nobleVip.setImageResource(R.drawable.ic_open_vip_bg4);
                tvNobleType.setText("侯爵");
                tvNobleType.setTextColor(act.getResources().getColor(R.color.text_noble_hou));
                break;
            case 4://公爵
                nobleVip.setImageResource(R.drawable.ic_open_vip_bg5);
                tvNobleType.setText("公爵");
                tvNobleType.setTextColor(act.getResources().getColor(R.color.text_noble_gong));
                break;
            case 5://国王
                nobleVip.setImageResource(R.drawable.ic_open_vip_bg6);
                tvNobleType.setText("国王");
                tvNobleType.setTextColor(act.getResources().getColor(R.color.text_noble_guo));
                break;
        }
    }

    /**
     * Bottom sheet with two newcomer offers. It is shown only if the activity is not finishing.
     */
    public static void showNewComerDialog(final BaseLiveActivity act) {
        final Dialog dialog = new Dialog(act, R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(act).inflate(R.layout.layout_dialog_newcomer_type, null);
        initNewComerDialog(view, act, dialog);
        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        // 获得window窗口的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 设置窗口宽度为充满全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // 设置窗口高度为包裹内容
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 将属性设置给窗体
        dialogWindow.setAttributes(lp);
        if (!act.isFinishing())
            dialog.show();
    }

    private static void initNewComerDialog(View view, Activity act, Dialog newComerDialog) {

        // Each offer closes this sheet and opens the payment-method sheet: payType 1 for the first
        // offer and 2 for the second.
        view.findViewById(R.id.payType1).setOnClickListener(v -> {
            if (newComerDialog != null && newComerDialog.isShowing()) {
                newComerDialog.dismiss();
            }
            showTypeDialog(act, 1);
        });
        view.findViewById(R.id.payType2).setOnClickListener(v -> {
            if (newComerDialog != null && newComerDialog.isShowing()) {
                newComerDialog.dismiss();
            }
            showTypeDialog(act, 2);
        });
    }

    /**
     * Second step of the newcomer flow. payType is captured by the button handlers to choose which
     * id they send.
     */
    public static void showTypeDialog(final Activity act, final int payType) {
        final Dialog dialog = new Dialog(act, R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(act).inflate(R.layout.layout_dialog_pay_type, null);
        initPayTypeDialog(view, act, dialog, payType);
        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        // 获得window窗口的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 设置窗口宽度为充满全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // 设置窗口高度为包裹内容
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 将属性设置给窗体
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    private static void initPayTypeDialog(View view, Activity act, Dialog payTypeDialog, int payType) {
        // Closes the sheet first, then continues only if LiveUtils.isWeixinAvilible returns true;
        // otherwise the tap just closes the sheet. After that, it waits for getCheckFirstFlag to
        // confirm.
        view.findViewById(R.id.wxPay).setOnClickListener(v -> {
            if (payTypeDialog != null && payTypeDialog.isShowing()) {
                payTypeDialog.dismiss();
            }
            if (LiveUtils.isWeixinAvilible(act)) {
                getCheckFirstFlag(act, isTrue -> {
                    if (isTrue) {
                        // payType 1 selects the first id; any other value selects the second. The
                        // second button below uses the same mapping.
                        final String wxPayId = payType == 1 ? "d90e2c8ffbcd4b408ada67ad9f12f3d4" : "7f557c4781254a2ca7dbba17433a89f3";
                        LiveUtils.requestSmallProgram(act, wxPayId);
                    }
                });

            }
        });
        view.findViewById(R.id.aliPay).setOnClickListener(v -> {
            if (payTypeDialog != null && payTypeDialog.isShowing()) {
                payTypeDialog.dismiss();
            }
            final String aliPayId = payType == 1 ? "d90e2c8ffbcd4b408ada67ad9f12f3d4" : "7f557c4781254a2ca7dbba17433a89f3";
            // The query carries the current user id and the chosen id. The page opens in
            // PayBrowserActivity_ titled 支付 only after the server check passes.
            String url = "https://www.live-app.example/zfb/zfbOrder?uid=" + ConfigManager.getUserId() + "&payType=" + aliPayId;

            getCheckFirstFlag(act, isTrue -> {
                if (isTrue) {
                    PayBrowserActivity_.launch(act, url, "支付");
                }
            });


        });
        // Cancel only closes the sheet.
        view.findViewById(R.id.selectCancle).setOnClickListener(v -> {
            if (payTypeDialog != null && payTypeDialog.isShowing()) {
                payTypeDialog.dismiss();
            }
        });
    }

    /**
     * Shows a progress dialog, asks the server about the current user, and calls check(true) only
     * when stateCode is 0. check is never called with false. Both success and failure hide the
     * progress dialog. With a null listener, even a zero stateCode falls through to the toast
     * branch.
     */
    public static void getCheckFirstFlag(final Activity act, final IFirstFlagLister iflagLister) {
        LiveUtils.showPayDialog(act, "");
        // The int user id is turned into a string by concatenation.
        MineRepo.getInstance().getCheckIsFirstFlag(ConfigManager.getUserId() + "").subscribe(new HttpSubscriber<ReponseData<FirstFlagEntity>>() {
            @Override
            protected void onSuccess(ReponseData<FirstFlagEntity> data) {
                LiveUtils.dismissPayDialog(act);
                // The progress dialog is already dismissed, so a null response ends quietly. A
                // failure in onFailure also ends without a message.
                if (data == null) return;
                if (data.getResult().getStateCode() == 0 && iflagLister != null) {
                    iflagLister.check(true);
                } else {
                    ToastUtils.showErrorImage(data.getResult().getMsg());
                }
            }

            @Override
            protected void onFailure(ApiException e) {
                LiveUtils.dismissPayDialog(act);
            }
        });
    }

    /**
     * type picks the starting tab: 0 is ours and any other value is others. pkFinishResult == type
     * tells the adapter whether the shown side matches the result. Example: type 1 and
     * pkFinishResult 1 call setType(1, true) and show pkOthresList.
     */
    public static void showPKListDialog(final BaseLiveActivity context, final int type, final int pkFinishResult, final List<PkListEntity.PkListBean> pkOursList, final List<PkListEntity.PkListBean> pkOthresList) {
        pkListAdapter = new PkListAdapter(context);
        final Dialog popWindow = new Dialog(context,
                R.style.Dialog_pk);
        View view = View.inflate(context, R.layout.dialog_pk_list, null);
        ImageView close = view.findViewById(R.id.close);
        RelativeLayout oursList = view.findViewById(R.id.oursList);
        TextView tvOursList = view.findViewById(R.id.tvOursList);
        TextView tvOthersList = view.findViewById(R.id.tvOthersList);
        RelativeLayout othersList = view.findViewById(R.id.othersList);
        ListView listView = view.findViewById(R.id.mListView);

        // Sets the adapter's side before its items are set.
        pkListAdapter.setType(type, pkFinishResult == type);
        if (type == 0) {
            oursList.setBackgroundResource(R.drawable.ic_pk_mvp_me_list);
            tvOursList.setTextColor(Color.parseColor("#ff3be7"));
            othersList.setBackgroundResource(R.drawable.ic_pk_mvp_other_list);
            tvOthersList.setTextColor(Color.parseColor("#ffffff"));
            pkListAdapter.setItems(pkOursList);
        } else {
            othersList.setBackgroundResource(R.drawable.ic_pk_mvp_me_list);
            tvOthersList.setTextColor(Color.parseColor("#ff3be7"));
            oursList.setBackgroundResource(R.drawable.ic_pk_mvp_other_list);
            tvOursList.setTextColor(Color.parseColor("#ffffff"));
            pkListAdapter.setItems(pkOthresList);
        }
        close.setOnClickListener(v -> {
            if (popWindow != null && popWindow.isShowing()) {
                popWindow.dismiss();
            }
        });
        // Tapping a tab swaps the highlighted background and text color, resets the adapter's side
        // flag for that side (0 or 1), and loads that side's list. Tapping the current tab again
        // just reloads it.
        oursList.setOnClickListener(v -> {
            oursList.setBackgroundResource(R.drawable.ic_pk_mvp_me_list);
            tvOursList.setTextColor(Color.parseColor("#ff3be7"));
            othersList.setBackgroundResource(R.drawable.ic_pk_mvp_other_list);
            tvOthersList.setTextColor(Color.parseColor("#ffffff"));
            pkListAdapter.setType(0, pkFinishResult == 0);
            pkListAdapter.setItems(pkOursList);
        });

        othersList.setOnClickListener(v -> {
            othersList.setBackgroundResource(R.drawable.ic_pk_mvp_me_list);
            tvOthersList.setTextColor(Color.parseColor("#ff3be7"));
            oursList.setBackgroundResource(R.drawable.ic_pk_mvp_other_list);
            tvOursList.setTextColor(Color.parseColor("#ffffff"));
            pkListAdapter.setType(1, pkFinishResult == 1);
            pkListAdapter.setItems(pkOthresList);
        });
        // Adapter is attached after the starting items were set; later tab taps update it through
        // setItems.
        listView.setAdapter(pkListAdapter);
        popWindow.setContentView(view);
        popWindow.setCancelable(true); // 点击手机的返回键可以取消
        popWindow.setCanceledOnTouchOutside(true);

        // Cancelable by back press and outside taps, and shown only while the activity is not
        // finishing.
        if (context != null && !popWindow.isShowing() && context instanceof Activity && !context.isFinishing()) {
            popWindow.show();
        }
    }

    //开通守护
    public static void showOpenGuardianDialog(final BaseLiveActivity context, final int chargeNum, final IDialogClickLister listener) {
        // Kept in a static field so dismissGuardianDialog can close it after the listener handles
        // a purchase. A new call replaces the reference to an older dialog.
        guardianDialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_open_guardian, null);
        initGuardianDialog(view, context, chargeNum, listener);
        guardianDialog.setContentView(view);

        Window dialogWindow = guardianDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        // 获得window窗口的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 设置窗口宽度为充满全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // 设置窗口高度为包裹内容
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 将属性设置给窗体
        dialogWindow.setAttributes(lp);
        // Any exception from show() is printed and swallowed, so the dialog may silently not
        // appear.
        try {
            if (!context.isFinishing()) {
                guardianDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The three duration tiles select types 0, 1 and 2 and update the two feature icons. Type 0
     * shows noble_10_normal and an unchecked stealth icon, type 1 shows noble_10 and an unchecked
     * stealth icon, type 2 shows noble_10 and a checked stealth icon.
     */
    private static void initGuardianDialog(View view, BaseLiveActivity act, int chargeNum, IDialogClickLister listener) {
        ImageView guardianFunction3 = view.findViewById(R.id.guardianFunction3);
        ImageView guardianFunction4 = view.findViewById(R.id.guardianFunction4);
        ImageView openGuardianTime1 = view.findViewById(R.id.open_guardian_time1);
        ImageView openGuardianTime2 = view.findViewById(R.id.open_guardian_time2);
        ImageView openGuardianTime3 = view.findViewById(R.id.open_guardian_time3);
        TextView charge = view.findViewById(R.id.charge);
        // Shows the passed-in balance. Tapping it opens the account page and leaves this dialog
        // open.
        charge.setText("充值：" + chargeNum);
        charge.setOnClickListener(v -> AccountActivity_.launch(act));
        openGuardianTime1.setOnClickListener(v -> {
            guardianSelectType = 0;
            guardianFunction3.setImageResource(R.drawable.noble_10_normal);
            guardianFunction4.setImageResource(R.drawable.living_stealth);
            // The chosen tile scales to 1.2 over 300 ms. The other two get a 200 ms animator from
            // 1.0 to 1.0, which puts a previously enlarged tile back to normal size at once
            // instead of shrinking it gradually.
            ObjectAnimator scaleX1 = ObjectAnimator.ofFloat(openGuardianTime1, "scaleX", 1.0f, 1.2f);
            ObjectAnimator scaleY1 = ObjectAnimator.ofFloat(openGuardianTime1, "scaleY", 1.0f, 1.2f);
            scaleX1.setDuration(300);
            scaleY1.setDuration(300);
            AnimatorSet animSet1 = new AnimatorSet();
            animSet1.setTarget(openGuardianTime1);
            animSet1.playTogether(scaleX1, scaleY1);
            animSet1.start();

            ObjectAnimator scaleX2 = ObjectAnimator.ofFloat(openGuardianTime2, "scaleX", 1.0f, 1.0f).setDuration(200);
            ObjectAnimator scaleY2 = ObjectAnimator.ofFloat(openGuardianTime2, "scaleY", 1.0f, 1.0f).setDuration(200);
            AnimatorSet animSet2 = new AnimatorSet();
            animSet2.setTarget(openGuardianTime2);
            animSet2.playTogether(scaleX2, scaleY2);
            animSet2.start();

            ObjectAnimator scaleX3 = ObjectAnimator.ofFloat(openGuardianTime3, "scaleX", 1.0f, 1.0f).setDuration(200);
            ObjectAnimator scaleY3 = ObjectAnimator.ofFloat(openGuardianTime3, "scaleY", 1.0f, 1.0f).setDuration(200);
            AnimatorSet animSet3 = new AnimatorSet();
            animSet3.setTarget(openGuardianTime3);
            animSet3.playTogether(scaleX3, scaleY3);
            animSet3.start();
        });
        openGuardianTime2.setOnClickListener(v -> {
            guardianSelectType = 1;
            guardianFunction3.setImageResource(R.drawable.noble_10);
            guardianFunction4.setImageResource(R.drawable.living_stealth);
            ObjectAnimator scaleX1 = ObjectAnimator.ofFloat(openGuardianTime2, "scaleX", 1.0f, 1.2f);
            ObjectAnimator scaleY1 = ObjectAnimator.ofFloat(openGuardianTime2, "scaleY", 1.0f, 1.2f);
            scaleX1.setDuration(300);
            scaleY1.setDuration(300);
            AnimatorSet animSet1 = new AnimatorSet();
            animSet1.setTarget(openGuardianTime2);
            animSet1.playTogether(scaleX1, scaleY1);
            animSet1.start();

            ObjectAnimator scaleX2 = ObjectAnimator.ofFloat(openGuardianTime1, "scaleX", 1.0f, 1.0f).setDuration(200);
            ObjectAnimator scaleY2 = ObjectAnimator.ofFloat(openGuardianTime1, "scaleY", 1.0f, 1.0f).setDuration(200);
            AnimatorSet animSet2 = new AnimatorSet();
            animSet2.setTarget(openGuardianTime1);
            animSet2.playTogether(scaleX2, scaleY2);
            animSet2.start();

            ObjectAnimator scaleX3 = ObjectAnimator.ofFloat(openGuardianTime3, "scaleX", 1.0f, 1.0f).setDuration(200);
            ObjectAnimator scaleY3 = ObjectAnimator.ofFloat(openGuardianTime3, "scaleY", 1.0f, 1.0f).setDuration(200);
            AnimatorSet animSet3 = new AnimatorSet();
            animSet3.setTarget(openGuardianTime3);
            animSet3.playTogether(scaleX3, scaleY3);
            animSet3.start();
        });
        openGuardianTime3.setOnClickListener(v -> {
            guardianSelectType = 2;
            guardianFunction3.setImageResource(R.drawable.noble_10);
            guardianFunction4.setImageResource(R.drawable.living_stealth_checked);
            ObjectAnimator scaleX1 = ObjectAnimator.ofFloat(openGuardianTime3, "scaleX", 1.0f, 1.2f);
            ObjectAnimator scaleY1 = ObjectAnimator.ofFloat(openGuardianTime3, "scaleY", 1.0f, 1.2f);
            scaleX1.setDuration(300);
            scaleY1.setDuration(300);
            AnimatorSet animSet1 = new AnimatorSet();
            animSet1.setTarget(openGuardianTime3);
            animSet1.playTogether(scaleX1, scaleY1);
            animSet1.start();

            ObjectAnimator scaleX2 = ObjectAnimator.ofFloat(openGuardianTime2, "scaleX", 1.0f, 1.0f).setDuration(200);
            ObjectAnimator scaleY2 = ObjectAnimator.ofFloat(openGuardianTime2, "scaleY", 1.0f, 1.0f).setDuration(200);
            AnimatorSet animSet2 = new AnimatorSet();
            animSet2.setTarget(openGuardianTime2);
            animSet2.playTogether(scaleX2, scaleY2);
            animSet2.start();

            ObjectAnimator scaleX3 = ObjectAnimator.ofFloat(openGuardianTime1, "scaleX", 1.0f, 1.0f).setDuration(200);
            ObjectAnimator scaleY3 = ObjectAnimator.ofFloat(openGuardianTime1, "scaleY", 1.0f, 1.0f).setDuration(200);
            AnimatorSet animSet3 = new AnimatorSet();
            animSet3.setTarget(openGuardianTime1);
            animSet3.playTogether(scaleX3, scaleY3);
            animSet3.start();
        });
        // With no choice (-1), a toast asks the user to pick a type. Otherwise the listener gets
        // 0, 1 or 2. The dialog stays open here; the caller closes it with dismissGuardianDialog.
        view.findViewById(R.id.openGuardian).setOnClickListener(v -> {
            if (guardianSelectType == -1) {
                ToastUtils.showErrorImage("请选择开通类型！");
                return;
            }
            if (listener != null) {
                listener.itemClick(guardianSelectType);
            }
        });
    }

    /**
     * Safe to call when no purchase dialog was ever created, because of the null check.
     */
    public static void dismissGuardianDialog() {
        if (guardianDialog != null && guardianDialog.isShowing()) {
            guardianDialog.dismiss();
        }
    }

    //新春抢榜
    public static void showNewYearDialog(final BaseLiveActivity act, final IDialogClickLister lister) {
        // Bottom sheet for the new-year ranking purchase; it is shown only while the activity is
        // not finishing.
        final Dialog dialog = new Dialog(act, R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(act).inflate(R.layout.layout_dialog_newyear, null);
        initNewYearDialog(view, act, dialog, lister);
        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        // 获得window窗口的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 设置窗口宽度为充满全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // 设置窗口高度为包裹内容
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 将属性设置给窗体
        dialogWindow.setAttributes(lp);
        if (!act.isFinishing()) {
            dialog.show();
        }
    }

    private static void initNewYearDialog(View view, final BaseLiveActivity act, Dialog newYearDialog, IDialogClickLister lister) {

        final TextView charge = view.findViewById(R.id.charge);
        // The balance arrives through a callback. It both updates the label and stores the value
        // in chargeAccount for the send check.
        LiveUtils.getAccount(new LiveUtils.ImyAccountListener() {
            @Override
            public void account(int a) {
                chargeAccount = a;
                charge.setText("充值：" + a);
            }
        });

        charge.setOnClickListener(v -> AccountActivity_.launch(act));
        // The rule page opens in BrowserActivity_ and the ranking opens in NewYearListActivity_;
        // both leave this sheet open.
        view.findViewById(R.id.newyearRule).setOnClickListener(v -> BrowserActivity_.launch(act, "http://www.live-app.example:8088/hdgz.html", "新春抢榜规则"));
        view.findViewById(R.id.newyearList).setOnClickListener(v -> NewYearListActivity_.launch(act));

        final TextView selectOne = view.findViewById(R.id.selectOne);
        final TextView selectTwo = view.findViewById(R.id.selectTwo);
        final TextView selectThree = view.findViewById(R.id.selectThree);
        // The three choices set selectNum to 1, 3 and 5. The picked one gets the normal_bg
        // drawable and the other two get the plain one.
        selectOne.setOnClickListener(v -> {
            selectNum = 1;
            selectOne.setBackgroundResource(R.drawable.live_select_newyear_normal_bg);
            selectTwo.setBackgroundResource(R.drawable.live_select_newyear_bg);
            selectThree.setBackgroundResource(R.drawable.live_select_newyear_bg);
        });
        selectTwo.setOnClickListener(v -> {
            selectNum = 3;
            selectTwo.setBackgroundResource(R.drawable.live_select_newyear_normal_bg);
            selectOne.setBackgroundResource(R.drawable.live_select_newyear_bg);
            selectThree.setBackgroundResource(R.drawable.live_select_newyear_bg);

        });
        selectThree.setOnClickListener(v -> {
            selectNum = 5;
            selectThree.setBackgroundResource(R.drawable.live_select_newyear_normal_bg);
            selectOne.setBackgroundResource(R.drawable.live_select_newyear_bg);
            selectTwo.setBackgroundResource(R.drawable.live_select_newyear_bg);
        });
        view.findViewById(R.id.send).setOnClickListener(v -> {
            // Each unit costs 18880. Example: selectNum 3 needs 56640, so a balance of 50000 shows
            // 余额不足 (insufficient balance) and keeps the sheet open; selectNum 5 needs 94400.
            if (chargeAccount < 18880 * selectNum) {
                ToastUtils.showErrorImage("余额不足");
                return;
            }
            // On enough balance the listener gets the multiplier 1, 3 or 5, and then the sheet
            // closes.
            if (lister != null) {
                lister.itemClick(selectNum);
            }
            if (newYearDialog != null) {
                newYearDialog.dismiss();
            }
        });
    }

    //发言等级
    public static void showSpeakLevelDialog(BaseLiveActivity act, IDialogClickLister listener) {
        // Bottom sheet for choosing who may speak; it is shown without a finishing check.
        final Dialog dialog = new Dialog(act, R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(act).inflate(R.layout.layout_anchor_select_speak_type, null);
        initSpeakLevel(view, dialog, listener);
        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        // 获得window窗口的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 设置窗口宽度为充满全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // 设置窗口高度为包裹内容
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 将属性设置给窗体
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    private static void initSpeakLevel(View view, Dialog speakLevelDialog, IDialogClickLister lister) {
        // twoLevel reports 0 and noLimit reports 1; cancel only closes the sheet.
        view.findViewById(R.id.twoLevel).setOnClickListener(v -> {
            if (lister != null)
                lister.itemClick(0);
            if (speakLevelDialog != null && speakLevelDialog.isShowing()) {
                speakLevelDialog.dismiss();
            }
        });
        view.findViewById(R.id.noLimit).setOnClickListener(v -> {
            if (lister != null)
                lister.itemClick(1);
            if (speakLevelDialog != null && speakLevelDialog.isShowing()) {
                speakLevelDialog.dismiss();
            }
        });
        // Cancel only closes the sheet and reports nothing.
        view.findViewById(R.id.selectCancle).setOnClickListener(v -> {
            if (speakLevelDialog != null && speakLevelDialog.isShowing()) {
                speakLevelDialog.dismiss();
            }
        });
    }

    /**
     * The meaning of position depends on the dialog. The guardian sheet sends 0, the gift picker
     * sends the quantity, the guardian purchase sends 0 to 2, the new-year sheet sends 1, 3 or 5,
     * and the speak-level picker sends 0 or 1.
     */
    public interface IDialogClickLister {
        void itemClick(int position);
    }


    /**
     * Every call in this class passes true. Failed checks are shown as toasts or ignored instead
     * of being reported as false.
     */
    public interface IFirstFlagLister {
        void check(boolean ifTrue);
    }
}
