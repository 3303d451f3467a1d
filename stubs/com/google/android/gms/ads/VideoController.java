package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' video controller: the stand-in ads carry no video. */
public final class VideoController {

    public boolean hasVideoContent() {
        return false;
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
