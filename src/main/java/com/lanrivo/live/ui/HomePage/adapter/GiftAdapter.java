/*
 * Supplies gift rows to an Android list view, each row showing a gift's title, image and count.
 * Rows come either from the built-in gift constants or from a caller's list. getView recycles row
 * views by keeping their child views in a holder stored as the view's tag.
 */
package com.lanrivo.live.ui.HomePage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrivo.live.R;
import com.lanrivo.live.common.constant.IConstant;
import com.lanrivo.live.utils.GlideUtils;
import com.netease.nim.chatroom.demo.entertainment.constant.GiftConstant;
import com.netease.nim.chatroom.demo.entertainment.constant.GiftType;
import com.netease.nim.chatroom.demo.entertainment.model.Gift;

import java.util.ArrayList;
import java.util.List;

public class GiftAdapter extends BaseAdapter {

    private List<Gift> gifts;

    private LayoutInflater inflater;

    /**
     * Builds one Gift for each entry of GiftConstant.images. Index i is paired with the gift type
     * of value i, the i-th title and the i-th cover image, and each gift gets a count of 1, so
     * titles and giftImageCover must be at least as long as images.
     */
    public GiftAdapter(Context context) {
        gifts = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        for (int i = 0; i < GiftConstant.images.length; i++) {
            gifts.add(new Gift(GiftType.typeOfValue(i), GiftConstant.titles[i], 1,IConstant.giftImageCover[i]));
        }
    }

    public GiftAdapter(List<Gift> gifts, Context context) {
        this.gifts = gifts;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        // A null list from the second constructor gives an empty list instead of an exception
        // here.
        return gifts != null ? gifts.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return gifts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row is inflated and its children are looked up once; a recycled row reuses the
        // holder stored in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.gift_item, null);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            holder.count = (TextView) convertView.findViewById(R.id.count);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.title.setText(gifts.get(position).getTitle());
        GlideUtils.loadImageView(gifts.get(position).getImageId(), holder.image);
        holder.count.setText(gifts.get(position).getCount() + "");
        return convertView;
    }

}
