/*
 * Builds a two-column level table from a list of Integer items; this holder never reads the
 * Integer values, so each row's text depends only on its position. Position 0 is a bold header,
 * and row n shows "V"+n beside IConstant.userValue[n - 1]. The list should therefore hold at most
 * userValue.length + 1 entries.
 */
package com.lanrivo.live.ui.Mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.lanrivo.live.R;
import com.lanrivo.live.common.constant.IConstant;
import com.lanrivo.live.common.control.BaseAbsListAdapter;
import com.lanrivo.live.common.control.BaseViewHolder;

public class LevelExplainAdapter extends BaseAbsListAdapter<Integer, LevelExplainAdapter.PlatHolder>{

  public LevelExplainAdapter(Context context){
    super(context);
  }

  @Override public PlatHolder onCreateViewHolder(int viewType){
    return new PlatHolder(View.inflate(context, R.layout.layout_adapter_levelexplain_item, null), this);
  }

  class PlatHolder extends BaseViewHolder<Integer> implements View.OnClickListener{
    TextView value = find(R.id.value);
    TextView userLevel = find(R.id.userLevel);

    public PlatHolder(View v, BaseAbsListAdapter adapter){
      super(v, adapter);
    }

    @Override public void loadDataToView(int position, Integer integer) {
      super.loadDataToView(position, integer);
      // the first row is the table header
      if (position == 0) {
        userLevel.setTextColor(Color.parseColor("#333333"));
        value.setTextColor(Color.parseColor("#333333"));
        userLevel.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        value.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        userLevel.setText("用户等级");
        value.setText("秀豆贡献值");
      } else {
        userLevel.setTextColor(Color.parseColor("#686868"));
        value.setTextColor(Color.parseColor("#686868"));
        userLevel.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        value.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        userLevel.setText("V" + position);
        // For position 3 this shows "V3" beside userValue[2]. Header and body rows each set color,
        // typeface and text, because a recycled header view can be rebound as a body row and vice
        // versa.
        value.setText(IConstant.userValue[position - 1]);
      }
      // Odd positions get a white background and even ones get userlevel_bg, including the header
      // at position 0, which gives alternating stripes.
      if (position % 2 == 1) {
        userLevel.setBackgroundResource(R.color.white);
        value.setBackgroundResource(R.color.white);
      } else {
        userLevel.setBackgroundResource(R.drawable.userlevel_bg);
        value.setBackgroundResource(R.drawable.userlevel_bg);
      }
    }

    @Override public void onClick(View v){
      switch (v.getId()) {
      }
    }
  }
}
