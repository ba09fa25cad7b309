/*
 * A fallback row that uses the text item layout. inflate and refresh do nothing, so the layout
 * shows its default content whatever the item is.
 */
package com.netease.nim.chatroom.demo.im.session.viewholder;

import com.netease.nim.chatroom.demo.R;
import com.netease.nim.chatroom.demo.base.ui.TViewHolder;

/**
 * 未知类型的消息：不显示内容
 */
public class MsgViewHolderUnknown extends TViewHolder {
    @Override
    protected int getResId() {
        return R.layout.message_item_text;
    }

    @Override
    protected void inflate() {
    }

    @Override
    protected void refresh(Object item) {
    }
}
