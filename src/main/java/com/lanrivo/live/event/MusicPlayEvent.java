/*
 * Bundles an AudioMessage with an int type, a hash string and a play URL, all stored as given.
 * audioMessage and type also have getters and setters, while hash and playUrl are read and written
 * only as public fields.
 */
package com.lanrivo.live.event;

import com.zlm.hp.model.AudioMessage;

public class MusicPlayEvent {
    public AudioMessage audioMessage;
    public int type;
    public String hash;
    public String playUrl;

    public MusicPlayEvent(AudioMessage audioMessage, int type, String hash, String playUrl) {
        this.audioMessage = audioMessage;
        this.type = type;
        this.hash = hash;
        this.playUrl = playUrl;
    }

    public AudioMessage getAudioMessage() {
        return audioMessage;
    }

    public void setAudioMessage(AudioMessage audioMessage) {
        this.audioMessage = audioMessage;
    }

    public int getType() {
        return type;

    }

    public void setType(int type) {
        this.type = type;
    }
}
