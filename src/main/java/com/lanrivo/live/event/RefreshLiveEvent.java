/*
 * Marker object without fields; creating one passes no values.
 */
package com.lanrivo.live.event;

public class RefreshLiveEvent {
    public RefreshLiveEvent() {
    }
}
