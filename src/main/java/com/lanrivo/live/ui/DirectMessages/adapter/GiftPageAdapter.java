/*
 * Pager adapter whose pages are ready-made views supplied through setData. Each page's key object
 * is the view itself, which is why isViewFromObject compares identity.
 */
package com.lanrivo.live.ui.DirectMessages.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class GiftPageAdapter extends PagerAdapter {

    private List<View> imageViewList;

    /**
     * setData must have run before the pager asks for the count.
     */
    @Override
    public int getCount(){
        return imageViewList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View view = imageViewList.get(position);
        // An exception from addView is swallowed, and the view is still returned as the page key.
        try {
            container.addView(view);
        } catch (Exception e) {

        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view==o;
    }

    public void setData(List<View> imageViewList) {
        this.imageViewList=imageViewList;
        notifyDataSetChanged();
    }
    public void clearItems() {
        imageViewList.clear();
        notifyDataSetChanged();
    }
}
