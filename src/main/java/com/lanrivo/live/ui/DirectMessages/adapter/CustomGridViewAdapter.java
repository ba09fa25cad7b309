/*
 * Backs a grid of gift cells from a list of GiftEntity, showing at most eight entries. Row views
 * are reused through a ViewHolder stored in each view's tag.
 */
package com.lanrivo.live.ui.DirectMessages.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.lanrivo.live.R;
import com.lanrivo.live.ui.DirectMessages.entity.GiftEntity;

import java.util.List;

public class CustomGridViewAdapter extends BaseAdapter {
    private Context ctx;
    private List<GiftEntity> gift;
    private int index;

    public CustomGridViewAdapter(Context ctx, List<GiftEntity> gift,int index) {
        this.ctx = ctx;
        this.gift = gift;
        this.index=index;
    }

    /**
     * Clears the same list object passed to the constructor, so the caller's list is emptied too,
     * then refreshes the grid.
     */
    public void clearDatas(){
        gift.clear();
        notifyDataSetChanged();
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public int getCount() {
        if(gift==null){
            return 0;
        }
        // Caps the grid at eight cells: with 11 gifts the count is 8, and positions 8 to 10 are
        // never requested.
        if(gift.size()>8){
            return 8;
        } else
            return gift.size();
    }

    @Override
    public Object getItem(int i) {
        return gift.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder ;
        // A recycled view already carries its holder in the tag, so only a fresh view is inflated,
        // and it is inflated with no parent.
        if(view == null){
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(ctx).inflate(R.layout.aaa_item_grideview,null);
            view.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder)view.getTag();
        }
        GiftEntity giftEntity=gift.get(i);
        int type=giftEntity.getType();
        return view;
    }


    class ViewHolder {
        LinearLayout llShape;
    }
}
