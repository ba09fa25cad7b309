/*
 * Each constant carries a fixed wire number, returned by getValue.
 */
package com.netease.nim.chatroom.demo.entertainment.constant;

/**
 * 连麦自定义通知的 command 值
 */
public enum PushMicNotificationType {
    JOIN_QUEUE(1),          // 观众申请连麦
    EXIT_QUEUE(2),          // 观众取消申请
    CONNECTING_MIC(3),      // 主播选择观众连麦
    DISCONNECT_MIC(4),      // 主播断开连麦
    REJECT_CONNECTING(5);   // 观众拒绝连麦

    private final int value;

    PushMicNotificationType(int value) {
        this.value = value;
    }

    /**
     * Use this value, not ordinal(). The ordinals run 0 to 4, but the wire numbers run 1 to 5.
     */
    public int getValue() {
        return value;
    }
}
