package com.chartboost.sdk;

/** Stand-in for the Chartboost SDK's delegate: every callback does nothing unless overridden. */
public abstract class ChartboostDelegate {
    public void didCacheRewardedVideo(String location) {
    }

    public void didDisplayRewardedVideo(String location) {
    }

    /** Not called for a skipped view. */
    public void didCompleteRewardedVideo(String location) {
    }

    /** The video and its end card were closed. */
    public void didCloseRewardedVideo(String location) {
    }

    public void didCacheInterstitial(String location) {
    }

    public void didCloseInterstitial(String location) {
    }
}
