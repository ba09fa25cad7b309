/*
 * Pages through a fixed list of prebuilt views, adding a position's view when the pager asks for
 * it and removing it when the pager drops it. The list is read live, so after changing it the
 * caller must call notifyDataSetChanged, as PagerAdapter requires.
 */
package com.lanrivo.live.ui.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 小视频竖向翻页的适配器：每页是事先建好的一个View，列表里的下标就是页码
 */
public class DouYinAdapter extends PagerAdapter {

    private List<View> mViews;

    public DouYinAdapter(List<View> views) {
        this.mViews = views;
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViews.get(position);
        // A view still attached to another parent is detached first, because addView throws if the
        // view already has a parent.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
