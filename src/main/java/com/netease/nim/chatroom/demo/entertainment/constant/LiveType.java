/*
 * Three mutually exclusive states for a room's stream.
 */
package com.netease.nim.chatroom.demo.entertainment.constant;

/**
 * 直播类型
 */
public enum LiveType {
    NOT_ONLINE, VIDEO_TYPE, AUDIO_TYPE
}
