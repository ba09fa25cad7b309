/*
 * Carries a room id, an account and a mute flag, all public fields set by the constructor and
 * writable later.
 */
package com.lanrivo.live.event;

public class RemoveMuteEvent {

    public String roomId;
    public String account;
    public boolean isMute;

    public RemoveMuteEvent(String roomId, String account, boolean isMute) {
        this.roomId = roomId;
        this.account = account;
        this.isMute = isMute;
    }
}
