/*
 * Static helpers for the live-streaming screens: loading, password, confirm, QR-code, share and
 * policy dialogs, keyboard and clipboard helpers, WeChat sharing and mini-program launch, gift
 * banners with queued SVGA animations, and account and profile calls to the server and the NetEase
 * IM SDK. Most methods keep no state. payDialogs caches one loading dialog per Activity between
 * showPayDialog and dismissPayDialog, and bigGifts with bigGiftPlaying form a queue so big-gift
 * animations play one after another. Both are unsynchronised and drive views, so calls belong on
 * the main thread.
 */
package com.lanrivo.live.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrivo.live.R;
import com.lanrivo.live.application.LiveApplication;
import com.lanrivo.live.common.configsp.ConfigManager;
import com.lanrivo.live.common.constant.IConstant;
import com.lanrivo.live.net.ApiException;
import com.lanrivo.live.net.HttpSubscriber;
import com.lanrivo.live.net.ReponseData;
import com.lanrivo.live.net.repo.MineRepo;
import com.lanrivo.live.ui.HomePage.giftanimation.GiftControl;
import com.lanrivo.live.ui.HomePage.giftanimation.widget.GiftModel;
import com.lanrivo.live.ui.Mine.entity.UserAccountEntity;
import com.netease.nim.chatroom.demo.entertainment.constant.GiftConstant;
import com.netease.nim.chatroom.demo.entertainment.module.GiftAttachment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.TreeMap;

/**
 * 直播相关的工具方法
 */
public class LiveUtils {
    /**
     * App id passed to WXAPIFactory for both the mini-program launch and sharing.
     */
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";
    /**
     * Sent as req.userName to pick the mini program to open.
     */
    private static final String WX_MINI_PROGRAM_ID = "YOUR_WX_MINI_PROGRAM_ID";

    /**
     * 加载中对话框
     */
    public static Dialog createLoadingDialog(Context context, boolean cancelable) {
        // No message, so the layout's own tip text is kept.
        return createLoadingDialog(context, null, cancelable);
    }

    public static Dialog createLoadingDialog(Context context, String msg) {
        // Cancelable unless the three-argument form is used.
        return createLoadingDialog(context, msg, true);
    }

