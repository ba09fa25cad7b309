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
    private int mLoops;
    private boolean mAnimating;

    private final Runnable mFinish = new Runnable() {
        @Override
        public void run() {
            mAnimating = false;
            if (mCallback != null) mCallback.onFinished();
        }
    };

    public SVGAImageView(Context context) {
        this(context, null);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallback(SVGACallback callback) {
        mCallback = callback;
    }

    /** Number of plays; 0 means loop. Recorded only. */
    public void setLoops(int loops) {
        mLoops = loops;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        setImageDrawable(videoItem == null ? null : new SVGADrawable(videoItem));
    }

    public void startAnimation() {
        mHandler.removeCallbacks(mFinish);
        mAnimating = true;
        mHandler.post(mFinish);
    }

    /** Stops a pending play without calling the callback. */
    public void stopAnimation() {
        mHandler.removeCallbacks(mFinish);
        mAnimating = false;
    }

    public boolean isAnimating() {
        return mAnimating;
    }
}
