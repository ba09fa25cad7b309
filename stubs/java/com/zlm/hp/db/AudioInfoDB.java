// Stand-in for the com.zlm.hp music library (models, local music database, downloader, song lookup), written for this project from its callers.
package com.zlm.hp.db;

import android.content.Context;

/** Songs stored on the device from the net; this device has none. */
public class AudioInfoDB {

    private static final AudioInfoDB INSTANCE = new AudioInfoDB();

    public static AudioInfoDB getAudioInfoDB(Context context) {
        return INSTANCE;
    }

    public boolean isNetAudioExists(String hash) {
        return false;
    }
}
