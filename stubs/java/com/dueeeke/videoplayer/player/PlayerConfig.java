// Stand-in for DKVideoPlayer 2.x (com.dueeeke.videoplayer), written for this project from its callers.
package com.dueeeke.videoplayer.player;

/** Player options, built with PlayerConfig.Builder. */
public class PlayerConfig {

    final boolean mLooping;

    private PlayerConfig(Builder builder) {
        mLooping = builder.mLooping;
    }

    public static class Builder {
        private boolean mLooping;

        public Builder setLooping() {
            mLooping = true;
            return this;
        }

        public PlayerConfig build() {
            return new PlayerConfig(this);
        }
    }
}
