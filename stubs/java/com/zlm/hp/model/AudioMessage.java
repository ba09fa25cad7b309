// Stand-in for the com.zlm.hp music library (models, local music database, downloader, song lookup), written for this project from its callers.
package com.zlm.hp.model;

import java.io.Serializable;

/** A song as passed to the player (travels as an Intent extra). */
public class AudioMessage implements Serializable {

    private AudioInfo audioInfo;

    public AudioInfo getAudioInfo() {
        return audioInfo;
    }
}
