/*
 * Keeps its own copy of the rows. setItems, addItems, addItem and clearItems change that copy and
 * refresh the view. getView reuses a row's holder through the view tag. A subclass supplies only
 * onCreateViewHolder, and the holder's loadDataToView does the binding for each position.
 */
package com.lanrivo.live.common.control;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView/GridView的通用适配器：子类只创建ViewHolder，数据由holder的loadDataToView显示
 */
public abstract class BaseAbsListAdapter<T, VH extends BaseViewHolder<T>> extends BaseAdapter {
    protected Context context;
    /**
     * setItems copies elements instead of keeping the caller's list. getDatas, however, returns
     * this live list, so edits made through it need notifyDataSetChanged.
     */
    private final List<T> datas = new ArrayList<>();

    public BaseAbsListAdapter(Context context) {
        this.context = context;
    }

    public abstract VH onCreateViewHolder(int viewType);

    public List<T> getDatas() {
        return datas;
    }

    /**
     * A null argument still clears the rows.
     */
    public void setItems(List<T> items) {
        datas.clear();
        if (items != null) {
            datas.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void addItems(List<T> items) {
        if (items != null) {
            datas.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void addItem(T item) {
        datas.add(item);
        notifyDataSetChanged();
    }

    public void clearItems() {
        datas.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        VH holder;
        if (convertView == null) {
            // A holder is created only when no recycled row is offered, and its itemView is tagged
            // so a later convertView returns the same holder. viewType comes from getItemViewType,
            // which BaseAdapter reports as 0 unless overridden.
            holder = onCreateViewHolder(getItemViewType(position));
            convertView = holder.itemView;
            convertView.setTag(holder);
        } else {
            holder = (VH) convertView.getTag();
        }
        holder.loadDataToView(position, getItem(position));
        return convertView;
    }
}
