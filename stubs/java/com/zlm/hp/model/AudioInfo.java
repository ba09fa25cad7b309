// Stand-in for the com.zlm.hp music library (models, local music database, downloader, song lookup), written for this project from its callers.
package com.zlm.hp.model;

import java.io.Serializable;

/** One song (filled by Gson from the music service's JSON). */
public class AudioInfo implements Serializable {

    private String songName;
    private String singerName;
    private String hash;
    private long duration;
    private long fileSize;
    private int type;

    public String getSongName() {
        return songName;
    }

    public String getSingerName() {
        return singerName;
    }

    public String getHash() {
        return hash;
    }

    public long getDuration() {
        return duration;
    }

    public long getFileSize() {
        return fileSize;
    }

    public int getType() {
        return type;
    }
}
