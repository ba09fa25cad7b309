/*
 * A HorizontalScrollView that adds no behaviour of its own. It has only the constructor that
 * layout inflation uses.
 */
package com.netease.nim.chatroom.demo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * 横向列表：内容可左右滑动
 */
public class HorizontalListView extends HorizontalScrollView {

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
