/*
 * Carries one selected id, set at construction and readable or replaceable afterward through its
 * getter and setter.
 */
package com.lanrivo.live.event;

public class BottomPagerEvent {
    private int selectId;

    public BottomPagerEvent(int selectId) {
        this.selectId = selectId;
    }

    public int getSelectId() {
        return selectId;
    }

    public void setSelectId(int selectId) {
        this.selectId = selectId;
    }
}
