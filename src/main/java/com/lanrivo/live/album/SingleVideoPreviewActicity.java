/*
 * Plays one video, whose path or URL arrives in the launching intent, in portrait mode. A progress
 * dialog stays up until the player is prepared. launch stores the URL under VIDEO_URL. After the
 * views are bound, init reads that URL, gives it to the VideoView and registers the listeners that
 * start playback. The back button finishes the activity with the video transition animations, and
 * onDestroy stops any playback and dismisses the dialog.
 */
package com.lanrivo.live.album;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.media.MediaPlayer;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.lanrivo.live.R;
import com.lanrivo.live.utils.StringUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.layout_act_single_videp_preview)
public class SingleVideoPreviewActicity extends FragmentActivity {

    private static final String VIDEO_URL="video_url";

    @ViewById(R.id.vv_video)
    VideoView videoView;

    @ViewById(R.id.back_btn_rl)//返回按钮
    RelativeLayout backBtnRl;

    private String videoUrl;

    public static void launch(Context context, String videoUrl) {
        // Targets the underscore subclass, because that subclass binds videoView and backBtnRl and
        // then calls init; starting this class directly would leave both fields null.
        Intent intent = new Intent(context,SingleVideoPreviewActicity_.class);
        intent.putExtra(VIDEO_URL, videoUrl);
        context.startActivity(intent);
    }

    @AfterViews
    void init() {
        int[] attrs = {android.R.attr.windowAnimationStyle};
        // Looks up the resource id of the theme's window animation style, falling back to 0 when
        // the theme sets none.
        TypedArray ta = this.getTheme().obtainStyledAttributes(attrs);
        int windowAnimationStyleResId = ta.getResourceId(0, 0);
        ta.recycle();

        int[] animStyleAttrs = {android.R.attr.activityCloseEnterAnimation, android.R.attr.activityCloseExitAnimation};
        ta = this.getTheme().obtainStyledAttributes(windowAnimationStyleResId, animStyleAttrs);
        ta.recycle();

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // initData must run before initView, because initView reads videoUrl.
        initData();
        initView();
    }

    private void initData() {
        videoUrl = getIntent().getStringExtra(VIDEO_URL);

    }

    private void initView() {
        ProgressDialogUtil.getInstance();
        ProgressDialogUtil.showDialog(SingleVideoPreviewActicity.this,"视频加载中...");
        // A null or empty URL sets no path on the view, so nothing is prepared or played.
        if (StringUtil.isNotEmpty(videoUrl)){
            videoView.setVideoPath(videoUrl);
        }

        videoView.setMediaController(new MediaController(this));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                //提供一个事件，当准备就绪的时候，并播放
                ProgressDialogUtil.dismissDialog();
                // Playback starts only from the prepared callback, since starting earlier would
                // act on a player that has not loaded the media.
                mp.start();
            }
        });

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                //提供一个当视频播放完成之后的事件
            }
        });

    }

    @Click({R.id.back_btn_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn_rl://返回
                finish();
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so that the video animations replace the default close
        // transition for every exit path, including the back button.
        overridePendingTransition(R.anim.video_activity_in, R.anim.video_activity_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pauses and stops only while playing. The dialog is dismissed whatever the state, so it
        // cannot outlive the activity.
        if (videoView.isPlaying()){
            videoView.pause();
            videoView.stopPlayback();
            videoView = null;
        }
        ProgressDialogUtil.dismissDialog();
    }

}
