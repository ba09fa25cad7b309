/*
 * Drives the text input bar of a session. It shows the bar and notifies the host through
 * container.proxy. It builds a chat-room or regular text message depending on the session type,
 * and sends it through the proxy. reload swaps in a new container and config without touching the
 * views. With a null root view, every view step is skipped, but the proxy calls still run.
 */
package com.netease.nim.chatroom.demo.im.session.input;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.netease.nim.chatroom.demo.R;
import com.netease.nim.chatroom.demo.im.session.Container;
import com.netease.nim.chatroom.demo.im.session.actions.BaseAction;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

/**
 * 底部文本输入面板：输入栏 textMessageLayout、输入框 editTextMessage；
 * 发送的文本交给 container.proxy.sendMessage
 */
public class InputPanel {
    private Container container;
    private InputConfig inputConfig;
    private final List<BaseAction> actions;
    private final View textMessageLayout;
    private final EditText messageEditText;

    public InputPanel(Container container, View view, List<BaseAction> actions, InputConfig inputConfig) {
        this.container = container;
        this.actions = actions;
        this.inputConfig = inputConfig;
        // A null root leaves both views null. Later methods check for that instead of failing.
        textMessageLayout = view == null ? null : view.findViewById(R.id.textMessageLayout);
        messageEditText = view == null ? null : (EditText) view.findViewById(R.id.editTextMessage);
    }

    /**
     * Only later calls see the new container. Messages already sent are unaffected.
     */
    public void reload(Container container, InputConfig inputConfig) {
        this.container = container;
        this.inputConfig = inputConfig;
    }

    // 隐藏输入栏
    public void hideInputPanel() {
        if (textMessageLayout != null) {
            textMessageLayout.setVisibility(View.GONE);
        }
    }

    // 收起表情和更多面板（这里没有这两个面板）
    public void collapse(boolean immediately) {
    }

    // 展开输入栏，通知界面让位
    private void expand() {
        if (textMessageLayout != null) {
            textMessageLayout.setVisibility(View.VISIBLE);
        }
        // This is called even when the layout view is null, so the host is still told to make
        // room.
        container.proxy.onInputPanelExpand();
    }

    public void toggleEmojiLayout() {
        // The bar opens only when the emoji button is enabled. Otherwise this does nothing.
        if (inputConfig.isEmojiButtonShow) {
            expand();
        }
    }

    public void toggleActionPanelLayout() {
        // A null or empty action list keeps the panel closed even when "more" is enabled.
        if (inputConfig.isMoreFunctionShow && actions != null && !actions.isEmpty()) {
            expand();
        }
    }

    public void onTextMessageSendButtonPressed(String text) {
        // Null or empty text returns before any message is built.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        IMMessage textMessage;
        // In a chat room, account holds the room id, and the chat-room builder is required for
        // such sessions.
        if (container.sessionType == SessionTypeEnum.ChatRoom) {
            textMessage = ChatRoomMessageBuilder.createChatRoomTextMessage(container.account, text);
        } else {
            textMessage = MessageBuilder.createTextMessage(container.account, container.sessionType, text);
        }
        // The field is cleared only when the proxy reports success, so text that failed to send
        // stays for a retry.
        if (container.proxy.sendMessage(textMessage) && messageEditText != null) {
            messageEditText.setText("");
        }
    }
}