    public static Dialog createLoadingDialog(Context context, String msg, boolean cancelable) {
        View v = View.inflate(context, R.layout.customdialog_loading, null);
        TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);
        // A null or empty msg keeps the tip text from the layout.
        if (StringUtil.isNotEmpty(msg)) {
            tipTextView.setText(msg);
        }
        v.findViewById(R.id.img).startAnimation(AnimationUtils.loadAnimation(context, R.anim.loading));
        Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);
        // showPayDialog passes false here so the waiting dialog can't be cancelled with the back
        // button.
        loadingDialog.setCancelable(cancelable);
        loadingDialog.setContentView(v);
        return loadingDialog;
    }

    public static String getAppVersionName() {
        Context context = LiveApplication.getInstance();
        try {
            // "" is returned when the package lookup fails.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 文件后缀名，如 a.png 得到 png
     */
    public static String getFileType(String path) {
        // Uses the last dot, so "clip.final.MP4" gives "mp4"; a null path or one with no dot gives
        // "".
        int dot = path == null ? -1 : path.lastIndexOf('.');
        return dot < 0 ? "" : path.substring(dot + 1).toLowerCase();
    }

    /**
     * 视频第一帧的缩略图
     */
    public static Bitmap createVideoThumbnail(String filePath) {
        // MINI_KIND asks for a small thumbnail; ThumbnailUtils returns null when no frame can be
        // read.
        return ThumbnailUtils.createVideoThumbnail(filePath, MediaStore.Images.Thumbnails.MINI_KIND);
    }

    // ---- 公共 ----

    /**
     * 数组中是否有target，如巡管账号列表
     */
    public static boolean useLoop(String[] arr, String target) {
        // equals is called on each element, so elements must be non-null; a null target returns
        // false.
        for (String s : arr) {
            if (s.equals(target)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Receives the trimmed text from the password input.
     */
    public interface IDialogPswLister {
        void itemClick(String psw);
    }

    public interface IDialogClickLister {
        /**
         * Receives 1 for the confirm (or save) button and 0 for cancel.
         */
        void itemClick(int v);
    }

    /**
     * 输入密码的对话框，确定时把输入的密码交给lister
     */
    public static void getLivePsdDialog(Context context, String title, final IDialogPswLister lister) {
        View view = View.inflate(context, R.layout.layout_dialog_confirm, null);
        final Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        final EditText psw = (EditText) view.findViewById(R.id.dialogInput);
        // The shared confirm layout's input is made visible only here; getConfirmDialog leaves it
        // as inflated.
        psw.setVisibility(View.VISIBLE);
        ((TextView) view.findViewById(R.id.dialogTitle)).setText(title);
        view.findViewById(R.id.dialogCancel).setOnClickListener(v -> dialog.dismiss());
        view.findViewById(R.id.dialogConfirm).setOnClickListener(v -> {
            // Dismissed first, then the trimmed text is passed on; an empty string is passed
            // through too.
            dialog.dismiss();
            lister.itemClick(psw.getText().toString().trim());
        });
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * 确认对话框：确定回调1，取消回调0
     */
    public static void getConfirmDialog(Context context, String title, String confirm, final IDialogClickLister lister) {
        View view = View.inflate(context, R.layout.layout_dialog_confirm, null);
        final Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        ((TextView) view.findViewById(R.id.dialogTitle)).setText(title);
        ((TextView) view.findViewById(R.id.dialogConfirm)).setText(confirm);
        view.findViewById(R.id.dialogCancel).setOnClickListener(v -> {
            dialog.dismiss();
            lister.itemClick(0);
        });
        view.findViewById(R.id.dialogConfirm).setOnClickListener(v -> {
            dialog.dismiss();
            lister.itemClick(1);
        });
        dialog.setContentView(view);
        dialog.show();
    }

    public static int getScreenWeight(Context context) {
        return WindowUtil.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static boolean isMobileNO(String mobile) {
        // Accepts exactly 11 digits: a 1, a digit from 3 to 9, then nine more. matches() needs the
        // whole string to fit, so spaces or a country prefix fail.
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    /**
     * 列表中的封面显示为边长minWidth的正方形
     */
    public static void showImage(View layout, ImageView image, int minWidth) {
        // The container must already have LayoutParams; it becomes a minWidth square, while the
        // ImageView only gets minimum sizes and so can grow beyond them.
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        params.width = minWidth;
        params.height = minWidth;
        layout.setLayoutParams(params);
        image.setMinimumWidth(minWidth);
        image.setMinimumHeight(minWidth);
    }

    public interface svgaCompleteListener {
        void onSvgaComplete();
    }

    /**
     * 播放assets中的svga动画：type为0时播放第index+1个礼物动画，为1时播放name；播完（或没有该动画）时回调
     */
    public static void showSvgaAnimation(Context context, final SVGAImageView view, int type, String name, int index,
                                         final svgaCompleteListener listener) {
        // type 0 maps index to a 1-based asset name, so index 4 loads "5.svga"; any other type
        // uses name as given.
        String asset = type == 0 ? (index + 1) + ".svga" : name;
        new SVGAParser(context).parse(asset, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                view.setVisibility(View.VISIBLE);
                view.setVideoItem(videoItem);
                // One loop, so onFinished fires once after a single play.
                view.setLoops(1);
                view.setCallback(new SVGACallback() {
                    @Override
                    public void onPause() {
                    }

                    @Override
                    public void onFinished() {
                        // Hidden again when done, then the listener is told.
                        view.setVisibility(View.GONE);
                        if (listener != null) {
                            listener.onSvgaComplete();
                        }
                    }

                    @Override
                    public void onRepeat() {
                    }

                    @Override
                    public void onStep(int frame, double percentage) {
                    }
                });
                view.startAnimation();
            }

            @Override
            public void onError() {
                if (listener != null) {
                    listener.onSvgaComplete();
                }
            }
        });
    }

    /**
     * 按key升序排列
     */
    public static Map<Integer, String> sortMapByKey(Map<Integer, String> map) {
        // Returns a new TreeMap holding the same entries in key order; the input map itself is not
        // reordered.
        return new TreeMap<>(map);
    }

    public interface ImyAccountListener {
        void account(int account);
    }

    /**
     * 查询当前用户的秀豆余额
     */
    public static void getAccount(final ImyAccountListener listener) {
        MineRepo.getInstance().getUserAccount().subscribe(new HttpSubscriber<ReponseData<UserAccountEntity>>() {
            @Override
            protected void onSuccess(ReponseData<UserAccountEntity> data) {
                // The balance is read from getZhanghu. On failure only an error toast is shown and
                // the listener is not called.
                listener.account(data.getResult().getZhanghu());
            }

            @Override
            protected void onFailure(ApiException e) {
                ToastUtils.showErrorImage(e.getMessage());
            }
        });
    }

    /**
     * 是否安装了微信
     */
    public static boolean isWeixinAvilible(Context context) {
        try {
            // WeChat counts as installed when the package lookup succeeds.
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 打开微信小程序充值页，payType为充值项
     */
    public static void requestSmallProgram(Context context, String payType) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, WX_APP_ID);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = WX_MINI_PROGRAM_ID;
        // The mini-program page gets the user id from ConfigManager and payType as query
        // parameters.
        req.path = "pages/pay/pay?uid=" + ConfigManager.getUserId() + "&payType=" + payType;
        // Always launches the release build of the mini program.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }

    /**
     * One dialog per Activity; an entry stays until dismissPayDialog removes it.
     */
    private static final Map<Activity, Dialog> payDialogs = new HashMap<>();

    /**
     * 请求期间的等待框，每个Activity一个
     */
    public static void showPayDialog(Activity activity, String msg) {
        // An existing dialog is reused as is, so a new msg does not replace the text of the first
        // one.
        Dialog dialog = payDialogs.get(activity);
        if (dialog == null) {
            dialog = createLoadingDialog(activity, msg, false);
            payDialogs.put(activity, dialog);
        }
        // Nothing is shown for a finishing Activity, but the dialog stays cached.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    public static void dismissPayDialog(Activity activity) {
        // remove rather than get, so the next showPayDialog builds a fresh dialog with its new
        // message.
        Dialog dialog = payDialogs.remove(activity);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static void closeKey(Activity activity) {
        // Needs the focused view's window token; with nothing focused the keyboard is left as it
        // is.
        View view = activity.getCurrentFocus();
        if (view != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void closeKeyboard(Activity activity) {
        closeKey(activity);
    }

    public static void showKeyBoard(EditText editText) {
        // Focus comes first because showSoftInput works on the view that has focus.
        editText.requestFocus();
        ((InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }


    // ---- 首页 ----

    /**
     * dp 转 px
     */
    public static int dip2px(Context context, float dpValue) {
        return DensityUtil.dip2px(context, dpValue);
    }

    /**
     * 周星礼物图标，giftId 是 GiftConstant.titles 的下标
     */
    public static int getWeekStarDrawable(int giftId) {
        // Valid giftId values are 0..25, one for each entry in weekStarDrawables.
        return weekStarDrawables[giftId];
    }

    /**
     * 周星主播榜第一名的头像框，weekStarType 是周星页的下标 0..3
     */
    public static int getWeekStarAnchorDrawable(int weekStarType) {
        // Valid values are 0..3, one for each entry in weekStarAnchorDrawables.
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

    /**
     * 复制到剪贴板
     */
    public static void copyToText(String text) {
        ClipboardManager cm = (ClipboardManager) LiveApplication.appContext
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is labelled "text"; the confirmation toast follows the copy.
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
        ToastUtils.showCorrectImage("已复制");
    }

    /**
     * 收到一个礼物：礼物横幅里显示“谁送了什么”，有大礼物动画的再播放动画
     */
    public static void sendGift(Activity act, ChatRoomMessage message,
                                GiftControl giftControl, boolean currentStart,
                                SVGAImageView giftGif, String headUrl, String userName) {
        // The attachment must be a GiftAttachment. An id outside giftImageCover shows neither the
        // banner nor the animation.
        GiftAttachment gift = (GiftAttachment) message.getAttachment();
        int id = gift.getGiftType().getValue();
        if (id < 0 || id >= IConstant.giftImageCover.length) return;
        // Each message adds one gift with count 1 to the banner. GiftConstant.titles is indexed by
        // the same id, so it needs at least as many entries as giftImageCover.
        giftControl.loadGift(new GiftModel(id, GiftConstant.titles[id], IConstant.giftImageCover[id], 1,
                message.getFromAccount(), userName, headUrl, currentStart));
        // Every in-range gift is also queued for a big animation; gifts whose asset can't be
        // parsed report completion at once and leave the queue quickly.
        showBigGifGift(act, giftGif, id);
    }

    /**
     * Pending big-gift indexes shared by all callers; bigGiftPlaying is true while a chain of
     * animations is running.
     */
    private static final Queue<Integer> bigGifts = new LinkedList<>();
    private static boolean bigGiftPlaying;

    /**
     * 大礼物动画（assets中index+1.svga），依次播放
     */
    public static void showBigGifGift(final Activity act, final SVGAImageView view, int index) {
        // Queued first; playback starts here only when nothing is playing, otherwise the running
        // chain picks the entry up.
        bigGifts.add(index);
        if (!bigGiftPlaying) playNextBigGift(act, view);
    }

    private static void playNextBigGift(final Activity act, final SVGAImageView view) {
        // Example: gifts 2 and 5 arrive together; 2 starts and 5 waits, 2's completion polls 5,
        // and after 5 the poll gives null, bigGiftPlaying turns false and the next arrival starts
        // a new chain. The Activity and view are those of the call that started the chain; later
        // calls only add indexes.
        Integer next = bigGifts.poll();
        bigGiftPlaying = next != null && !act.isFinishing();
        // A finishing Activity also ends the chain, and the entries still queued are dropped.
        if (!bigGiftPlaying) {
            bigGifts.clear();
            return;
        }
        showSvgaAnimation(act, view, 0, "", next, new svgaCompleteListener() {
            @Override
            public void onSvgaComplete() {
                playNextBigGift(act, view);
            }
        });
    }

    /**
     * 分享直播间：微信好友、朋友圈（需安装微信）、复制链接
     */
    public static void showShareDialog(final Activity act, final String url, final String title, final String content, String imageUrl) {
        View view = View.inflate(act, R.layout.layout_dialog_share, null);
        final Dialog dialog = new Dialog(act, R.style.ActionSheetDialogStyle);
        // One listener serves all four buttons. It dismisses first, so shareCancel needs no branch
        // of its own.
        View.OnClickListener listener = v -> {
            dialog.dismiss();
            int id = v.getId();
            if (id == R.id.shareCopy) {
                copyToText(url);
            } else if (id == R.id.shareWx || id == R.id.shareCircle) {
                // Checked at click time; without WeChat the user only gets a toast.
                if (!isWeixinAvilible(act)) {
                    ToastUtils.showErrorImage("请先安装微信");
                    return;
                }
                WXWebpageObject page = new WXWebpageObject();
                page.webpageUrl = url;
                WXMediaMessage msg = new WXMediaMessage(page);
                msg.title = title;
                msg.description = content;
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // A time-based tag that identifies this request in the SDK's response.
                req.transaction = "webpage" + System.currentTimeMillis();
                req.message = msg;
                // shareWx sends to a chat session and shareCircle to the timeline.
                req.scene = id == R.id.shareWx ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                WXAPIFactory.createWXAPI(act, WX_APP_ID).sendReq(req);
            }
        };
        view.findViewById(R.id.shareWx).setOnClickListener(listener);
        view.findViewById(R.id.shareCircle).setOnClickListener(listener);
        view.findViewById(R.id.shareCopy).setOnClickListener(listener);
        view.findViewById(R.id.shareCancel).setOnClickListener(listener);
        dialog.setContentView(view);
        // Set after setContentView so the sheet sits at the bottom at full width.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (!act.isFinishing()) dialog.show();
    }


    // ---- 短视频 ----


    // ---- 我的 ----

    /**
     * 修改云信中自己的资料（如昵称）
     */
    public static void updateInfo(UserInfoFieldEnum field, Object value) {
        // Wraps the single field in the map updateUserInfo expects. No callback is attached, so
        // success or failure is not reported.
        Map<UserInfoFieldEnum, Object> fields = new HashMap<>();
        fields.put(field, value);
        NIMClient.getService(UserService.class).updateUserInfo(fields);
    }

    /**
     * 二维码对话框：显示title和url的图片，点confirm回调1，取消回调0
     */
    public static void getCodeDialog(Context context, String title, String confirm, String url, final IDialogClickLister lister) {
        View view = View.inflate(context, R.layout.layout_dialog_code, null);
        final Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        ((TextView) view.findViewById(R.id.codeTitle)).setText(title);
        ((TextView) view.findViewById(R.id.codeSave)).setText(confirm);
        // The QR image is loaded by URL through GlideUtils.
        GlideUtils.loadImageView(context, url, (ImageView) view.findViewById(R.id.codeImg));
        view.findViewById(R.id.codeCancel).setOnClickListener(v -> {
            dialog.dismiss();
            lister.itemClick(0);
        });
        view.findViewById(R.id.codeSave).setOnClickListener(v -> {
            dialog.dismiss();
            lister.itemClick(1);
        });
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * 打开拨号界面
     */
    public static void callPhone(Context context, String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // NEW_TASK lets this start from a non-Activity context, such as the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 充值服务协议
     */
    public static void getAccountPolicy(Context context) {
        // The positive button has no listener; it only closes the dialog.
        new AlertDialog.Builder(context)
                .setTitle(R.string.mine_account_policy_title)
                .setMessage(R.string.mine_account_policy)
                .setPositiveButton(R.string.confirm, null)
                .show();
    }

}
