/*
 * Carries the selectPos that NobleCenterAdapter reads to choose each row's icon set, enable cutoff
 * and heat percentage, plus a pos value.
 */
package com.lanrivo.live.ui.Mine.entity;

public class NobleCenterEntity {
    private int selectPos;
    private int pos;

    public int getSelectPos() {
        return selectPos;
    }

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }
}
