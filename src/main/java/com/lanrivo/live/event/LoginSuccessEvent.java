/*
 * Field-less marker object created through a no-argument constructor.
 */
package com.lanrivo.live.event;

public class LoginSuccessEvent {
    public LoginSuccessEvent() {
    }
}
