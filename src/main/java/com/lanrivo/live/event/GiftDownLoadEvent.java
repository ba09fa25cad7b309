/*
 * Data-less marker object that has only a no-argument constructor.
 */
package com.lanrivo.live.event;

public class GiftDownLoadEvent {
    public GiftDownLoadEvent() {
    }
}
