/*
 * Marker object carrying no data beyond its own type.
 */
package com.lanrivo.live.event;

public class MsgListEvent {
    public MsgListEvent() {
    }
}
