/*
 * Carries a nickname and a type string; the constructor takes type first, then nick.
 */
package com.lanrivo.live.event;

public class UserNickEvent {
    public String nick;
    public String type;

    public UserNickEvent(String type, String nick) {
        this.nick = nick;
        this.type = type;
    }
}
