/*
 * Pairs an int drawable with an int selectId, both set by the only constructor, so every instance
 * must supply both.
 */
package com.lanrivo.live.ui.HomePage.entity;

public class BottomPagerEntity {
    private int drawable;
    private int selectId;

    public int getSelectId() {
        return selectId;
    }

    public void setSelectId(int selectId) {
        this.selectId = selectId;
    }

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public BottomPagerEntity(int drawable , int selectId) {
        this.drawable = drawable;
        this.selectId = selectId;
    }
}
