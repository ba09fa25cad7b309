/*
 * Named group of Video objects with a selected flag, laid out like Folder. The list given to the
 * second constructor, or the empty one the first creates, is stored without copying. getVideos
 * returns it, and addVideo appends to it while skipping null.
 */
package com.lanrivo.live.album;

import java.util.ArrayList;

/**
 * 视频文件夹：名称、视频列表（按添加时间从旧到新）和选中状态。
 */
public class VideoFolder {

    private String name;
    private ArrayList<Video> videos;
    private boolean isSelected;

    public VideoFolder(String name) {
        this(name, new ArrayList<Video>());
    }

    public VideoFolder(String name, ArrayList<Video> videos) {
        this.name = name;
        this.videos = videos;
    }

    public String getName() {
        return name;
    }

    public ArrayList<Video> getVideos() {
        return videos;
    }

    public void addVideo(Video video) {
        if (video != null) {
            videos.add(video);
        }
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
