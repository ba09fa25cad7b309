/*
 * Screen that edits one text profile field chosen by the "type" extra, hands the trimmed text back
 * over the default EventBus as a UserNickEvent and then closes.
 */
package com.lanrivo.live.ui.Mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanrivo.live.R;
import com.lanrivo.live.common.base.BaseActivity;
import com.lanrivo.live.event.UserNickEvent;
import com.lanrivo.live.widget.ClearableEditText;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

@EActivity(R.layout.layout_act_usernick)
public class UserNickActivity extends BaseActivity {


    @ViewById
    ClearableEditText nick;
    @ViewById
    TextView nickType;
    @ViewById
    TextView tv_top_bar_middle;
    @ViewById
    TextView tv_top_bar_right;
    /**
     * Read from the launch Intent in init and echoed back in the posted event; it is null when no
     * "type" extra was supplied.
     */
    private String type;


    public static void launch(Context context, String type) {
        Intent intent = new Intent(context, UserNickActivity_.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @AfterViews
    void init() {
        type = getIntent().getStringExtra("type");
        // There are three cases keyed on type. "nick" shows nickType and passes 8 to
        // setMaxLengthFilter, "sign" passes 16, and any other value, null included, falls to the
        // last branch with 16.
        if ("nick".equals(type)) {
            tv_top_bar_middle.setText("修改昵称");
            nickType.setVisibility(View.VISIBLE);
            nick.setMaxLengthFilter(8);
        } else if ("sign".equals(type)) {
            tv_top_bar_middle.setText("个性签名");
            nick.setMaxLengthFilter(16);
            nickType.setVisibility(View.GONE);
        } else {
            tv_top_bar_middle.setText("职业");
            nick.setMaxLengthFilter(16);
            nickType.setVisibility(View.GONE);
        }
        tv_top_bar_middle.setTextColor(Color.parseColor("#ffffff"));
        tv_top_bar_right.setTextColor(Color.parseColor("#ffffff"));
        tv_top_bar_right.setText("保存");
    }

    @Click(resName = {"rlBack", "tv_top_bar_right"})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tv_top_bar_right:
                // Posts only non-blank text. "  Leo " is sent as "Leo", while "   " sends nothing,
                // yet the screen closes in both cases.
                if (!TextUtils.isEmpty(nick.getEditableText().toString().trim())) {
                    EventBus.getDefault().post(new UserNickEvent(type, nick.getEditableText().toString().trim()));
                }
                finish();
                break;
            default:
                break;
        }
    }

}
