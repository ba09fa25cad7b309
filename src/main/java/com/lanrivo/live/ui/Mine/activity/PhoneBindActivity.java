/*
 * Screen for binding a phone number, where the user types a number and a code, can ask for a code,
 * and confirms with register_logon. A code request goes out only when checkTime is 0 and the
 * number passes LiveUtils.isMobileNO. Success starts a two-minute MyCount and sets checkTime to 1,
 * and the timer's finish resets it to 0. register_logon's enabled state and background follow the
 * fill state reported through WorksSizeCheckUtil, and the timer is cancelled in onDestroy.
 */
package com.lanrivo.live.ui.Mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrivo.live.R;
import com.lanrivo.live.common.base.BaseActivity;
import com.lanrivo.live.net.ApiException;
import com.lanrivo.live.net.HttpSubscriber;
import com.lanrivo.live.net.ReponseData;
import com.lanrivo.live.net.repo.MineRepo;
import com.lanrivo.live.ui.Mine.entity.FaceBack;
import com.lanrivo.live.utils.IEditTextChangeListener;
import com.lanrivo.live.utils.LiveUtils;
import com.lanrivo.live.utils.ToastUtils;
import com.lanrivo.live.utils.WorksSizeCheckUtil;
import com.lanrivo.live.widget.TextWatchHelp;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.layout_act_phone_bind)
public class PhoneBindActivity extends BaseActivity implements TextWatchHelp.TextChange {
    @ViewById
    EditText phoneEdit;
    @ViewById
    EditText codeEdit;
    @ViewById
    TextView codeText;
    @ViewById
    TextView register_logon;
    @ViewById
    TextView tv_top_bar_middle;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, PhoneBindActivity_.class));
    }

    @AfterViews
    void init() {
        tv_top_bar_middle.setText("绑定手机号");
        initListener();
    }

    private void initListener() {
        // Each watcher carries its field's id, so afterTextChanged receives which field changed.
        phoneEdit.addTextChangedListener(new TextWatchHelp(this, R.id.phoneEdit));
        codeEdit.addTextChangedListener(new TextWatchHelp(this, R.id.codeEdit));
        initEditListener();
    }

    private void initEditListener() {

        WorksSizeCheckUtil.textChangeListener textChangeListener = new WorksSizeCheckUtil.textChangeListener(register_logon);

        textChangeListener.addAllEditText(phoneEdit, codeEdit);

        WorksSizeCheckUtil.setChangeListener(new IEditTextChangeListener() {

            @Override
            public void textChange(boolean isChange) {
                if (isChange) {//手机号和验证码已填写,按钮可点击
                    register_logon.setEnabled(true);
                    register_logon.setBackgroundResource(R.drawable.loginbg);
                } else {//手机号或验证码未填写,按钮不可点击
                    register_logon.setEnabled(false);
                    register_logon.setBackgroundResource(R.drawable.loginbg_normal);
                }
            }
        });
    }


    /**
     * 0 means a code may be requested; it is set to 1 only after a successful request and returns
     * to 0 when the countdown finishes.
     */
    private int checkTime = 0;
    /**
     * Two minutes (1000 * 60 * 2 = 120000 ms) ticking once per second; it is created once per
     * activity, so every start reuses the same timer.
     */
    private MyCount mc = new MyCount(1000 * 60 * 2, 1000);

    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction: with 119400 ms left, the text shows 119
            // seconds.
            codeText.setText("请等待" + millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            checkTime = 0;
            codeText.setText("重新获取验证码");
        }
    }

    @Click({R.id.rlBack, R.id.codeText, R.id.register_logon})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.codeText:
                codeText();
                break;
            case R.id.register_logon:
                ToastUtils.showCorrectImage("绑定成功");
                finish();
                break;
        }
    }

    private void codeText() {
        if (checkTime == 0) {
            getCheckPhone();
        } else {
            ToastUtils.showErrorImage("两分钟之内不能重复获取验证码");
        }
    }

    private void getCheckPhone() {
        //检测手机号
        String phone = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || !LiveUtils.isMobileNO(phone)) {
            ToastUtils.showErrorImage("请填写正确手机号！");
            return;
        }
        mShowDialog();
        MineRepo.getInstance().getCheckPhone(phone).subscribe(new HttpSubscriber<ReponseData<FaceBack>>() {
            @Override
            protected void onSuccess(ReponseData<FaceBack> result) {
                mDismissDialog();
                if (result == null) return;
                // The countdown and checkTime change only on success; a failure leaves checkTime
                // at 0, so the user can ask again at once.
                mc.start();
                checkTime = 1;
            }

            @Override
            protected void onFailure(ApiException e) {
                mDismissDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks so the timer no longer writes to codeText once the activity is
        // destroyed.
        mc.cancel();
        super.onDestroy();
    }

    @Override
    public void afterTextChanged(Editable s, int rid) {

    }
}
