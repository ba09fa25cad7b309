/*
 * Adapts one page of gift cells for a gift picker grid. Each cell shows name, cover and price,
 * plus optional lian and zhou badges, and the cell whose position equals index is highlighted and
 * enlarged. Names, covers and prices are looked up in constant arrays by each gift's type value,
 * not read from the Gift itself. setIndex only stores the new position, so the highlight moves on
 * the next notifyDataSetChanged or rebind.
 */
package com.lanrivo.live.ui.HomePage.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrivo.live.R;
import com.lanrivo.live.common.constant.IConstant;
import com.netease.nim.chatroom.demo.entertainment.constant.GiftConstant;
import com.netease.nim.chatroom.demo.entertainment.model.Gift;

import java.util.List;

/**
 * Description:	GridView适配器
 */

public class LiveGiftGridViewAdapter extends BaseAdapter {

    /**
     * The caller's list object itself, so clearDatas empties it for every other holder of that
     * same list.
     */
    private List<Gift> gift;
    private Context ctx;
    /**
     * Position of the selected cell within this page. Since at most 8 cells exist, a value outside
     * 0 to 7 highlights nothing.
     */
    private int index;
    /**
     * Titles compared against each gift's constant title; a match shows the lian badge.
     */
    private List<String> evenSendTitle;

    public LiveGiftGridViewAdapter(Context ctx, List<Gift> gift, int index, List<String> evenSendTitle) {
        this.ctx = ctx;
        this.gift = gift;
        this.index = index;
        this.evenSendTitle = evenSendTitle;
    }

    public void clearDatas() {
        gift.clear();
        notifyDataSetChanged();
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public int getCount() {
        if (gift == null) {
            return 0;
        }
        // Caps the page at 8 cells, so a list of 11 gifts shows only its first 8.
        if (gift.size()>8) {
            return 8;
        }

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
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(ctx).inflate(R.layout.aaa_item_grideview, null);
            holder.giftImage = (ImageView) view.findViewById(R.id.giftImage);
            holder.giftName = (TextView) view.findViewById(R.id.giftName);
            holder.root = (RelativeLayout) view.findViewById(R.id.root);
            holder.lian = (TextView) view.findViewById(R.id.lian);
            holder.zhou = (TextView) view.findViewById(R.id.zhou);
            holder.giftPrice = (TextView) view.findViewById(R.id.giftPrice);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        Gift gifts = gift.get(i);
        // The gift type's value indexes GiftConstant.titles, IConstant.giftImageCover and
        // GiftConstant.price, so those arrays must cover every type value in the list.
        holder.giftName.setText(GiftConstant.titles[gifts.getGiftType().getValue()]);


        // Any exception from setting the cover is caught and ignored, so the cell still receives
        // its price and badges.
        try {
            if (ctx != null) {
                holder.giftImage.setBackgroundResource(IConstant.giftImageCover[gifts.getGiftType().getValue()]);
            }
        } catch (Exception e) {
        }
        holder.giftPrice.setText(GiftConstant.price[gifts.getGiftType().getValue()] + "");
        if (evenSendTitle.contains(GiftConstant.titles[gifts.getGiftType().getValue()])) {
            holder.lian.setVisibility(View.VISIBLE);
        } else {
            holder.lian.setVisibility(View.GONE);
        }

        // The zhou badge appears only when IConstant.weekStarIdList contains this gift's type
        // value. An empty list hides it on every cell.
        if (IConstant.weekStarIdList.size() != 0) {
            if (IConstant.weekStarIdList.contains(gifts.getGiftType().getValue())) {
                holder.zhou.setVisibility(View.VISIBLE);
            } else {
                holder.zhou.setVisibility(View.GONE);
            }
        }else {
            holder.zhou.setVisibility(View.GONE);
        }

        // The selected cell gets the selected border and grows its image from 1 to 1.4 times its
        // size over 300 ms.
        if (index == i)
        {
            holder.root.setBackgroundResource(R.drawable.item_border_selected);

            ObjectAnimator scaleX = ObjectAnimator.ofFloat(holder.giftImage, "scaleX", 1f, 1.4f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(holder.giftImage, "scaleY", 1f, 1.4f);
            scaleX.setDuration(300);
            scaleY.setDuration(300);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setTarget(holder.giftImage);
            animatorSet.playTogether(scaleX, scaleY);
            animatorSet.start();

        } else {
            holder.root.setBackgroundResource(R.drawable.item_border);

            // Running a 1-to-1 scale on unselected cells resets the 1.4 scale left on a recycled
            // view that was selected before.
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(holder.giftImage, "scaleX", 1f, 1f).setDuration(200);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(holder.giftImage, "scaleY", 1f, 1f).setDuration(200);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setTarget(holder.giftImage);
            animatorSet.playTogether(scaleX, scaleY);
            animatorSet.start();
        }
        return view;
    }


    class ViewHolder {
        ImageView giftImage;
        TextView giftName;
        TextView lian;
        TextView zhou;
        TextView giftPrice;
        RelativeLayout root;
    }


}
