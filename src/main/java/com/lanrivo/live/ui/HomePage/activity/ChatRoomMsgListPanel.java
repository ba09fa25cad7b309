/*
 * Shows chat-room messages in a list capped at 500 entries. Incoming messages and the viewer's own
 * sent messages both go through add, which drops the oldest entry when the list is full and then
 * scrolls to the last row. Touching the list asks the container's proxy to collapse the input
 * panel.
 */
package com.lanrivo.live.ui.HomePage.activity;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.lanrivo.live.R;
import com.lanrivo.live.ui.HomePage.adapter.ChatRoomMsgAdapter;
import com.netease.nim.chatroom.demo.entertainment.ui.MessageListViewEx;
import com.netease.nim.chatroom.demo.im.session.Container;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 直播间聊天消息列表：自己发出的和收到的文本消息，最新的在底部
 */
public class ChatRoomMsgListPanel {
    private static final int MESSAGE_CAPACITY = 500;

    private final Container container;
    private final MessageListViewEx messageListView;
    private final ChatRoomMsgAdapter adapter;

    @SuppressLint("ClickableViewAccessibility")
    public ChatRoomMsgListPanel(Container container, View rootView) {
        this.container = container;
        adapter = new ChatRoomMsgAdapter(container.activity);
        messageListView = (MessageListViewEx) rootView.findViewById(R.id.messageListView);
        messageListView.setAdapter(adapter);
        // 触摸消息列表时收起输入区
        messageListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ChatRoomMsgListPanel.this.container.proxy.shouldCollapseInputPanel();
                }
                // Returns false so the list still receives the touch and scrolls as usual.
                return false;
            }
        });
    }

    public void onResume() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Never consumes a back press, so the caller goes on with its own handling.
     */
    public boolean onBackPressed() {
        return false;
    }

    public void onIncomingMessage(ChatRoomMessage message) {
        add(message);
    }

    // 发送消息后，本地显示
    public void onMsgSend(IMMessage message) {
        // The cast requires the sent message to be a ChatRoomMessage; any other IMMessage throws
        // ClassCastException.
        add((ChatRoomMessage) message);
    }

    private void add(ChatRoomMessage message) {
        // At capacity the first, oldest item is removed before adding, so the list never grows
        // past 500: the 501st message pushes out the 1st.
        if (adapter.getDatas().size() >= MESSAGE_CAPACITY) {
            adapter.getDatas().remove(0);
        }
        adapter.addItem(message);
        // The scroll is posted so it runs after the list has taken in the new row; selecting count
        // − 1 keeps the newest message in view.
        messageListView.post(new Runnable() {
            @Override
            public void run() {
                messageListView.setSelection(adapter.getCount() - 1);
            }
        });
    }
}
