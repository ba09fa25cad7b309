/*
 * Binds VideoEntity.VideoBean items into cells that show a cover image, a round author photo and a
 * like count. Each cover is sized from the screen width so that two fit side by side. Each image
 * view's tag holds the URL last loaded into it.
 */
package com.lanrivo.live.ui.DirectMessages.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrivo.live.R;
import com.lanrivo.live.common.control.BaseAbsListAdapter;
import com.lanrivo.live.common.control.BaseViewHolder;
import com.lanrivo.live.ui.DirectMessages.entity.VideoEntity;
import com.lanrivo.live.utils.DensityUtil;
import com.lanrivo.live.utils.GlideUtils;
import com.lanrivo.live.utils.WindowUtil;

public class VideoAdapter extends BaseAbsListAdapter<VideoEntity.VideoBean, VideoAdapter.PlatHolder> {

    public VideoAdapter (Context context) {
        super(context);
    }

    @Override
    public PlatHolder onCreateViewHolder(int viewType) {
        return new PlatHolder(View.inflate(context, R.layout.layout_adapter_video_item, null), this);
    }

    class PlatHolder extends BaseViewHolder<VideoEntity.VideoBean> {

        ImageView mNearbyImg;
        ImageView userPhoto;
        TextView pariseNum;

        public PlatHolder(View itemView, BaseAbsListAdapter adapter) {
            super(itemView, adapter);
            mNearbyImg=find(R.id.nearby_img);
            userPhoto=find(R.id.userPhoto);
            pariseNum=find(R.id.pariseNum);
        }

        @Override
        public void loadDataToView(int position, VideoEntity.VideoBean data) {
            super.loadDataToView(position, data);
            ViewGroup.LayoutParams params = mNearbyImg.getLayoutParams();
            // The width is half of the screen width after 2dp is removed, and the height is 7/5 of
            // that width. On a 1080px screen where 2dp converts to 6px, the width is (1080 - 6) /
            // 2 = 537 and the height is 537 * 7 / 5 = 751 after integer division.
            params.width = (WindowUtil.getScreenWidth(context) - DensityUtil.dip2px(context, 2)) / 2;
            params.height = params.width * 7 / 5;
            mNearbyImg.setLayoutParams(params);

            // When a recycled cell already shows this URL, the load is skipped. Otherwise the tag
            // is cleared during the load and set to the new URL afterwards.
            if (!data.getCoverImgUrl().equals(mNearbyImg.getTag())) {
                mNearbyImg.setTag(null);
                GlideUtils.loadImageView(context, data.getCoverImgUrl(), mNearbyImg);
                mNearbyImg.setTag(data.getCoverImgUrl());
            }

            if (!data.getAuthorImgUrl().equals(userPhoto.getTag())) {
                userPhoto.setTag(null);
                GlideUtils.loadCircleImageView(context, data.getAuthorImgUrl(), userPhoto);
                userPhoto.setTag(data.getAuthorImgUrl());
            }

            // The count is shown followed by a fixed suffix.
            pariseNum.setText(data.getLikeCount()+"赞");
        }
    }


}
