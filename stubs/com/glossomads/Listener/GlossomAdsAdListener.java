package com.glossomads.Listener;

/** Stand-in for the Sugar (Glossom Ads) SDK's playback callbacks. */
public interface GlossomAdsAdListener {
    void onGlossomAdsVideoStart(String zoneID);

    void onGlossomAdsVideoPause(String zoneID);

    void onGlossomAdsVideoResume(String zoneID);

    void onGlossomAdsVideoFinish(String zoneID, boolean completed);

    void onGlossomAdsVideoSkip(String zoneID);

    void onGlossomAdsVideoClose(String zoneID);
}
