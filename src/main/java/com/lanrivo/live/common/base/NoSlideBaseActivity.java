/*
 * Base for AppCompatActivity screens: on creation it locks portrait unless the "landscape_support"
 * preference is true, registers with EventBus and adds itself to AppManager, and on destruction it
 * closes its loading dialog and unregisters. Subclasses get a private loading dialog, a title-bar
 * helper, image picking routed through onActivityResult to doPickupImages or
 * doImageSelectorCancel, and a slide animation on startActivity. finish is not overridden, so
 * closing uses the default transition.
 */
package com.lanrivo.live.common.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrivo.live.R;
import com.lanrivo.live.album.ImageSelectorActivity;
import com.lanrivo.live.common.entity.BaseEntity;
import com.lanrivo.live.common.manager.AppManager;
import com.lanrivo.live.slider.SwipeBackHelper;
import com.lanrivo.live.utils.LiveUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** activity继承类  */
public class NoSlideBaseActivity extends AppCompatActivity {


    /**
     * Any result carrying request code 0 is handled as an image-selector result, so other requests
     * should use different codes.
     */
    public static final int REQUEST_CODE_ACTION_PICK_IMAGE = 0;
    public void mShowDialog(String content) {
            // The dialog is created anew with the given content, replacing any earlier one.
            if (dialog != null && dialog.isShowing()){
                dialog.dismiss();
            }
            dialog = LiveUtils.createLoadingDialog(this, content, true);
            dialog.setCanceledOnTouchOutside(false);
            if (dialog != null && !this.isFinishing()){
                dialog.show();
                dialog.setCanceledOnTouchOutside(false);
            }

    }

    /**
     * The default-text dialog is built only on first use; a dialog left by mShowDialog(String) is
     * shown again with its own text.
     */
    public void mShowDialog(){
        if (dialog == null){
            dialog = LiveUtils.createLoadingDialog(this, "加载中...");
            dialog.setCanceledOnTouchOutside(false);
        }
        if (dialog != null && !this.isFinishing()){
            dialog.show();
            dialog.setCanceledOnTouchOutside(false);
        }

    }

    /**
     * The field is kept after dismissing, so the next mShowDialog() reuses the same dialog.
     */
    public void mDismissDialog(){
        if (dialog != null && dialog.isShowing()  && !this.isFinishing()){
            dialog.dismiss();
            LiveUtils.createLoadingDialog(this, "", false);
            dialog.setCanceledOnTouchOutside(false);
        }

    }

   /**
    * Needs the views tv_top_bar_left, tv_top_bar_middle, tv_top_right and tv_top_bar_right in the
    * layout. left and right accept a String or a drawable id; anything else, or an empty right
    * string, leaves those views unchanged. The same listener is set on all three clickable views.
    */
   protected void initHeader(String middle, Activity activity, View.OnClickListener onClickListener, Object left,
            Object right) {
        TextView mLeftHead = (TextView) activity.findViewById(R.id.tv_top_bar_left);
        if(left instanceof String){
            mLeftHead.setVisibility(View.VISIBLE);
            mLeftHead.setText((String)left);
        }else if(left instanceof Integer){
            // Bounds are set first because setCompoundDrawables ignores drawables without them.
            Drawable mDrawable = this.getResources().getDrawable((Integer)left);
            mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
            mLeftHead.setCompoundDrawables(mDrawable, null, null, null);
        }
        TextView mMiddle = (TextView) activity.findViewById(R.id.tv_top_bar_middle);
        if (middle != null) {
            mMiddle.setText(middle);
        }
        ImageView mRightIcon = (ImageView) activity.findViewById(R.id.tv_top_right);
        TextView mRightText = (TextView) activity.findViewById(R.id.tv_top_bar_right);
        if (null != right && right instanceof Integer) {
            mRightText.setVisibility(View.GONE);
            mRightIcon.setVisibility(View.VISIBLE);
            Integer rightId = (Integer) right;
            // An id of 0 or below hides the icon as well, so neither right-hand view shows.
            if(rightId > 0){
                mRightIcon.setVisibility(View.VISIBLE);
                mRightIcon.setImageResource(rightId);
            }else{
                mRightIcon.setVisibility(View.GONE);
            }
        }else if(null != right && right instanceof String && !"".equals(right)){
            mRightText.setVisibility(View.VISIBLE);
            mRightText.setText((String)right);
            mRightIcon.setVisibility(View.GONE);
        }
        if (null != mRightText) {
            mRightText.setOnClickListener(onClickListener);
        }
        mLeftHead.setOnClickListener(onClickListener);
        mRightIcon.setOnClickListener(onClickListener);
    }



    /**
     * Private, so it is reachable only through the show and dismiss methods and onDestroy.
     */
    private Dialog dialog;

    /**
     * The selector answers with REQUEST_CODE_ACTION_PICK_IMAGE, which onActivityResult matches.
     */
    public void pickupImages() {
        ImageSelectorActivity.openActivity(NoSlideBaseActivity.this, REQUEST_CODE_ACTION_PICK_IMAGE, false, 9);
    }

