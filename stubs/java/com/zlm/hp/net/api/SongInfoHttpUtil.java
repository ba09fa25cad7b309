// Stand-in for the com.zlm.hp music library (models, local music database, downloader, song lookup), written for this project from its callers.
package com.zlm.hp.net.api;

import android.content.Context;
import android.text.TextUtils;

import com.lanrivo.live.net.UrlTools;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Song lookup on the music service, which here is the app's backend (GET music?hash=). A song
 * once answered is held; an unknown hash is refused (no callback). It blocks: call it off the
 * main thread, as MusicHistoryAdapter does.
 */
public class SongInfoHttpUtil {

    public interface IPlayUrl {
        void getkgMid(String id);
    }

    private static final Map<String, JSONObject> SONGS = new ConcurrentHashMap<>();

    /** Answers the song's kg mid. */
    public static void getSongPlayUrl(Context context, String hash, IPlayUrl callback) {
        JSONObject song = getSong(hash);
        if (song != null && callback != null) callback.getkgMid(song.optString("mid"));
    }

    /** The song the hash names (hash, mid, names, duration, fileSize, url of its file), or null. */
    public static JSONObject getSong(String hash) {
        if (TextUtils.isEmpty(hash)) return null;
        JSONObject song = SONGS.get(hash);
        if (song != null) return song;
        try {
            Request request = new Request.Builder().url(UrlTools.getBaseHost() + "music?hash=" + URLEncoder.encode(hash, "UTF-8")).build();
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                JSONObject result = new JSONObject(response.body().string()).optJSONObject("result");
                if (result == null || result.optInt("stateCode", 1) != 0) return null;
                SONGS.put(hash, result);
                return result;
            }
        } catch (IOException | JSONException e) {
            return null;
        }
    }
}
