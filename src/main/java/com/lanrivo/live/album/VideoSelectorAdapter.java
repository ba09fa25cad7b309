/*
 * Fills each grid cell's image by loading the Video's local file path through Glide.
 * BaseQuickAdapter calls convert for each item it binds, including recycled cells.
 */
package com.lanrivo.live.album;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrivo.live.R;

import java.io.File;
import java.util.List;

/**
 * 视频网格：每格显示视频第一帧。列表由调用方持有，原地改后 notifyDataSetChanged 即可。
 */
public class VideoSelectorAdapter extends BaseQuickAdapter<Video, BaseViewHolder> {

    public VideoSelectorAdapter(List<Video> data) {
        super(R.layout.adapter_video_selector_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Video item) {
        ImageView ivImage = helper.getView(R.id.iv_image);
        // Each bind starts a new Glide load into the same ImageView, which replaces any earlier
        // load for a recycled cell. The placeholder shows until the frame is decoded.
        Glide.with(ivImage.getContext()).load(new File(item.getPath())).placeholder(R.drawable.article_empty).into(ivImage);
    }
}
