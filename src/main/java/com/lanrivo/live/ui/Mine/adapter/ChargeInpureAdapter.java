/*
 * Shows income records from RecordInpureEntity.SrjlBean as rows of layout_adapter_record_balance.
 * Each bind writes the formatted time and the xiudou and money amounts, each with a leading "+"
 * and a unit suffix. The holder finds its three text views once, when it is created, and
 * loadDataToView rewrites all of them, so reused rows never keep an older record's values.
 */
package com.lanrivo.live.ui.Mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrivo.live.R;
import com.lanrivo.live.common.control.BaseAbsListAdapter;
import com.lanrivo.live.common.control.BaseViewHolder;
import com.lanrivo.live.ui.Mine.entity.RecordInpureEntity;
import com.lanrivo.live.utils.DateUtils;

/**
 *    desc : 充值记录
 */

public class ChargeInpureAdapter extends BaseAbsListAdapter<RecordInpureEntity.SrjlBean, ChargeInpureAdapter.PlatHolder>{

  public ChargeInpureAdapter(Context context){
    super(context);
  }

  @Override public PlatHolder onCreateViewHolder(int viewType){
    return new PlatHolder(View.inflate(context, R.layout.layout_adapter_record_balance, null), this);
  }

  class PlatHolder extends BaseViewHolder<RecordInpureEntity.SrjlBean> implements View.OnClickListener{
    TextView rmb = find(R.id.rmb);
    TextView xiuDou = find(R.id.xiuDou);
    TextView time = find(R.id.time);
    LinearLayout llTitle;

    public PlatHolder(View v, BaseAbsListAdapter adapter){
      super(v, adapter);
    }

    @Override public void loadDataToView(int position, RecordInpureEntity.SrjlBean chargeRecordEntity) {
      super.loadDataToView(position, chargeRecordEntity);
      // getTime() is formatted through DateUtils.getDateTimeYYMMDD. A record with xiudou 50 and
      // money 5 renders as "+50秀豆" and "+5元".
      time.setText(DateUtils.getDateTimeYYMMDD(chargeRecordEntity.getTime()));
      xiuDou.setText("+" + chargeRecordEntity.getXiudou() + "秀豆");
      rmb.setText("+" + chargeRecordEntity.getMoney() + "元");
    }

    @Override public void onClick(View v){
      switch (v.getId()) {
        default:
          break;
      }
    }
  }
}
