// Stand-in for the com.zlm.hp music library (models, local music database, downloader, song lookup), written for this project from its callers.
package com.zlm.hp.db;

import android.content.Context;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** Download records by song hash, in memory. (The getter's name is the callers' spelling.) */
public class DownloadInfoDB {

    private static final DownloadInfoDB INSTANCE = new DownloadInfoDB();
    private final Set<String> mHashes = Collections.synchronizedSet(new HashSet<String>());

    public static DownloadInfoDB getAudioInfoDB(Context context) {
        return INSTANCE;
    }

    public boolean isExists(String hash) {
        return mHashes.contains(hash);
    }

    public void add(String hash) {
        mHashes.add(hash);
    }
}
