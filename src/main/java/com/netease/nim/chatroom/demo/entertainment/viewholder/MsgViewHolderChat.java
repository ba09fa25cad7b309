/*
 * Is the view holder returned for text messages by ChatRoomMsgViewHolderFactory. It supplies the
 * message_item_text layout id and declares fields for the sender name, message body, user level
 * and two container layouts.
 */
package com.netease.nim.chatroom.demo.entertainment.viewholder;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.chatroom.demo.R;
import com.netease.nim.chatroom.demo.base.ui.TViewHolder;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

public class MsgViewHolderChat extends TViewHolder {

    private TextView nameText;

    private TextView bodyText;

    private ChatRoomMessage message;

    private LinearLayout llName;

    private LinearLayout llBg;

    private TextView userLevel;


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

    public void setNameTextView() {

    }
}
