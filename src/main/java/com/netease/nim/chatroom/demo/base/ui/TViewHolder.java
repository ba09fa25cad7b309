/*
 * Subclasses supply only these three hooks. The base class holds no state and does no inflation
 * itself.
 */
package com.netease.nim.chatroom.demo.base.ui;

/**
 * 列表行的ViewHolder：getResId给出布局，inflate查找子View，refresh显示一项数据
 */
public abstract class TViewHolder {

    protected abstract int getResId();

    protected abstract void inflate();

    protected abstract void refresh(Object item);
}
