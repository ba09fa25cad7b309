/*
 * Settings screen whose rows open the feedback, phone binding and about pages, check for an
 * update, or log out. The update check and logout each show the progress dialog, call MineRepo,
 * and dismiss the dialog in both callbacks. Logout always ends in toSignIn, which clears local
 * login state and restarts at MainActivity in a fresh task.
 */
package com.lanrivo.live.ui.Mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanrivo.live.R;
import com.lanrivo.live.activity.MainActivity;
import com.lanrivo.live.common.base.BaseActivity;
import com.lanrivo.live.common.configsp.ConfigManager;
import com.lanrivo.live.common.entity.BaseEntity;
import com.lanrivo.live.net.ApiException;
import com.lanrivo.live.net.HttpSubscriber;
import com.lanrivo.live.net.ReponseData;
import com.lanrivo.live.net.repo.MineRepo;
import com.lanrivo.live.net.service.UpdateException;
import com.lanrivo.live.ui.Mine.entity.FaceBack;
import com.lanrivo.live.utils.LiveUtils;
import com.lanrivo.live.utils.ToastUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 设置：意见反馈、检查更新、账号安全（绑定手机）、关于我们、退出登录
 */
@EActivity(R.layout.layout_act_setting)
public class SettingActivity extends BaseActivity {
    @ViewById
    TextView tv_top_bar_middle;
    @ViewById
    TextView version;//版本号

    public static void launch(Context context) {
        context.startActivity(new Intent(context, SettingActivity_.class));
    }

    @Click({R.id.rlBack, R.id.rlFackBack, R.id.rlversion, R.id.rlSafe, R.id.aboutUs, R.id.loginOut})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.rlFackBack:
                FaceBackActivity.launch(this);
                break;
            case R.id.rlversion:
                checkUpdate();
                break;
            case R.id.rlSafe:
                PhoneBindActivity.launch(this);
                break;
            case R.id.aboutUs:
                AboutUsActivity.launch(this);
                break;
            case R.id.loginOut:
                loginOut();
                break;
        }
    }

    @AfterViews
    void init() {
        tv_top_bar_middle.setText("设置");
        // The version text is "V" followed by the version name from LiveUtils.
        version.setText("V" + LiveUtils.getAppVersionName());
    }

    /**
     * 检查更新：服务器以code 1004表示有新版本
     */
    private void checkUpdate() {
        mShowDialog();
        MineRepo.getInstance().getUpdate().subscribe(new HttpSubscriber<ReponseData<BaseEntity>>() {
            @Override
            protected void onSuccess(ReponseData<BaseEntity> data) {
                // Success means the server reported no newer version; a newer one arrives through
                // onFailure as an UpdateException.
                mDismissDialog();
                ToastUtils.showCorrectImage("已是最新版本");
            }

            @Override
            protected void onFailure(ApiException e) {
                mDismissDialog();
                // UpdateException is told apart from other API errors and shown as a normal notice
                // with its message rather than as an error.
                if (e instanceof UpdateException) {
                    ToastUtils.showCorrectImage("发现新版本：" + e.getMessage());
                } else {
                    ToastUtils.showErrorImage(e.getMessage());
                }
            }
        });
    }

    /**
     * 退出登录：通知服务器后清除本地登录信息，回到登录页
     */
    private void loginOut() {
        mShowDialog();
        MineRepo.getInstance().getLogot().subscribe(new HttpSubscriber<ReponseData<FaceBack>>() {
            @Override
            protected void onSuccess(ReponseData<FaceBack> data) {
                mDismissDialog();
                toSignIn();
            }

            @Override
            protected void onFailure(ApiException e) {
                mDismissDialog();
                // Failure also signs out, so the local session is cleared even if the server call
                // fails or the network is down.
                toSignIn();
            }
        });
    }

    private void toSignIn() {
        // Local login data is cleared first, so it is already gone when MainActivity is started.
        ConfigManager.logOut();
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK discards the existing task's activities, so Back does
        // not return to settings or other signed-in screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
