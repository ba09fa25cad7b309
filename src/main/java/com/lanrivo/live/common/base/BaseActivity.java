/*
 * Base for the app's FragmentActivity screens: on creation it locks portrait unless the
 * "landscape_support" preference is true, makes the status bar translucent, registers with
 * EventBus and adds itself to AppManager, and on destruction it closes the loading dialog and
 * unregisters. Subclasses get a shared loading dialog, a title-bar helper, an image-picking flow
 * whose results reach doPickupImages or doImageSelectorCancel, and default slide animations on
 * startActivity and finish. Touches reach a SwipeBackHelper only after supportSwipeBack has
 * created one.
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
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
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
import com.lanrivo.live.ui.view.StatusBarCompat;
import com.lanrivo.live.utils.LiveUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** activity继承类  */
public class BaseActivity extends FragmentActivity {

    /**
     * onActivityResult treats any result carrying this code as coming from the image selector, so
     * subclasses should not reuse 0 for other requests.
     */
    public static final int REQUEST_CODE_ACTION_PICK_IMAGE = 0;

    /**
     * Builds the Handler on the main looper on first use; the field is static, so every instance
     * of this class and its subclasses shares the one made by the first caller.
     */
    protected final Handler getHandler() {
        if (handler == null) {
            handler = new Handler(this.getMainLooper());
        }
        return handler;
    }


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
     * Builds the dialog with the default text only when none exists yet; a dialog left by
     * mShowDialog(String) is shown again with its own text. Nothing is shown while the activity is
     * finishing.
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
     * The dialog is hidden but the field is kept, so a later mShowDialog() shows the same object
     * again.
     */
    public void mDismissDialog(){
        if (dialog != null && dialog.isShowing()  && !this.isFinishing()){
            dialog.dismiss();
            LiveUtils.createLoadingDialog(this, "", false);
            dialog.setCanceledOnTouchOutside(false);
        }

    }

    /**
     * The layout must contain tv_top_bar_left, tv_top_bar_middle, tv_top_right and
     * tv_top_bar_right, because the left and icon views are used without null checks. left and
     * right may each be a String or a drawable resource id; other types leave those views as they
     * were. One listener is attached to the left view, the right text and the right icon, so it
     * receives clicks from all three.
     */
    protected void initHeader(String middle, Activity activity, View.OnClickListener onClickListener, Object left, Object right) {
        TextView mLeftHead = (TextView) activity.findViewById(R.id.tv_top_bar_left);
        if (left instanceof String) {
            mLeftHead.setVisibility(View.VISIBLE);
            mLeftHead.setText((String) left);
        } else if (left instanceof Integer) {
            // setCompoundDrawables draws nothing without bounds, so the drawable is first sized to
            // its minimum width and height.
            Drawable mDrawable = this.getResources().getDrawable((Integer) left);
            mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
            mLeftHead.setCompoundDrawables(mDrawable, null, null, null);
        }
        TextView mMiddle = (TextView) activity.findViewById(R.id.tv_top_bar_middle);
        if (middle != null) {
            mMiddle.setText(middle);
        }
        ImageView mRightIcon = (ImageView) activity.findViewById(R.id.tv_top_right);
        TextView mRightText = (TextView) activity.findViewById(R.id.tv_top_bar_right);
        // An id above zero shows the icon and hides the text; an id of 0 or below hides both,
        // which removes any right-hand control.
        if (null != right && right instanceof Integer) {
            mRightText.setVisibility(View.GONE);
            mRightIcon.setVisibility(View.VISIBLE);
            Integer rightId = (Integer) right;
            if (rightId > 0) {
                mRightIcon.setVisibility(View.VISIBLE);
                mRightIcon.setImageResource(rightId);
            } else {
                mRightIcon.setVisibility(View.GONE);
            }
        } else if (null != right && right instanceof String && !"".equals(right)) {
            mRightText.setVisibility(View.VISIBLE);
            mRightText.setText((String) right);
            mRightIcon.setVisibility(View.GONE);
        }
        if (null != mRightText) {
            mRightText.setOnClickListener(onClickListener);
        }
        mLeftHead.setOnClickListener(onClickListener);
        mRightIcon.setOnClickListener(onClickListener);
    }



    public Dialog dialog;
    private static Handler handler;

    public void pickupImages() {
        ImageSelectorActivity.openActivity(BaseActivity.this, REQUEST_CODE_ACTION_PICK_IMAGE, false, 9);
    }

