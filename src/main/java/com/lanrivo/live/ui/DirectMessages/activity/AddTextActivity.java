/*
 * Lets the user type a line of text and hands it to the rest of the app. The confirm button trims
 * the input and shows an error toast when nothing remains; otherwise it posts an AddTextEvent on
 * the default EventBus and closes the screen. The back control closes without posting anything.
 * Views are injected into the fields, and init runs once they are bound.
 */
package com.lanrivo.live.ui.DirectMessages.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrivo.live.R;
import com.lanrivo.live.common.base.BaseActivity;
import com.lanrivo.live.event.AddTextEvent;
import com.lanrivo.live.utils.ToastUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

@EActivity(R.layout.layout_act_addtext)
public class AddTextActivity extends BaseActivity {
    @ViewById
    TextView tv_top_bar_middle;
    @ViewById
    EditText et_content;


    public static void launch(Context context) {
        // Targets the AddTextActivity_ subclass, which performs the view binding and click wiring
        // that this class only declares.
        Intent intent = new Intent(context, AddTextActivity_.class);
        context.startActivity(intent);
    }


    @Click({R.id.tv_confirm, R.id.rlBack})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                faceBack();
                break;
            case R.id.rlBack:
                finish();
                break;
        }
    }

    private void faceBack() {
        // Trimming first means input made only of spaces counts as empty and is rejected.
        String content = et_content.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showErrorImage("请输入内容！");
            return;
        }
        EventBus.getDefault().post(new AddTextEvent(content));
        finish();
    }

    @AfterViews
    void init() {
        tv_top_bar_middle.setText("添加描述");
    }

}
