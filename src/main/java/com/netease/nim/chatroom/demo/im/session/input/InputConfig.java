/*
 * Switches for which input-panel controls apply. All three default to true, and the three-argument
 * constructor overrides them.
 */
package com.netease.nim.chatroom.demo.im.session.input;

/**
 * 输入面板的显示配置
 */
public class InputConfig {
    /**
     * The fields are public and mutable. InputPanel reads them at toggle time, so a change applies
     * to the next toggle.
     */
    public boolean isTextAudioSwitchShow = true; // 文本/语音切换
    public boolean isMoreFunctionShow = true;    // 更多功能
    public boolean isEmojiButtonShow = true;     // 表情按钮

    public InputConfig() {
    }

    public InputConfig(boolean isTextAudioSwitchShow, boolean isMoreFunctionShow, boolean isEmojiButtonShow) {
        this.isTextAudioSwitchShow = isTextAudioSwitchShow;
        this.isMoreFunctionShow = isMoreFunctionShow;
        this.isEmojiButtonShow = isEmojiButtonShow;
    }
}
