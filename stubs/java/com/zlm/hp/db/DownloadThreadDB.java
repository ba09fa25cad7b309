// Stand-in for the com.zlm.hp music library (models, local music database, downloader, song lookup), written for this project from its callers.
package com.zlm.hp.db;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Bytes downloaded per song hash and download thread, in memory. */
public class DownloadThreadDB {

    private static final DownloadThreadDB INSTANCE = new DownloadThreadDB();
    private final Map<String, Long> mSizes = new ConcurrentHashMap<>();

    public static DownloadThreadDB getDownloadThreadDB(Context context) {
        return INSTANCE;
    }

    public long getDownloadedSize(String hash, int threadId) {
        Long size = mSizes.get(hash + "#" + threadId);
        return size == null ? 0 : size;
    }

    public void add(String hash, int threadId, long downloadedSize) {
        mSizes.put(hash + "#" + threadId, downloadedSize);
    }
}
