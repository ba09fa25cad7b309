/*
 * Carries one int position, exposed both as a public field and through a getter and setter.
 */
package com.lanrivo.live.event;

public class UserInfoPositionEvent {
    public int pos;

    public UserInfoPositionEvent(int pos) {
        this.pos = pos;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }
}
