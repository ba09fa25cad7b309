/*
 * Local picture whose equality and hash depend only on its path, with a selected flag that they
 * ignore.
 */
package com.lanrivo.live.album;

/**
 * 本地图片：文件路径和选中状态。两张图片路径相同即视为同一张。
 */
public class Image {

    private String path;
    private boolean isSelected;

    public Image(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Image)) return false;
        // An Image with a null path equals only itself, because the identity check above is its
        // only way to true. Two such Images differ, though both hash to 0.
        return path != null && path.equals(((Image) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
