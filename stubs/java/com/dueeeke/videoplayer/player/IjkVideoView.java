// Stand-in for DKVideoPlayer 2.x (com.dueeeke.videoplayer), written for this project from its callers.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.listener.VideoListener;

/**
 * A player that decodes nothing: it records the URL and moves through the play states.
 * start() with a URL reports onPrepared on the next main-loop turn and is then playing;
 * without a URL it reports onError. The controller, if any, is a child filling this view.
 */
public class IjkVideoView extends FrameLayout {

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private BaseVideoController mVideoController;
    private VideoListener mVideoListener;
    private String mUrl;
    private int mCurrentState = STATE_IDLE;

    private final Runnable mPrepared = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState != STATE_PREPARING) return;
            setState(STATE_PREPARED);
            if (mVideoListener != null) mVideoListener.onPrepared();
            if (mCurrentState == STATE_PREPARED) setState(STATE_PLAYING);
        }
    };

    private final Runnable mError = new Runnable() {
        @Override
        public void run() {
            if (mVideoListener != null) mVideoListener.onError();
        }
    };

    public IjkVideoView(Context context) {
        super(context);
    }

    /** Ignored: nothing is played, so looping changes nothing. */
    public void setPlayerConfig(PlayerConfig playerConfig) {
    }

    public void setVideoController(BaseVideoController controller) {
        if (mVideoController != null) removeView(mVideoController);
        mVideoController = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setVideoListener(VideoListener listener) {
        mVideoListener = listener;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }

    /** Ignored; nothing is drawn. */
    public void setScreenScale(int screenScale) {
    }

    public void start() {
        mHandler.removeCallbacks(mPrepared);
        if (TextUtils.isEmpty(mUrl)) {
            setState(STATE_ERROR);
            mHandler.post(mError);
            return;
        }
        setState(STATE_PREPARING);
        mHandler.post(mPrepared);
    }

    public void pause() {
        if (mCurrentState == STATE_PLAYING) setState(STATE_PAUSED);
    }

    public void resume() {
        if (mCurrentState == STATE_PAUSED) setState(STATE_PLAYING);
    }

    public void release() {
        mHandler.removeCallbacks(mPrepared);
        mHandler.removeCallbacks(mError);
        setState(STATE_IDLE);
    }

    public boolean isPlaying() {
        return mCurrentState == STATE_PLAYING;
    }

    private void setState(int state) {
        mCurrentState = state;
        if (mVideoController != null) mVideoController.setPlayState(state);
    }
}
