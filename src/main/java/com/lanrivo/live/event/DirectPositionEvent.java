/*
 * Event holding the paged-to index and the tag of the list that opened the video.
 */
package com.lanrivo.live.event;

/**
 * 短视频翻页后的位置，type是打开视频的列表
 */
public class DirectPositionEvent {
    public int pos;
    public String type;

    public DirectPositionEvent(int pos, String type) {
        this.pos = pos;
        this.type = type;
    }
}
