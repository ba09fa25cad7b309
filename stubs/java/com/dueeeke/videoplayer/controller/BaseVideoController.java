// Stand-in for DKVideoPlayer 2.x (com.dueeeke.videoplayer), written for this project from its callers.
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.player.IjkVideoView;

/**
 * Base of the controls shown over an IjkVideoView (the app's DouYinController extends it).
 * The constructor inflates getLayoutId() into this view as mControllerView and then calls
 * initView(), so both run before the subclass's own field initializers.
 * The player sets itself as mMediaPlayer and reports each state change to setPlayState.
 */
public abstract class BaseVideoController extends FrameLayout {

    protected View mControllerView;
    protected IjkVideoView mMediaPlayer;

    public BaseVideoController(Context context) {
        super(context);
        mControllerView = LayoutInflater.from(context).inflate(getLayoutId(), this, false);
        addView(mControllerView);
        initView();
    }

    protected abstract int getLayoutId();

    protected void initView() {
    }

    public void setMediaPlayer(IjkVideoView mediaPlayer) {
        mMediaPlayer = mediaPlayer;
    }

    /** @param playState one of IjkVideoView.STATE_* */
    public void setPlayState(int playState) {
    }
}
