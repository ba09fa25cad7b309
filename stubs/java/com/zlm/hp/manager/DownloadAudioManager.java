// Stand-in for the com.zlm.hp music library (models, local music database, downloader, song lookup), written for this project from its callers.
package com.zlm.hp.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zlm.hp.db.AudioInfoDB;
import com.zlm.hp.db.DownloadInfoDB;
import com.zlm.hp.db.DownloadThreadDB;
import com.zlm.hp.model.AudioInfo;
import com.zlm.hp.net.api.SongInfoHttpUtil;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Song downloader. addTask looks the song up (SongInfoHttpUtil), fetches its file on a worker
 * thread into the app's files (music/HASH.mp3) in one piece (thread 1), records it in the
 * download and audio databases, then reports on the main looper: type 0 with progress 100 when
 * done, type 1 with progress 0 when the song is unknown or the fetch failed.
 */
public class DownloadAudioManager {

    public interface DownLoadCallBack {
        void DownLoadCallBack(int type, int progress);
    }

    private static DownloadAudioManager sInstance;
    private final Context mContext;
    private DownLoadCallBack mCallBack;

    private DownloadAudioManager(Context context) {
        mContext = context;
    }

    /** The one manager, now reporting to callBack. */
    public static synchronized DownloadAudioManager getDownloadAudioManager(Context application, Context context, DownLoadCallBack callBack) {
        if (sInstance == null) sInstance = new DownloadAudioManager(application != null ? application : context);
        sInstance.mCallBack = callBack;
        return sInstance;
    }

    public void addTask(final AudioInfo audioInfo) {
        final DownLoadCallBack callBack = mCallBack;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean done = download(audioInfo.getHash());
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null) callBack.DownLoadCallBack(done ? 0 : 1, done ? 100 : 0);
                    }
                });
            }
        }).start();
    }

    private boolean download(String hash) {
        JSONObject song = SongInfoHttpUtil.getSong(hash);
        if (song == null) return false;
        File file = new File(new File(mContext.getFilesDir(), "music"), hash + ".mp3");
        Request request = new Request.Builder().url(song.optString("url")).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful()) return false;
            byte[] data = response.body().bytes();
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(data);
            }
            DownloadThreadDB.getDownloadThreadDB(mContext).add(hash, 1, data.length);
            DownloadInfoDB.getAudioInfoDB(mContext).add(hash);
            AudioInfoDB.getAudioInfoDB(mContext).add(hash);
            return true;
        } catch (IOException | IllegalArgumentException e) {
            return false;
        }
    }
}
