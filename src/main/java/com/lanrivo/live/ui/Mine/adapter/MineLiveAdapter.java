/*
 * Displays HomePagerEntity items as live-preview tiles from layout_headerview_live. The
 * constructor computes a tile width once from the screen size. Each bind makes the live container
 * visible, sizes it through LiveUtils.showImage with that width, and loads a rounded image.
 */
package com.lanrivo.live.ui.Mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lanrivo.live.R;
import com.lanrivo.live.common.control.BaseAbsListAdapter;
import com.lanrivo.live.common.control.BaseViewHolder;
import com.lanrivo.live.ui.HomePage.entity.HomePagerEntity;
import com.lanrivo.live.utils.GlideUtils;
import com.lanrivo.live.utils.LiveUtils;

public class MineLiveAdapter extends BaseAbsListAdapter<HomePagerEntity, MineLiveAdapter.PlatHolder> {
  private int type;
  private int margin = 16;
  private int minWidth = 0;
  private int weight;

  public MineLiveAdapter(Context context) {
    super(context);
    // minWidth works out to (screen width - 4 × margin) / 2. With getScreenWeight returning 1080
    // and margin 24, weight is 1152 and minWidth is (1152 - 168) / 2 = 492. The field's initial
    // margin of 16 is always replaced here.
    margin = LiveUtils.dip2px(context, 8);
    weight = LiveUtils.getScreenWeight(context) + margin * 3;
    minWidth = (weight - margin * 7) / 2;
  }

  @Override
  public PlatHolder onCreateViewHolder(int viewType) {
    return new PlatHolder(View.inflate(context, R.layout.layout_headerview_live, null), this);
  }

  class PlatHolder extends BaseViewHolder<HomePagerEntity> implements View.OnClickListener {

    LinearLayout live = find(R.id.live);
    RelativeLayout liveRl = find(R.id.liveRl);
    ImageView livePhoto = find(R.id.livePhoto);

    public PlatHolder(View v, BaseAbsListAdapter adapter) {
      super(v, adapter);
    }

    @Override public void loadDataToView(int position, HomePagerEntity homePagerEntity) {
      super.loadDataToView(position, homePagerEntity);
      live.setVisibility(View.VISIBLE);
      LiveUtils.showImage(liveRl, livePhoto, minWidth);
      // The image address is a fixed literal rather than a field of homePagerEntity, so every tile
      // loads the same picture, with a corner value of 20.
      GlideUtils.loadImageRoude(context, "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1551871454238&di=577fb6e3117c5ac69b6605d797271f0d&imgtype=0&src=http%3A%2F%2Ffile002.gao7.com%2Fg2%2FM00%2F6E%2FC6%2FEicAAFjeB_KAST6GAAWLw4ISe3o273.png%3Fw%3D341%26h%3D437", livePhoto, 20);
    }

    @Override public void onClick(View v) {
      switch (v.getId()) {
      }
    }
  }
}
