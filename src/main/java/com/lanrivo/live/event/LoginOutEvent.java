/*
 * Marker object holding no data; only its class distinguishes it.
 */
package com.lanrivo.live.event;

public class LoginOutEvent {
    public LoginOutEvent() {
    }
}
