/*
 * Renders follower entries of type FocusOnEntity.GzBean into layout_adapter_fans_item rows. Each
 * row shows a circular avatar loaded through GlideUtils, the nickname, a sex icon, a signature
 * with a fallback text, the level number and optional noble badges. The holder resolves its views
 * at construction, and loadDataToView fills them on each bind.
 */
package com.lanrivo.live.ui.Mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrivo.live.R;
import com.lanrivo.live.common.constant.IConstant;
import com.lanrivo.live.common.control.BaseAbsListAdapter;
import com.lanrivo.live.common.control.BaseViewHolder;
import com.lanrivo.live.ui.Mine.entity.FocusOnEntity;
import com.lanrivo.live.utils.GlideUtils;

public class FansAdapter extends BaseAbsListAdapter<FocusOnEntity.GzBean, FansAdapter.PlatHolder> {

  public FansAdapter(Context context) {
    super(context);
  }

  @Override
  public PlatHolder onCreateViewHolder(int viewType) {
    return new PlatHolder(View.inflate(context, R.layout.layout_adapter_fans_item, null), this);
  }

  class PlatHolder extends BaseViewHolder<FocusOnEntity.GzBean> implements View.OnClickListener {
    ImageView userPhoto = find(R.id.userPhoto);
    ImageView sex = find(R.id.sex);
    TextView userName = find(R.id.userName);
    TextView ivLevel = find(R.id.ivLevel);
    TextView des = find(R.id.des);
    ImageView nobleType = find(R.id.nobleType);
    ImageView ivAnchorBg = find(R.id.ivAnchorBg);

    public PlatHolder(View v, BaseAbsListAdapter adapter) {
      super(v, adapter);
    }

    @Override public void loadDataToView(int position, FocusOnEntity.GzBean fansRecord) {
      super.loadDataToView(position, fansRecord);

      GlideUtils.loadCircleImageView(context, fansRecord.getImgurl(), userPhoto);
      userName.setText(fansRecord.getNickname());
      // Only the exact string "0" selects the man drawable; any other value picks women.
      sex.setImageResource(fansRecord.getSex().equals("0") ? R.drawable.man : R.drawable.women);
      // An empty or null gxqm falls back to a fixed default sentence.
      des.setText(TextUtils.isEmpty(fansRecord.getGxqm()) ? "这家伙很懒，什么也没有留下！" : fansRecord.getGxqm());
      ivLevel.setText(fansRecord.getDengji() + "");

      // A nobleType of -1 hides both badge views. Any other value is used directly as an index
      // into IConstant.nobleTypePhotoBg and IConstant.nobleTypeList, so it must lie within those
      // arrays.
      if (fansRecord.getNobleType() != -1) {
        ivAnchorBg.setVisibility(View.VISIBLE);
        nobleType.setVisibility(View.VISIBLE);
        ivAnchorBg.setImageResource(IConstant.nobleTypePhotoBg[fansRecord.getNobleType()]);
        nobleType.setImageResource(IConstant.nobleTypeList[fansRecord.getNobleType()]);
      } else {
        nobleType.setVisibility(View.GONE);
        ivAnchorBg.setVisibility(View.GONE);
      }
    }

    @Override public void onClick(View v) {
      switch (v.getId()) {
      }
    }
  }
}
