// Stand-in for SVGAPlayer (com.opensource.svgaplayer), written for this project from its callers.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that "plays" an SVGA animation: it renders nothing, and startAnimation() ends the
 * play on the next main-loop turn by calling the callback's onFinished.
 */
public class SVGAImageView extends ImageView {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private SVGACallback mCallback;

    private final Runnable mFinish = new Runnable() {
        @Override
        public void run() {
            if (mCallback != null) mCallback.onFinished();
        }
    };

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(SVGACallback callback) {
        mCallback = callback;
    }

    /** Number of plays; 0 means loop. Ignored: every play ends at once. */
    public void setLoops(int loops) {
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        setImageDrawable(videoItem == null ? null : new SVGADrawable(videoItem));
    }

    public void startAnimation() {
        mHandler.removeCallbacks(mFinish);
        mHandler.post(mFinish);
    }
}
