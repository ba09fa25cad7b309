// Stand-in for the com.zlm.hp music library (models, local music database, downloader, song lookup), written for this project from its callers.
package com.zlm.hp.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zlm.hp.db.DownloadInfoDB;
import com.zlm.hp.db.DownloadThreadDB;
import com.zlm.hp.model.AudioInfo;

/**
 * Song downloader. No bytes are fetched: addTask records the song as fully downloaded
 * (one thread, fileSize bytes) and reports type 0, progress 100 on the main looper.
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

    public void addTask(AudioInfo audioInfo) {
        DownloadInfoDB.getAudioInfoDB(mContext).add(audioInfo.getHash());
        DownloadThreadDB.getDownloadThreadDB(mContext).add(audioInfo.getHash(), 1, audioInfo.getFileSize());
        final DownLoadCallBack callBack = mCallBack;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) callBack.DownLoadCallBack(0, 100);
            }
        });
    }
}