    /**
     * RESULT_OK passes the "select_result" list, and the capture code wraps the single
     * "capture_result" path in a one-item list. A null intent in either case returns without
     * calling a hook, and result codes other than these three are ignored.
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
        // With false, moveTaskToBack succeeds only when this activity is the root of its task. The
        // root screen therefore sends the app to the background instead of closing, and any other
        // screen falls through to the normal back handling.
        boolean moveTaskToBack = moveTaskToBack(false);
        if (!moveTaskToBack) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportLandscape();
        StatusBarCompat.translucentStatusBar(BaseActivity.this,true);
        // EventBus throws if an object registers twice, hence the check. Registration also needs
        // at least one @Subscribe method, which showDialog provides.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        AppManager.addActivity(this);
    }

    private void supportLandscape() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        boolean support = sharedPreferences.getBoolean("landscape_support", false);
        if (!support) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so its window is not left attached to a
        // destroyed activity.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    public SwipeBackHelper mSwipeBackHelper;

    /**
     * 设置可滑动返回窗口背景颜色：
     * @param rgbaColor 窗口背景颜色
     */
    public void supportSwipeBack(@ColorInt int rgbaColor) {
        // Runs at most once, because a later call finds the helper already set, and only on API 19
        // or higher.
        if (mSwipeBackHelper == null && Build.VERSION.SDK_INT >= 19) {
            mSwipeBackHelper = new SwipeBackHelper(this);
            // rgbaColor >>> 24 is the alpha byte, so a fully transparent color such as 0x00123456
            // or 0 is replaced by colorWindowBackground. ORing with 0xff000000 then forces full
            // opacity, so 0x80FF0000 becomes 0xFFFF0000.
            rgbaColor = rgbaColor >>> 24 <= 0 ? ContextCompat.getColor(this, R.color.colorWindowBackground) : rgbaColor;
            mSwipeBackHelper.setWindowBackgroundColor(rgbaColor | 0xff000000);
        }
    }

    private Toolbar mToolbar;
    public int getStatusBarHeight(){
        int result  = 0;
        // getIdentifier returns 0 when the system has no such dimension; getDimensionPixelSize
        // then throws NotFoundException, and the method returns a height of 0.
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
     * Returns true only when v is an EditText and the touch falls outside its window rectangle;
     * null or any other view gives false, and edges count as outside. Example: a 300×50 field at
     * (0,100) gives false for a touch at (150,120) and true for one at (150,200).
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
    /**
     * Activity.onTouchEvent receives only touches that no view consumed, so tapping empty space
     * closes the keyboard before the swipe helper sees the event.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        hideInputSoft();
        if (mSwipeBackHelper != null) {
            mSwipeBackHelper.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
        // Every event reaches the swipe helper before normal dispatch; the helper's result is
        // ignored, so child views still receive the touch.
        if (mSwipeBackHelper != null) {
            mSwipeBackHelper.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

   @Override
    public boolean onOptionsItemSelected(MenuItem item) {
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
     * Does nothing when no view has focus.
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
        // Plain startActivity(Intent) calls get the slide animation; startActivity(intent, false)
        // skips it.
        startActivity(intent, true);
    }

    @Override
    public void finish() {
        finish(true);
    }

    public void finish(boolean isAnimation) {
        if (isAnimation) {
            finish(R.anim.bamboy_left_in, R.anim.bamboy_right_out);
        } else {
            // super.finish() is used here and in finish(int, int) because the overridden finish()
            // would call back into finish(true) endlessly.
            super.finish();
        }
    }

    public void finish(int finishEnterAnim, int finishExitAnim) {
        super.finish();
        overridePendingTransition(finishEnterAnim, finishExitAnim);
    }

    public void startActivity(Intent intent, boolean isAnimation) {
        if (isAnimation) {
            startActivity(intent, R.anim.bamboy_right_in, R.anim.bamboy_left_out);
        } else {
            // super.startActivity is required because the overridden startActivity(Intent) would
            // call this method again without end.
            super.startActivity(intent);
        }
    }

    public void startActivity(Intent intent, int startEnterAnim, int startFinishExit) {
        super.startActivity(intent);
        overridePendingTransition(startEnterAnim, startFinishExit);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showDialog(BaseEntity entity) {

    }
    /**
     * grant and denied are empty hooks; nothing in this class calls them.
     */
    public void grant(int requestCode) {

    }
    public void denied(int requestCode) {

    }
}
