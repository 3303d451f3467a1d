package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' video options; the stand-in ads have no video to apply them to. */
public final class VideoOptions {

    public static final class Builder {
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
