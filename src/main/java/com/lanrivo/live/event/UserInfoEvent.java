/*
 * Carries one int type value in a public field set at construction.
 */
package com.lanrivo.live.event;

public class UserInfoEvent {

    public int type;

    public UserInfoEvent(int type) {
        this.type = type;
    }
}
