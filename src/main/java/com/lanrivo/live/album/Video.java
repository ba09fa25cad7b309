/*
 * Local video file identified only by its path, fixed at construction.
 */
package com.lanrivo.live.album;

/**
 * 本地视频
 */
public class Video {

    private String path;

    public Video(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
