/*
 * Binds RecordOutEntity.ZcjlBean items to rows of layout_adapter_record_balance. Each row shows
 * the record's formatted time plus its xiudou and money amounts, both prefixed with a minus sign.
 */
package com.lanrivo.live.ui.Mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrivo.live.R;
import com.lanrivo.live.common.control.BaseAbsListAdapter;
import com.lanrivo.live.common.control.BaseViewHolder;
import com.lanrivo.live.ui.Mine.entity.RecordOutEntity;
import com.lanrivo.live.utils.DateUtils;

public class PayAdapter extends BaseAbsListAdapter<RecordOutEntity.ZcjlBean, PayAdapter.PlatHolder> {

    public PayAdapter(Context context) {
        super(context);
    }

    @Override
    public PlatHolder onCreateViewHolder(int viewType) {
        return new PlatHolder(View.inflate(context, R.layout.layout_adapter_record_balance, null), this);
    }

    /**
     * 持有视图
     */
    class PlatHolder extends BaseViewHolder<RecordOutEntity.ZcjlBean> implements View.OnClickListener {
        LinearLayout llTitle;
        TextView rmb = find(R.id.rmb);
        TextView xiuDou = find(R.id.xiuDou);
        TextView time = find(R.id.time);

        public PlatHolder(View itemView, BaseAbsListAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        public void onClick(View v) {

            switch (v.getId()) {
            }
        }

        @Override
        public void loadDataToView(int position, RecordOutEntity.ZcjlBean data) {
            super.loadDataToView(position, data);

            time.setText(DateUtils.getDateTimeYYMMDD(data.getTime()));

            xiuDou.setText("-" + data.getXiudou() + "秀豆");

            // Money is a double, so it prints in Java's double form: 120 becomes -120.0元, while
            // the int xiudou 1598 prints as -1598秀豆.
            rmb.setText("-" + data.getMoney() + "元");
        }
    }
}
