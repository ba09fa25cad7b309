/*
 * Phone-and-password login that also registers new numbers. login checks the input, shows a dialog
 * and calls MineRepo.register. On success it stores the user id, token, phone, password and login
 * type in ConfigManager, logs into IM, and then runs the user-data request and the noble-list
 * request together. MainActivity opens when that merged stream completes or fails. If register
 * fails, the dialog closes and the server's message is shown.
 */
package com.lanrivo.live.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.lanrivo.live.R;
import com.lanrivo.live.application.LiveApplication;
import com.lanrivo.live.common.base.BaseActivity;
import com.lanrivo.live.common.configsp.ConfigManager;
import com.lanrivo.live.net.ApiException;
import com.lanrivo.live.net.HttpSubscriber;
import com.lanrivo.live.net.ReponseData;
import com.lanrivo.live.net.repo.MineRepo;
import com.lanrivo.live.ui.Mine.entity.RegisterEntity;
import com.lanrivo.live.ui.Mine.fragment.MineFragment;
import com.lanrivo.live.utils.LiveUtils;
import com.lanrivo.live.utils.ToastUtils;

import rx.Observable;

/**
 * 手机号登录：新手机号注册，已注册的校验密码
 */
public class LoginActivity extends BaseActivity {
    private EditText loginPhone;
    private EditText loginPsw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_act_login);
        loginPhone = (EditText) findViewById(R.id.loginPhone);
        loginPsw = (EditText) findViewById(R.id.loginPsw);
        findViewById(R.id.loginBtn).setOnClickListener(v -> login());
    }

    private void login() {
        // Both fields are trimmed, so input made only of spaces counts as empty and is rejected
        // below.
        final String phone = loginPhone.getText().toString().trim();
        final String psw = loginPsw.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || !LiveUtils.isMobileNO(phone)) {
            ToastUtils.showErrorImage("请填写正确手机号！");
            return;
        }
        if (TextUtils.isEmpty(psw)) {
            ToastUtils.showErrorImage("请输入密码");
            return;
        }
        // The dialog is closed in both register callbacks, so it never stays up after a reply.
        mShowDialog();
        MineRepo.getInstance().register(phone, psw).subscribe(new HttpSubscriber<ReponseData<RegisterEntity>>() {
            @Override
            protected void onSuccess(ReponseData<RegisterEntity> data) {
                mDismissDialog();
                RegisterEntity entity = data.getResult();
                ConfigManager.setUserId(entity.getUsId());
                ConfigManager.setUserToken(entity.getToken());
                ConfigManager.setUserPhone(phone);
                ConfigManager.setUserPsw(psw);
                ConfigManager.setLoginType("phone");
                LiveApplication.loginIM(entity.getAccount(), entity.getToken());
                // 进主界面前缓存好自己的资料（等级、昵称、云信资料）和贵族列表，各标签页和直播间都读这些缓存
                Observable.<ReponseData<?>>merge(MineFragment.getUserData(), MineRepo.getInstance().getNobleList()
                        .doOnNext(t -> ConfigManager.setNobleListString(JSON.toJSONString(t.getResult().getJwList()))))
                        .subscribe(new HttpSubscriber<ReponseData<?>>() {
                            // onCompleted fires only after both merged requests have finished, so
                            // MainActivity starts with the cache filled.
                            @Override
                            public void onCompleted() {
                                openMain();
                            }

                            @Override
                            protected void onSuccess(ReponseData<?> t) {
                            }

                            @Override
                            protected void onFailure(ApiException e) {
                                openMain();
                            }
                        });
            }

            @Override
            protected void onFailure(ApiException e) {
                mDismissDialog();
                ToastUtils.showErrorImage(e.getMessage());
            }
        });
    }

    private void openMain() {
        startActivity(new Intent(LoginActivity.this, MainActivity.class), false);
        finish(false);
    }
}
