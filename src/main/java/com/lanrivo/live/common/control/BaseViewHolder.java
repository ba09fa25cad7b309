/*
 * Holds one row's root view and the last bound position and item. Subclasses call find for child
 * views and extend loadDataToView, calling super so position and data stay current.
 */
package com.lanrivo.live.common.control;

import android.view.View;

/**
 * BaseAbsListAdapter的ViewHolder：find查找子View，loadDataToView显示一行数据
 */
public class BaseViewHolder<T> {
    public final View itemView;
    protected int position;
    protected T data;

    public BaseViewHolder(View itemView, BaseAbsListAdapter adapter) {
        this.itemView = itemView;
    }

    @SuppressWarnings("unchecked")
    protected <V extends View> V find(int id) {
        return (V) itemView.findViewById(id);
    }

    public void loadDataToView(int position, T data) {
        this.position = position;
        this.data = data;
    }
}
