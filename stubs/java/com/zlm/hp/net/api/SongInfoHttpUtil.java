// Stand-in for the com.zlm.hp music library (models, local music database, downloader, song lookup), written for this project from its callers.
package com.zlm.hp.net.api;

import android.content.Context;
import android.text.TextUtils;

/**
 * Song lookup on the music service. There is no such service here: the song's id ("kg mid")
 * is answered at once, on the calling thread, as the hash itself.
 */
public class SongInfoHttpUtil {

    public interface IPlayUrl {
        void getkgMid(String id);
    }

    public static void getSongPlayUrl(Context context, String hash, IPlayUrl callback) {
        if (!TextUtils.isEmpty(hash) && callback != null) callback.getkgMid(hash);
    }
}
