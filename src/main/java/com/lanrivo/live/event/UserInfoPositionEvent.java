package com.lanrivo.live.event;

public class UserInfoPositionEvent {
    public int pos;

    public UserInfoPositionEvent(int pos) {
        this.pos = pos;
    }

    public int getType() {
        return pos;
    }

    public void setType(int pos) {
        this.pos = pos;
    }
}
