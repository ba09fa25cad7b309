/*
 * Feedback screen: it takes a required message and an optional contact string, sends both through
 * MineRepo, and shows the server's message as a toast. A loading dialog covers the request and is
 * dismissed in both the success and the failure callback. The screen closes only when the server's
 * state code is 0.
 */
package com.lanrivo.live.ui.Mine.activity;

import android.content.Context;
import android.content.Intent;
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
import com.lanrivo.live.utils.ToastUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 意见反馈
 */
@EActivity(R.layout.layout_act_faceback)
public class FaceBackActivity extends BaseActivity {
    @ViewById
    TextView tv_top_bar_middle;
    @ViewById
    EditText et_content;//反馈内容
    @ViewById
    EditText tv_phone;//联系方式

    public static void launch(Context context) {
        // Launches the underscore subclass, which binds the views and click handlers.
        context.startActivity(new Intent(context, FaceBackActivity_.class));
    }

    @Click({R.id.rlBack, R.id.tv_confirm})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tv_confirm:
                faceBack();
                break;
        }
    }

    @AfterViews
    void init() {
        tv_top_bar_middle.setText("意见反馈");
    }

    /**
     * 提交反馈，成功后关闭页面
     */
    private void faceBack() {
        String content = et_content.getText().toString().trim();
        // The text is trimmed first, so whitespace-only input is rejected before any dialog or
        // request.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showErrorImage("请输入内容！");
            return;
        }
        mShowDialog();
        // The contact is trimmed and may be empty; it is sent as it is.
        MineRepo.getInstance().faceBack(content, tv_phone.getText().toString().trim())
                .subscribe(new HttpSubscriber<ReponseData<FaceBack>>() {
                    @Override
                    protected void onSuccess(ReponseData<FaceBack> data) {
                        mDismissDialog();
                        // A null response leaves the page open with no toast.
                        if (data == null) return;
                        // State code 0 shows the message and closes the page; any other code shows
                        // the message and keeps the page and its input open.
                        if (data.getResult().getStateCode() == 0) {
                            ToastUtils.showCorrectImage(data.getResult().getMsg());
                            finish();
                        } else {
                            ToastUtils.showErrorImage(data.getResult().getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(ApiException e) {
                        mDismissDialog();
                        ToastUtils.showErrorImage(e.getMessage());
                    }
                });
    }
}
