package com.dueeeke.videoplayer.player;

/** Stand-in for DKVideoPlayer (not served): player options. */
public class PlayerConfig {
    public final boolean autoRotate;
    public final boolean enableMediaCodec;
    public final IjkPlayer mediaPlayer;

    private PlayerConfig(Builder b) {
        autoRotate = b.autoRotate;
        enableMediaCodec = b.enableMediaCodec;
        mediaPlayer = b.mediaPlayer;
    }

    public static class Builder {
        private boolean autoRotate;
        private boolean enableMediaCodec;
        private IjkPlayer mediaPlayer;

        public Builder autoRotate() {
            autoRotate = true;
            return this;
        }

        public Builder enableMediaCodec() {
            enableMediaCodec = true;
            return this;
        }

        public Builder setCustomMediaPlayer(IjkPlayer player) {
            mediaPlayer = player;
            return this;
        }

        public PlayerConfig build() {
            return new PlayerConfig(this);
        }
    }
}
