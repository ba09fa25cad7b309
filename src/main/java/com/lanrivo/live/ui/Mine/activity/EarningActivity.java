/*
 * Screen that sets its title and shows the earnings string from the launch intent, followed by a
 * unit suffix; the back button closes it.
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

/**
 * 我的收益：显示我的页面传来的收益
 */
@EActivity(R.layout.layout_act_earning)
public class EarningActivity extends BaseActivity {
    @ViewById
    TextView tv_top_bar_middle;
    @ViewById
    TextView earning;//收益

    public static void launch(Context context, String earning) {
        // Starts the underscore subclass, which inflates the layout, binds these fields and then
        // calls init().
        Intent intent = new Intent(context, EarningActivity_.class);
        intent.putExtra("earning", earning);
        context.startActivity(intent);
    }

    @Click(R.id.rlBack)
    void onClick(View view) {
        if (view.getId() == R.id.rlBack) {
            finish();
        }
    }

    @AfterViews
    void init() {
        tv_top_bar_middle.setText("我的收益");
        // A missing extra gives null, which string concatenation prints as the word null before
        // the suffix.
        earning.setText(getIntent().getStringExtra("earning") + "秀豆");
    }
}
