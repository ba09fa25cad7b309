/* Stand-in for the NetEase IM SDK: audio/video-chat kinds. */
package com.netease.nimlib.sdk.avchat.constant;

public enum AVChatType {
    AUDIO(1);

    private final int value;

    AVChatType(int value) { this.value = value; }

    public int getValue() { return value; }
}
