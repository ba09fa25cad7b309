/*
 * Shows the income and expense records in a two-page ViewPager, with the tvPay and tvCharge labels
 * acting as tabs. Tapping a label moves the pager, and the page-change listener recolours the
 * labels through selectTab, so taps and swipes both go through the same path.
 */
package com.lanrivo.live.ui.Mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.lanrivo.live.R;
import com.lanrivo.live.activity.FragPagerAdapter;
import com.lanrivo.live.common.base.BaseActivity;
import com.lanrivo.live.common.base.BaseFragment;
import com.lanrivo.live.ui.Mine.fragment.ChargeFragment_;
import com.lanrivo.live.ui.Mine.fragment.PayFragment_;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 收支记录：支出（PayFragment）、收入（ChargeFragment）两页
 */
@EActivity(R.layout.layout_act_record_balance)
public class RecordBanlanceActivity extends BaseActivity {
    @ViewById
    TextView tv_top_bar_middle;
    @ViewById
    TextView tvPay;//支出
    @ViewById
    TextView tvCharge;//收入
    @ViewById
    ViewPager vp_record;

    public static void launch(Context context) {
        // Starts the RecordBanlanceActivity_ subclass, which sets the layout and binds the views
        // this class uses.
        context.startActivity(new Intent(context, RecordBanlanceActivity_.class));
    }

    @Click({R.id.rlBack, R.id.tvPay, R.id.tvCharge})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvPay:
                // Page indices follow the order in which init() adds the fragments: 0 is
                // PayFragment, 1 is ChargeFragment.
                vp_record.setCurrentItem(0);
                break;
            case R.id.tvCharge:
                vp_record.setCurrentItem(1);
                break;
        }
    }

    @AfterViews
    void init() {
        tv_top_bar_middle.setText("收支记录");
        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(PayFragment_.builder().build());
        fragments.add(ChargeFragment_.builder().build());
        vp_record.setAdapter(new FragPagerAdapter<>(getSupportFragmentManager(), fragments));
        vp_record.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // Colours the first tab directly, since the listener is only told about later page
        // selections.
        selectTab(0);
    }

    private void selectTab(int position) {
        // Each label gets the highlight colour only when its index is the selected position, so
        // position 1 greys tvPay and highlights tvCharge.
        tvPay.setTextColor(position == 0 ? Color.parseColor("#FF5E7E") : Color.parseColor("#686868"));
        tvCharge.setTextColor(position == 1 ? Color.parseColor("#FF5E7E") : Color.parseColor("#686868"));
    }
}
