/*
 * Swaps the cover and the pause icon as the player changes state. setPlayState shows the cover
 * while the player is idle, preparing or failed, hides it once playback starts, and leaves it
 * unchanged for any other state. A tap on the controller toggles the player between pause and
 * resume and shows the centre icon only while paused. getThumb and getIvPlay hand those two views
 * to callers.
 */
package com.lanrivo.live.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.lanrivo.live.R;

/**
 * 小视频播放控制层：开始播放前盖着封面图（thumb）；点击画面暂停/继续，暂停时显示中间的播放图标（ivPlay）。
 * 父类构造方法里就会 inflate 布局并调用 initView()，早于本类字段的初始化，所以字段都不写初始值。
 */
public class DouYinController extends BaseVideoController {

    private ImageView thumb;
    private ImageView ivPlay;

    public DouYinController(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_video_controller;
    }

    @Override
    protected void initView() {
        thumb = (ImageView) mControllerView.findViewById(R.id.thumb);
        ivPlay = (ImageView) mControllerView.findViewById(R.id.ivPlay);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a player is attached are ignored.
                if (mMediaPlayer == null) return;
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.pause();
                    // setSelect(true) shows the centre icon, and resuming hides it again through
                    // setSelect(false).
                    setSelect(true);
                } else {
                    mMediaPlayer.resume();
                    setSelect(false);
                }
            }
        });
    }

    @Override
    public void setPlayState(int playState) {
        // Any state not listed leaves the cover's visibility as it is.
        switch (playState) {
            case IjkVideoView.STATE_IDLE:
            case IjkVideoView.STATE_PREPARING:
            case IjkVideoView.STATE_ERROR:
                thumb.setVisibility(VISIBLE);
                break;
            case IjkVideoView.STATE_PLAYING:
                thumb.setVisibility(GONE);
                break;
        }
    }

    public void setSelect(boolean select) {
        ivPlay.setVisibility(select ? VISIBLE : GONE);
    }

    public ImageView getIvPlay() {
        return ivPlay;
    }

    public ImageView getThumb() {
        return thumb;
    }
}