    /**
     * A selection arrives as a list, and a capture arrives as one path wrapped into a one-item
     * list. A null intent stops before either hook, and unknown result codes do nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_CODE_ACTION_PICK_IMAGE == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                if (data == null)
                    return;

                // 选择
                ArrayList<String> paths =
                        data.getStringArrayListExtra("select_result");
                doPickupImages(paths);
            }
            else if (ImageSelectorActivity.RESULT_CODE_CAPTURE_IMAGE == resultCode) {
                if (data == null)
                    return;

                // 选择
                String path = data.getStringExtra("capture_result");
                ArrayList<String> paths = new ArrayList<String>();
                paths.add(path);
                doPickupImages(paths);
            }
            else if (ImageSelectorActivity.RESULT_CODE_JUST_CANCEL == resultCode) {
                // 取消
                doImageSelectorCancel();
            }
        }
    }

    protected void doImageSelectorCancel() {
        // 空实现
    }
    /**
     * 图片选择完成后的处理
     * @param imagePaths
     */
    protected void doPickupImages(ArrayList<String> imagePaths) {
    }

    // 按一次退回键后不退出

    @Override
    public void onBackPressed() {
        hideInputSoft();
        // false limits the move to the case where this activity is the task root, so only the root
        // screen backgrounds the app; other screens go back normally.
        boolean moveTaskToBack = moveTaskToBack(false);
        if (!moveTaskToBack) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportLandscape();
        // Guards against EventBus's exception on double registration; showDialog supplies the
        // @Subscribe method that registration requires.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        AppManager.addActivity(this);
    }

    private void supportLandscape() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        boolean support = sharedPreferences.getBoolean("landscape_support", false);
        // Without the preference set to true, the screen is locked to portrait.
        if (!support) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * 设置可滑动返回窗口背景颜色：
     * @param rgbaColor 窗口背景颜色
     */
    public void supportSwipeBack(@ColorInt int rgbaColor) {
        // A second call is ignored once the helper exists, and below API 19 no helper is created.
        if (mSwipeBackHelper == null && Build.VERSION.SDK_INT >= 19) {
            mSwipeBackHelper = new SwipeBackHelper(this);
            // A zero alpha byte, for example 0x00FFFFFF, falls back to colorWindowBackground. The
            // OR then makes any color opaque, so 0x40336699 becomes 0xFF336699.
            rgbaColor = rgbaColor >>> 24 <= 0 ? ContextCompat.getColor(this, R.color.colorWindowBackground) : rgbaColor;
            mSwipeBackHelper.setWindowBackgroundColor(rgbaColor | 0xff000000);
        }
    }

    public SwipeBackHelper mSwipeBackHelper;
    private Toolbar mToolbar;
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog window does not outlive the activity.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
    public int getStatusBarHeight(){
        int result  = 0;
        // An unknown name yields id 0, and the NotFoundException it triggers is reported as a
        // height of 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        try{
            result= getResources().getDimensionPixelSize(resourceId);
        }
        catch (Resources.NotFoundException e){
            return 0;
        }
        return result;
    }

    /**
     * False for null, for non-EditText views, and for touches strictly inside the field's window
     * rectangle; true for touches outside or on its edge.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reached only by touches no view handled, so tapping empty space hides the keyboard.
        hideInputSoft();
        if (mSwipeBackHelper != null) {
            mSwipeBackHelper.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
        // The helper sees each event first, but its result does not stop normal dispatch.
        if (mSwipeBackHelper != null) {
            mSwipeBackHelper.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

   @Override
    public boolean onOptionsItemSelected(MenuItem item) {
       // The home item is treated as a back press.
       return handleHomeItem(item) || super.onOptionsItemSelected(item);
    }

    protected boolean handleHomeItem(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Focus is cleared before hiding so no view keeps the keyboard open.
     */
    public  void hideInputSoft(){
        View view = getCurrentFocus();
        if (view != null) {
            view.clearFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) this
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(
                        view.getWindowToken(), 0);
            }
        }
    }

    @Override
    public void startActivity(Intent intent) {
        // Sends plain calls through the animated path; pass false to start without the animation.
        startActivity(intent, true);
    }



    public void startActivity(Intent intent, boolean isAnimation) {
        if (isAnimation) {
            startActivity(intent, R.anim.bamboy_right_in, R.anim.bamboy_left_out);
        } else {
            super.startActivity(intent);
        }
    }

    public void startActivity(Intent intent, int startEnterAnim, int startFinishExit) {
        // Calls super so the overridden startActivity(Intent) is not re-entered; the transition is
        // set immediately after starting.
        super.startActivity(intent);
        overridePendingTransition(startEnterAnim, startFinishExit);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showDialog(BaseEntity entity) {

    }
    /**
     * grant and denied are empty hooks that nothing here calls.
     */
    public void grant(int requestCode) {

    }
    public void denied(int requestCode) {

    }
}
