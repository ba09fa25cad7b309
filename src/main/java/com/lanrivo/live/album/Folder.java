/*
 * Named, mutable group of Image objects with a selected flag, used as one row of the folder list.
 * addImage ignores null and appends to the end, so the list keeps the order in which images were
 * added.
 */
package com.lanrivo.live.album;

import java.util.ArrayList;

/**
 * 图片文件夹：名称、图片列表（按添加时间从旧到新）和选中状态。
 */
public class Folder {

    private String name;
    private ArrayList<Image> images;
    private boolean isSelected;

    public Folder(String name) {
        // The one-argument form starts with a new empty list, so addImage always has a list to
        // append to.
        this(name, new ArrayList<Image>());
    }

    public Folder(String name, ArrayList<Image> images) {
        this.name = name;
        // The list passed in is kept as it is, not copied, so the caller and this folder share it.
        this.images = images;
    }

    public String getName() {
        return name;
    }

    /** 返回文件夹自己的列表，不是副本 */
    public ArrayList<Image> getImages() {
        return images;
    }

    public void addImage(Image image) {
        if (image != null) {
            images.add(image);
        }
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
