/*
 * Shows the text of one notice: launch stores the text in the intent under the key "notice", and
 * init, called once the views are bound, sets the title and copies that extra into tvNotice.
 */
package com.lanrivo.live.ui.HomePage.activity;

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

@EActivity(R.layout.layout_act_noticedetail)
public class MsgNoticeDetailActivity extends BaseActivity {


    @ViewById
    TextView tv_top_bar_middle;
    @ViewById
    TextView tvNotice;

    private String notice;

    @AfterViews
    void init() {
        tv_top_bar_middle.setText("消息内容");
        // Reads the same "notice" key that launch writes; without that extra the value is null.
        notice = getIntent().getStringExtra("notice");
        tvNotice.setText(notice);
    }

    public static void launch(Context context, String notice) {
        // Targets the underscore subclass, since that class binds the views and calls init.
        Intent intent = new Intent(context, MsgNoticeDetailActivity_.class);
        intent.putExtra("notice", notice);
        context.startActivity(intent);
    }


    @Click(R.id.rlBack)
    void onClick(View view) {
        if(view.getId()==R.id.rlBack){
            finish();
        }
    }


}
