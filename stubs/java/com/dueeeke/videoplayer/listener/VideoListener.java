// Stand-in for DKVideoPlayer 2.x (com.dueeeke.videoplayer), written for this project from its callers.
package com.dueeeke.videoplayer.listener;

/** Playback events of an IjkVideoView, delivered on the main looper. */
public interface VideoListener {
    void onPrepared();

    void onInfo(int what, int extra);

    void onComplete();

    void onError();
}
