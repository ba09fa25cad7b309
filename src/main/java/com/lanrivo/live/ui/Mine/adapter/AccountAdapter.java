/*
 * Binds a list of AccountEntity.CzListBean items into rows inflated from
 * layout_adapter_account_item, with one PlatHolder per row. The base adapter calls
 * onCreateViewHolder for new rows and loadDataToView for each bind. The holder shows the xiudou
 * count, a "￥" price, an optional retMsg line, and a tip that appears only on the final row.
 */
package com.lanrivo.live.ui.Mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanrivo.live.R;
import com.lanrivo.live.common.control.BaseAbsListAdapter;
import com.lanrivo.live.common.control.BaseViewHolder;
import com.lanrivo.live.ui.Mine.entity.AccountEntity;

public class AccountAdapter extends BaseAbsListAdapter<AccountEntity.CzListBean, AccountAdapter.PlatHolder>{

  public AccountAdapter(Context context){
    super(context);
  }

  @Override public PlatHolder onCreateViewHolder(int viewType){
    return new PlatHolder(View.inflate(context, R.layout.layout_adapter_account_item, null), this);
  }

  class PlatHolder extends BaseViewHolder<AccountEntity.CzListBean> implements View.OnClickListener{
    TextView tvNum = find(R.id.tvNum);
    TextView giving = find(R.id.giving);
    TextView rmb = find(R.id.rmb);
    TextView tip = find(R.id.tip);

    public PlatHolder(View v, BaseAbsListAdapter adapter){
      super(v, adapter);
    }

    @Override public void loadDataToView(int position, AccountEntity.CzListBean fansRecord) {
      super.loadDataToView(position, fansRecord);
      tvNum.setText(fansRecord.getXiudou() + "");
      rmb.setText("￥" + fansRecord.getMoney());
      // An empty or null retMsg hides the giving line. Visibility is set in both branches because
      // a recycled row may still carry the previous item's state.
      if (TextUtils.isEmpty(fansRecord.getRetMsg())) {
        giving.setVisibility(View.GONE);
      } else {
        giving.setVisibility(View.VISIBLE);
        giving.setText(fansRecord.getRetMsg());
      }

      // the tip is shown only below the last item
      if (position == AccountAdapter.this.getCount() - 1) {
        tip.setVisibility(View.VISIBLE);
      } else {
        tip.setVisibility(View.GONE);
      }
    }

    @Override public void onClick(View v){
      switch (v.getId()) {
      }
    }
  }
}
