/*
 * This test screen plays SVGA animations into gift_gif and plays a remote video in viewoView. init
 * runs after views are bound: it creates the parser, starts the video and fills svgaList with 37
 * names. Index 0 holds newyear.svga, and indices 1 to 36 hold 1.svga to 36.svga. onClick closes
 * the screen, plays newyear.svga directly, steps the shared index back or forward to play the
 * matching entry, or cycles the image scale mode.
 */
package com.lanrivo.live.ui.Mine.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.lanrivo.live.R;
import com.lanrivo.live.common.base.BaseActivity;
import com.lanrivo.live.utils.LiveUtils;
import com.lanrivo.live.utils.ToastUtils;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.layout_aaa_svga)
public class SvgaActivity extends BaseActivity {
    @ViewById
    TextView textView;
    @ViewById
    SVGAImageView gift_gif;
    @ViewById
    VideoView viewoView;
    @ViewById
    EditText svgaIndex;
    @ViewById
    TextView scaleType;

    /**
     * This is the current position in svgaList. It starts at 0 and only the up and next buttons
     * change it. It keeps moving even after it leaves the playable range.
     */
    private int index = 0;
    /**
     * It is created in init, and the search branch uses it, so it is null until the views have
     * been bound.
     */
    SVGAParser singleParser;
    private List<String> svgaList = new ArrayList<>();

    /**
     * This starts the underscore subclass, because that class performs the view binding and click
     * wiring for this one.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, SvgaActivity_.class));
    }

    @Click({R.id.rlBack, R.id.search, R.id.searchUp, R.id.searchNext, R.id.scaleType})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.search:
                // A background colour of 0 is fully transparent, so any earlier background is
                // cleared before playback.
                gift_gif.setBackgroundColor(0);

                // The result is handled in the callback. onError is empty, so a failed parse
                // leaves the view as it was and shows no message.
                singleParser.parse("newyear.svga", new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity videoItem) {
                        SVGADrawable drawable = new SVGADrawable(videoItem);
                        gift_gif.setImageDrawable(drawable);
                        gift_gif.startAnimation();
                    }

                    @Override
                    public void onError() {

                    }
                });
                break;
            case R.id.searchUp:
                // The decrement happens before the range check, and the text box shows the new
                // value either way. Example: from index 1, up gives 0, which fails the check and
                // only shows the error toast. A further up gives -1, and two nexts are then needed
                // to get back to 1.
                index--;
                svgaIndex.setText(index + "");
                // The range 1 to 36 covers the numbered files. Entry 0 is never played through
                // these buttons, and 37 would be past the last slot of the list.
                if (index > 0 && index <= 36) {
                    LiveUtils.closeKeyboard(SvgaActivity.this);
                    LiveUtils.showSvgaAnimation(this, gift_gif, 1, svgaList.get(index), 2, new LiveUtils.svgaCompleteListener() {
                        @Override
                        public void onSvgaComplete() {

                        }
                    });
                } else {
                    ToastUtils.showErrorImage("输入正确序号");
                }
                break;
            case R.id.searchNext:
                // Example: starting at 0, next gives 1 and plays svgaList.get(1). That entry is
                // 1.svga because init inserted a name at index 0. At 36, next gives 37 and only
                // shows the toast.
                index++;
                svgaIndex.setText(index + "");
                if (index > 0 && index <= 36) {
                    LiveUtils.closeKeyboard(SvgaActivity.this);
                    LiveUtils.showSvgaAnimation(this, gift_gif, 1, svgaList.get(index), 2, new LiveUtils.svgaCompleteListener() {
                        @Override
                        public void onSvgaComplete() {
                        }
                    });
                } else {
                    ToastUtils.showErrorImage("输入正确序号");
                }
                break;

            case R.id.scaleType:
                // The label holds a step number and acts as the state. Each tap applies a mode and
                // writes the next number, wrapping from 8 back to 1. Example: label "3" sets
                // FIT_START and becomes "4". Label text outside 1 to 8 matches no branch, so the
                // tap does nothing.
                if ("1".equals(scaleType.getText().toString().trim())) {
                    gift_gif.setScaleType(ImageView.ScaleType.MATRIX);
                    scaleType.setText("2");
                } else if ("2".equals(scaleType.getText().toString().trim())) {
                    gift_gif.setScaleType(ImageView.ScaleType.FIT_XY);
                    scaleType.setText("3");
                } else if ("3".equals(scaleType.getText().toString().trim())) {
                    gift_gif.setScaleType(ImageView.ScaleType.FIT_START);
                    scaleType.setText("4");
                } else if ("4".equals(scaleType.getText().toString().trim())) {
                    gift_gif.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    scaleType.setText("5");
                } else if ("5".equals(scaleType.getText().toString().trim())) {
                    gift_gif.setScaleType(ImageView.ScaleType.FIT_END);
                    scaleType.setText("6");
                } else if ("6".equals(scaleType.getText().toString().trim())) {
                    gift_gif.setScaleType(ImageView.ScaleType.CENTER);
                    scaleType.setText("7");
                } else if ("7".equals(scaleType.getText().toString().trim())) {
                    gift_gif.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    scaleType.setText("8");
                } else if ("8".equals(scaleType.getText().toString().trim())) {
                    gift_gif.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    scaleType.setText("1");
                }
        }
    }

    @AfterViews
    void init() {
        // The parser is created first so that the search button has one to use.
        singleParser = new SVGAParser(this);
        viewoView.setVideoURI(Uri.parse("http://img.media-host.example/public/attachment/201904/29/19/5cc6e11186723.mp4?txSecret=YOUR_TX_SECRET&txTime=5DE1F8A0"));
        MediaController mediaController = new MediaController(this);
        // The scaling mode is applied to the MediaPlayer that this callback receives, once the
        // video is prepared.
        viewoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            }
        });
        viewoView.setMediaController(mediaController);
        viewoView.start();

        // This adds 1.svga through 36.svga at positions 0 to 35. The insert below shifts them to 1
        // to 36, so each list position equals its file number.
        for (int i = 1; i < 37; i++) {
            svgaList.add(i + ".svga");
        }
        svgaList.add(0, "newyear.svga");
    }
}
