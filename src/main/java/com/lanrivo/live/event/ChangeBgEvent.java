/*
 * Marker object with no fields; its type alone is the only information it carries.
 */
package com.lanrivo.live.event;

public class ChangeBgEvent {
    public ChangeBgEvent() {
    }
}
