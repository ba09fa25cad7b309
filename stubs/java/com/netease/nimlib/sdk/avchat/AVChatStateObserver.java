/* Stand-in for the NetEase IM SDK's audio/video-chat state observer (no call is ever made, so no events). */
package com.netease.nimlib.sdk.avchat;

public interface AVChatStateObserver {
}
