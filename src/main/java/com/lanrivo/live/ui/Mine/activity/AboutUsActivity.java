/*
 * Shows the About screen with a title and a version label built from the app's version name, and
 * closes when the back area is tapped. launch starts AboutUsActivity_, which binds the annotated
 * views and click handlers and then calls init.
 */
package com.lanrivo.live.ui.Mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanrivo.live.R;
import com.lanrivo.live.common.base.BaseActivity;
import com.lanrivo.live.utils.LiveUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * desc   :关于我们页面
 */
@EActivity(R.layout.layout_act_aboutus)
public class AboutUsActivity extends BaseActivity {
    @ViewById
    TextView tv_top_bar_middle;
    @ViewById
    TextView tv_version;//版本号


    public static void launch(Context context) {
        context.startActivity(new Intent(context, AboutUsActivity_.class));
    }

    /**
     * 点击事件
     * @param view
     */
    @Click({R.id.rlBack, R.id.ll_versions})
    void onClick(View view) {
        // Only rlBack has an effect; the ll_versions case matches and does nothing.
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.ll_versions:
                break;
        }
    }

    /**
     * Called from AboutUsActivity_.onViewChanged after the fields are looked up, so they are set
     * here whenever the layout holds those ids.
     */
    @AfterViews
    void init() {
        tv_top_bar_middle.setText("关于我们");
        initView();
    }

    /**
     * 初始化view
     */
    private void initView() {
        // For a version name of "1.2.0" the label reads "V1.2.0".
        tv_version.setText("V" + LiveUtils.getAppVersionName());
    }

    /**
     * 拨打客户电话
     */
    private void initPhone() {
        LiveUtils.getConfirmDialog(this, "联系客服？", "拨打电话", new LiveUtils.IDialogClickLister() {
            @Override
            public void itemClick(int selType) {
                // Only selType 1 places the call; any other value just closes the dialog.
                if (selType == 1) {
                    LiveUtils.callPhone(AboutUsActivity.this, "13000000000");
                }
            }
        });
    }
}
