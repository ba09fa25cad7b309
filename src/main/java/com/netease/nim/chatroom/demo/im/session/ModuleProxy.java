package com.netease.nim.chatroom.demo.im.session;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 会话模块（输入面板、消息列表）与界面之间的代理
 */
public interface ModuleProxy {
    // 发送消息
    boolean sendMessage(IMMessage msg);

    // 消息输入区展开时候的处理
    void onInputPanelExpand();

    // 应该收起输入区
    void shouldCollapseInputPanel();

    // 是否允许长按消息
    boolean isLongClickEnabled();
}
