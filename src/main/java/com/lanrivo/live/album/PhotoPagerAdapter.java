/*
 * Pages through a list of Content entries, building a zoomable PhotoView for image entries and a
 * video preview layout with a play button for any other type. Both kinds load the entry's image
 * URL through GlideUtils, and only when it is non-empty. Taps on the photo or on the video overlay
 * go to the no-argument listener, while the play button opens SingleVideoPreviewActicity_ with the
 * entry's video URL. The Context given to the constructor must be an Activity, since it is cast
 * and later used to inflate the video page and launch the preview.
 */
package com.lanrivo.live.album;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lanrivo.live.R;
import com.lanrivo.live.application.LiveApplication;
import com.lanrivo.live.utils.GlideUtils;
import com.lanrivo.live.utils.StringUtil;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

public class PhotoPagerAdapter extends PagerAdapter {

    private OnItemClickListener mListener;
    List<Content> contentList;
    private Activity context;
    public PhotoPagerAdapter(Context context, List<Content> contentList) {
        this.contentList = contentList;
        // A Context that is not an Activity throws ClassCastException here.
        this.context = (Activity)context;
    }

    /**
     * 展示图片数量
     */
    @Override
    public int getCount() {
        // The list must be non-null.
        return contentList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Any type other than CONTENT_TYPE_IMAGE is shown as a video preview.
        if(contentList.get(position).getType() == Content.CONTENT_TYPE_IMAGE){
            PhotoView view = new PhotoView(container.getContext());
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            if (!StringUtil.isEmpty(contentList.get(position).getImgUrl())) {
                // Loads through the application context rather than the Activity.
                GlideUtils.loadImageView(LiveApplication.appContext, contentList.get(position).getImgUrl(), view);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onItemClick();
                    }
                }
            });
            // 消费长按事件
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View arg0) {
                    return true;
                }
            });
            container.addView(view);
            return view;
        }else{
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, so layout params on the layout's root are not applied.
            View view =inflater.inflate(R.layout.layout_item_edit_article_video_preview,null,false);
            ImageView imageview = (ImageView) view.findViewById(R.id.iv_image);
            FrameLayout fl = (FrameLayout) view.findViewById(R.id.fl_control);
            ImageView player = (ImageView) view.findViewById(R.id.iv_player);
            // 0x66000000 is black at about 40% opacity (0x66 is 102 of 255), dimming the cover
            // image under the controls.
            fl.setBackgroundColor(0x66000000);
            if (!StringUtil.isEmpty(contentList.get(position).getImgUrl())) {
                GlideUtils.loadImageView(LiveApplication.appContext, contentList.get(position).getImgUrl(), imageview);
            }
            // Tapping the overlay behaves like tapping a photo page.
            fl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onItemClick();
                    }
                }
            });
            player.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is captured when the page is built, so the button plays that
                    // entry's video.
                    SingleVideoPreviewActicity_.launch(context,contentList.get(position).getVideoUrl());
                }
            });
            container.addView(view);
            return view;
        }
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
    public void setOnItemClickListener(OnItemClickListener l) {
        mListener = l;
    }

    /**
     * 判断对象是否是要展现的视图
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public interface OnItemClickListener {
        /**
         * Carries no position, so the listener cannot tell which page was tapped.
         */
        void onItemClick();
    }

}
