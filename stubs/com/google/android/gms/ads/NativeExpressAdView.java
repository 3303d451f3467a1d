package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for Google Mobile Ads' native express view (see BaseAdView); its ads have no video. */
public final class NativeExpressAdView extends BaseAdView {
    private final VideoController videoController = new VideoController();

    public NativeExpressAdView(Context context) {
        super(context);
    }

    public void setVideoOptions(VideoOptions videoOptions) {
    }

    public VideoController getVideoController() {
        return videoController;
    }
}
