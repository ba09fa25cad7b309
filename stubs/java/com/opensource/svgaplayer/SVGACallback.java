// Stand-in for SVGAPlayer (com.opensource.svgaplayer), written for this project from its callers.
package com.opensource.svgaplayer;

/** Playback events of an SVGAImageView. */
public interface SVGACallback {
    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
