package com.lanrivo.live.event;

public class AttheEvent {
    public int type;

    public AttheEvent(int typess) {
        this.type = typess;
    }
}
