/*
 * This minimal screen sets a top-bar title in init and has a back area that closes it. launch
 * starts the underscore subclass, which binds the views and calls init.
 */
package com.lanrivo.live.ui.Mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanrivo.live.R;
import com.lanrivo.live.common.base.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.layout_act_todo)
public class TodoActivity extends BaseActivity {
    @ViewById
    TextView tv_top_bar_middle;

    public static void launch(Context context) {
        Intent intent = new Intent(context, TodoActivity_.class);
        context.startActivity(intent);
    }

    @Click({R.id.rlBack})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
        }
    }

    @AfterViews
    void init() {
        // init runs only after tv_top_bar_middle has been bound, so the title can be set directly.
        tv_top_bar_middle.setText("支付教程");

    }
}
