/*
 * Shows a ListView of gift tasks, one row per TaskEntity, each with a gift image, name, price and
 * a FloatAddView counter. The counter writes its value straight back into the matching TaskEntity,
 * so getData returns the same list carrying the chosen gift counts. Image, name and price come
 * from constant arrays indexed by row position, so the list must not be longer than those arrays.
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
import com.lanrivo.live.ui.HomePage.view.FloatAddView;
import com.netease.nim.chatroom.demo.entertainment.constant.GiftConstant;
import com.netease.nim.chatroom.demo.entertainment.entity.TaskEntity;

import java.util.List;

public class AuthorTaskAdapter extends BaseAdapter {
    private List<TaskEntity> list;
    private LayoutInflater inflater;
    private Context mContext;

    public AuthorTaskAdapter(Context context, List<TaskEntity> data) {
        mContext = context;
        list = data;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_adapter_task_item, null);
            holder = new ViewHolder();
            holder.giftName = (TextView) convertView.findViewById(R.id.giftName);
            holder.giftImage = (ImageView) convertView.findViewById(R.id.giftImage);
            holder.floatAddView = (FloatAddView) convertView.findViewById(R.id.floatAddView);
            holder.giftPrice = (TextView) convertView.findViewById(R.id.giftPrice);
            // The counter's listener is created only once per inflated view, so it finds its row
            // through this tag. The tag is refreshed on reuse below, so that edits go to the row
            // currently shown.
            holder.floatAddView.setTag(Integer.valueOf(position));
            holder.floatAddView.setOnValueChangeListener(new MyValueChangeListener(holder));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            holder.floatAddView.setTag(Integer.valueOf(position));
        }
        // The counter shows the count stored in the entity, so values survive scrolling.
        holder.floatAddView.setValueText(list.get(position).getGiftNum());
        // Looked up by position, not from the entity: row i always shows the i-th entry of each
        // constant array.
        holder.giftImage.setBackgroundResource(IConstant.giftImageCover[position]);
        holder.giftName.setText(GiftConstant.titles[position]);
        holder.giftPrice.setText(GiftConstant.price[position] + "");
        return convertView;
    }

    public class ViewHolder {
        TextView giftName;
        ImageView giftImage;
        FloatAddView floatAddView;
        TextView giftPrice;
    }

    private class MyValueChangeListener implements FloatAddView.IValueChangeListener {
        private ViewHolder holder;

        public MyValueChangeListener(ViewHolder holder) {
            this.holder = holder;

        }

        @Override
        public void onValueChanged(int value) {
            // Reads the current row from the tag set in getView. For a view reused from row 0 for
            // row 5, the tag is 5, so the count is written to list.get(5).
            int position=(int)holder.floatAddView.getTag();
            list.get(position).setGiftNum(value);
        }

        @Override
        public void onHighLimit(int value) {
        }

        @Override
        public void onLowLimit(int value) {
        }
    }

    /**
     * Returns the list passed to the constructor itself, including the counts edited through the
     * rows.
     */
    public List<TaskEntity> getData(){
        return list;
    }

}
