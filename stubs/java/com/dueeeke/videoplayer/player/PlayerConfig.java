// Stand-in for DKVideoPlayer 2.x (com.dueeeke.videoplayer), written for this project from its callers.
package com.dueeeke.videoplayer.player;

/** Player options, built with PlayerConfig.Builder; the stand-in player ignores them. */
public class PlayerConfig {

    public static class Builder {

        public Builder setLooping() {
            return this;
        }

        public PlayerConfig build() {
            return new PlayerConfig();
        }
    }
}
