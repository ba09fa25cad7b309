// Stand-in for the com.zlm.hp music library (models, local music database, downloader, song lookup), written for this project from its callers.
package com.zlm.hp.db;

import android.content.Context;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** Songs from the net stored on the device (by hash, as the downloader stores them), in memory. */
public class AudioInfoDB {

    private static final AudioInfoDB INSTANCE = new AudioInfoDB();
    private final Set<String> mHashes = Collections.synchronizedSet(new HashSet<String>());

    public static AudioInfoDB getAudioInfoDB(Context context) {
        return INSTANCE;
    }

    public boolean isNetAudioExists(String hash) {
        return mHashes.contains(hash);
    }

    public void add(String hash) {
        mHashes.add(hash);
    }
}
