/*
 * List adapter that shows each string as one tag view inflated from the tag item layout, with the
 * position also used as the item id. Data comes in only through onlyAddAll, which replaces the
 * whole list and notifies observers.
 */
package com.lanrivo.live.ui.Lobby.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanrivo.live.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 大厅头部的话题标签（FlowTagLayout 的 adapter）
 */
public class FrameLayoutAdapter extends BaseAdapter {

    private final Context mContext;
    /**
     * Owned by the adapter: callers' elements are copied in, so later changes to the caller's list
     * don't show.
     */
    private final List<String> mDataList = new ArrayList<>();

    public FrameLayoutAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public String getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when one is given, so a new tag is not inflated for every row; the
        // text is always rebound.
        View view = convertView != null ? convertView : View.inflate(mContext, R.layout.layout_lobby_tag_item, null);
        ((TextView) view.findViewById(R.id.tvTag)).setText(mDataList.get(position));
        return view;
    }

    /**
     * 用新的标签替换全部旧标签
     */
    public void onlyAddAll(List<String> datas) {
        mDataList.clear();
        // A null argument just clears all tags.
        if (datas != null) {
            mDataList.addAll(datas);
        }
        notifyDataSetChanged();
    }
}
