/*
 * Lists spending records from RecordOutEntity.ZcjlBean in the same layout_adapter_record_balance
 * row used for income records; only the entity type and the printed sign differ. The base adapter
 * asks onCreateViewHolder for a PlatHolder, which looks up rmb, xiuDou and time once. The base
 * adapter then calls loadDataToView for each position.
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

/**
 *    desc : 充值记录
 */

public class ChargeOutAdapter extends BaseAbsListAdapter<RecordOutEntity.ZcjlBean, ChargeOutAdapter.PlatHolder>{

  public ChargeOutAdapter(Context context){
    super(context);
  }

  @Override public PlatHolder onCreateViewHolder(int viewType){
    return new PlatHolder(View.inflate(context, R.layout.layout_adapter_record_balance, null), this);
  }

  class PlatHolder extends BaseViewHolder<RecordOutEntity.ZcjlBean> implements View.OnClickListener{
    TextView rmb = find(R.id.rmb);
    TextView xiuDou = find(R.id.xiuDou);
    TextView time = find(R.id.time);
    LinearLayout llTitle;

    public PlatHolder(View v, BaseAbsListAdapter adapter){
      super(v, adapter);
    }

    @Override public void loadDataToView(int position, RecordOutEntity.ZcjlBean chargeRecordEntity) {
      super.loadDataToView(position, chargeRecordEntity);
      // Every bind rewrites time, xiuDou and rmb, so a reused row shows only the current ZcjlBean.
      // Amounts get a leading "-" and a unit suffix.
      time.setText(DateUtils.getDateTimeYYMMDD(chargeRecordEntity.getTime()));
      // For a ZcjlBean with xiudou 30 and money 3, the row reads "-30秀豆" and "-3元"; the sign and
      // suffix are plain string concatenation around the getter values.
      xiuDou.setText("-" + chargeRecordEntity.getXiudou() + "秀豆");
      rmb.setText("-" + chargeRecordEntity.getMoney() + "元");
    }

    @Override public void onClick(View v){
      switch (v.getId()) {
        default:
          break;
      }
    }
  }
}
