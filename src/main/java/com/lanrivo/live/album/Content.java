/*
 * Preview item whose type code, image URL and video URL are fixed by the constructor and only read
 * afterwards. CONTENT_TYPE_IMAGE, 1, is the only type code defined here.
 */
package com.lanrivo.live.album;

/**
 * 预览内容：图片（imgUrl）或视频（imgUrl 为封面，videoUrl 为播放地址）。
 */
public class Content {

    public static final int CONTENT_TYPE_IMAGE = 1;

    private int type;
    private String imgUrl;
    private String videoUrl;

    public Content(int type, String imgUrl, String videoUrl) {
        this.type = type;
        this.imgUrl = imgUrl;
        this.videoUrl = videoUrl;
    }

    public int getType() {
        return type;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
