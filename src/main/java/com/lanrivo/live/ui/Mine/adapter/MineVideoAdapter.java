/*
 * Displays VideoEntity.VideoBean items as video tiles from layout_headerview_video, using the same
 * width calculation as MineLiveAdapter. Each bind makes the video container visible and sizes
 * videoRl and videoPhoto through LiveUtils.showImage. It then writes the creation date, play count
 * and cover image from the bean.
 */
package com.lanrivo.live.ui.Mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrivo.live.R;
import com.lanrivo.live.common.control.BaseAbsListAdapter;
import com.lanrivo.live.common.control.BaseViewHolder;
import com.lanrivo.live.ui.DirectMessages.entity.VideoEntity;
import com.lanrivo.live.utils.DateUtils;
import com.lanrivo.live.utils.GlideUtils;
import com.lanrivo.live.utils.LiveUtils;

public class MineVideoAdapter extends BaseAbsListAdapter<VideoEntity.VideoBean, MineVideoAdapter.PlatHolder>{
  private int type;
  private int margin = 16;
  private int minWidth = 0;
  private int weight;

  public MineVideoAdapter(Context context){
    super(context);
    margin = LiveUtils.dip2px(context, 8);
    // With margin 24 and a screen of 1080, weight is 1152 and minWidth is (1152 - 168) / 2 = 492,
    // which equals (screen - 4 × margin) / 2.
    weight = LiveUtils.getScreenWeight(context) + margin * 3;
    minWidth = (weight - margin * 7) / 2;
  }

  @Override public PlatHolder onCreateViewHolder(int viewType){
    return new PlatHolder(View.inflate(context, R.layout.layout_headerview_video, null), this);
  }

  class PlatHolder extends BaseViewHolder<VideoEntity.VideoBean> implements View.OnClickListener{
    LinearLayout video = find(R.id.video);
    RelativeLayout videoRl = find(R.id.videoRl);
    ImageView videoPhoto = find(R.id.videoPhoto);
    TextView videoTime = find(R.id.videoTime);
    TextView videoLookNum = find(R.id.videoLookNum);

    public PlatHolder(View v, BaseAbsListAdapter adapter){
      super(v, adapter);
    }

    @Override public void loadDataToView(int position, VideoEntity.VideoBean videoBean) {
      super.loadDataToView(position, videoBean);
      video.setVisibility(View.VISIBLE);
      LiveUtils.showImage(videoRl, videoPhoto, minWidth);
      // getCreatTime is formatted by DateUtils.getDateTimeYYMMDD, and getPlayCount becomes text by
      // concatenation. The cover from getCoverImgUrl loads with a corner value of 20.
      videoTime.setText(DateUtils.getDateTimeYYMMDD(videoBean.getCreatTime()));
      videoLookNum.setText(videoBean.getPlayCount() + "");
      GlideUtils.loadImageRoude(context, videoBean.getCoverImgUrl(), videoPhoto, 20);
    }

    @Override public void onClick(View v){
      switch (v.getId()) {
      }
    }
  }
}
