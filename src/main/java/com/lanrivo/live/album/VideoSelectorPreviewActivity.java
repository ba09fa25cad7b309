/*
 * Previews one local video before it is picked. launch starts this screen for a result, passing
 * the path and a folder title. onCreate plays that path on a loop, and the confirm button returns
 * the same path under SELECTED_VIDEO_PATH with RESULT_CODE. The back button finishes without
 * calling setResult, so the caller gets RESULT_CANCELED. onDestroy stops playback.
 */
package com.lanrivo.live.album;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.lanrivo.live.R;
import com.lanrivo.live.common.base.BaseActivity;
import com.lanrivo.live.utils.StringUtil;

/**
 * 选视频前的预览：播放所选视频，点“确定”以 RESULT_CODE 返回视频路径，返回键/取消不带结果。
 */
public class VideoSelectorPreviewActivity extends BaseActivity {

    public static final int REQUEST_CODE = 99;
    /**
     * This is a custom result code, not RESULT_OK. A caller's onActivityResult must compare
     * resultCode with this value and requestCode with REQUEST_CODE to detect a confirmed pick.
     */
    public static final int RESULT_CODE = 115;
    public static final String SELECTED_VIDEO_PATH = "video_select_preview_selected_video_path";

    /**
     * These extra keys are private and only launch writes them, so the screen gets its path and
     * title only when started through launch.
     */
    private static final String VIDEO_PATH = "video_path";
    private static final String FOLDER_NAME = "folder_name";

    private VideoView videoView;
    private String videoPath;

    public static void launch(Activity activity, String videoPath, String folderName) {
        Intent intent = new Intent(activity, VideoSelectorPreviewActivity.class);
        intent.putExtra(VIDEO_PATH, videoPath);
        intent.putExtra(FOLDER_NAME, folderName);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_act_video_selector_preview);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // If the extra is missing, videoPath is null and no source is set, so nothing plays.
        // Confirming would then return a null path.
        videoPath = getIntent().getStringExtra(VIDEO_PATH);

        ((TextView) findViewById(R.id.video_select_preview_title_tv)).setText(getIntent().getStringExtra(FOLDER_NAME));
        videoView = (VideoView) findViewById(R.id.video_select_preview_vv);
        if (StringUtil.isNotEmpty(videoPath)) {
            videoView.setVideoPath(videoPath);
        }
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Looping and start are set here because the MediaPlayer is available only once
                // preparation finishes. Playback then begins by itself and restarts at the end.
                mp.setLooping(true);
                mp.start();
            }
        });

        findViewById(R.id.video_select_preview_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.video_select_preview_confirm_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra(SELECTED_VIDEO_PATH, videoPath);
                setResult(RESULT_CODE, data);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This releases the player when the screen is destroyed, whether it closed by confirm,
        // back or otherwise.
        videoView.stopPlayback();
    }
}
