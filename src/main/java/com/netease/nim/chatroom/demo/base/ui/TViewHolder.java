package com.netease.nim.chatroom.demo.base.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * 列表行的ViewHolder：getResId给出布局，inflate查找子View，refresh显示一项数据
 */
public abstract class TViewHolder {
    protected Context context;
    protected View view;

    protected abstract int getResId();

    protected abstract void inflate();

    protected abstract void refresh(Object item);

    public View getView(LayoutInflater inflater) {
        context = inflater.getContext();
        view = inflater.inflate(getResId(), null);
        inflate();
        return view;
    }

    protected <T extends View> T findView(int resId) {
        return (T) view.findViewById(resId);
    }
}
