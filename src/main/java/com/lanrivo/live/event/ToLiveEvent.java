/*
 * Carries one int position, stored in a public field at construction.
 */
package com.lanrivo.live.event;

public class ToLiveEvent {
    public int currentPos;//当前pos

    public ToLiveEvent(int currentPos) {
        this.currentPos = currentPos;
    }
}
