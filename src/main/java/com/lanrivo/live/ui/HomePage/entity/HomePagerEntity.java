/*
 * Carries a page index and a boxed Boolean flag starting at false; the setter accepts null, so
 * getRemoved can return null.
 */
package com.lanrivo.live.ui.HomePage.entity;

public class HomePagerEntity {


    /**
     * 是否清空聊天记录
     */
    private Boolean isRemoved = false;
    /**
     * 跳到指定页面
     */

    private int pos;

    public Boolean getRemoved() {
        return isRemoved;
    }

    public void setRemoved(Boolean removed) {
        isRemoved = removed;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

}
