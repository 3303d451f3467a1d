package com.applovin.nativeAds;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for an AppLovin native ad: placeholder texts, no video, rating 4.5, and applovin.invalid
 * URLs that are never fetched; a click opens the click URL with ACTION_VIEW.
 */
public class AppLovinNativeAd {

    AppLovinNativeAd() {
    }

    public String getTitle() {
        return "Stand-in ad";
    }

    public String getDescriptionText() {
        return "Placeholder ad from the AppLovin stand-in";
    }

    public String getCtaText() {
        return "Open";
    }

    public float getStarRating() {
        return 4.5f;
    }

    public String getIconUrl() {
        return "https://applovin.invalid/icon.png";
    }

    public String getImpressionTrackingUrl() {
        return "https://applovin.invalid/impression";
    }

    public String getVideoUrl() {
        return null;
    }

    public boolean isVideoPrecached() {
        return false;
    }

    public void launchClickTarget(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://applovin.invalid/click")));
    }
}
