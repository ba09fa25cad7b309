/*
 * Pages full-size photos from a list of Image entries, building one zoomable PhotoView per page,
 * loaded from the image's file path with the disk cache off. A tap on a page reports that page's
 * position and Image to the listener set by setOnItemClickListener.
 */
package com.lanrivo.live.album;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.chrisbanes.photoview.PhotoView;

import java.io.File;
import java.util.List;

public class ImageSelectorPagerAdapter extends PagerAdapter {

    private OnItemClickListener mListener;

    private Context mContext;
    List<Image> mImgList;

    public ImageSelectorPagerAdapter(Context context, List<Image> image) {
        mContext = context;
        mImgList = image;
    }

    /**
     * 展示图片数量
     */
    @Override
    public int getCount() {
        // A null list shows no pages.
        return mImgList == null ? 0 : mImgList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView view = new PhotoView(container.getContext());
        // The Image and position are captured here, so the tap handler reports the page it was
        // built for.
        final Image mImage = mImgList.get(position);
        Glide.with(mContext).load(new File(mImage.getPath())).diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(view);
        //点击大图选择
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onItemClick(position, mImage);
                }
            }
        });
        // The view is both added to the container and returned as the page key, which
        // isViewFromObject compares by identity.
        container.addView(view);
        return view;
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
        void onItemClick(int position, Image image);
    }

}
