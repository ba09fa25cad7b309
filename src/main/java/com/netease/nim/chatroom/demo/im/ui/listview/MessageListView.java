/*
 * A ListView with the default styling removed. Each of the three constructors calls init, so the
 * styling holds however the view is created.
 */
package com.netease.nim.chatroom.demo.im.ui.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 消息列表：无分割线、透明选择背景
 */
public class MessageListView extends ListView {

    public MessageListView(Context context) {
        super(context);
        init();
    }

    public MessageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MessageListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // A null divider removes the lines between rows.
        setDivider(null);
        // Color 0 is transparent, so no solid fill shows behind rows while scrolling.
        setCacheColorHint(0);
        // A transparent selector hides the press and focus highlight on rows.
        setSelector(android.R.color.transparent);
    }
}
