/*
 * Carries a single int type value in a public, mutable field.
 */
package com.lanrivo.live.event;

public class AttheEvent {
    public int type;

    public AttheEvent(int type) {
        this.type = type;
    }
}
