/*
 * Data-less marker object with only a no-argument constructor.
 */
package com.lanrivo.live.event;

public class NewMsgEvent {
    public NewMsgEvent() {
    }
}
