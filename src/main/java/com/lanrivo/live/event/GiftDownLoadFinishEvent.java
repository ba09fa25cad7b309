/*
 * Marker object without fields, built through its no-argument constructor.
 */
package com.lanrivo.live.event;

public class GiftDownLoadFinishEvent {
    public GiftDownLoadFinishEvent() {
    }
}
