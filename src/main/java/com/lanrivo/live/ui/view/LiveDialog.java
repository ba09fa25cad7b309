package com.lanrivo.live.ui.view;

/**
 * 视频直播 对话框
 */
public class LiveDialog {
}
