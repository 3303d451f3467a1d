package com.glossomads.Listener;

/** Stand-in for the Sugar (Glossom Ads) SDK's ad availability callback. */
public interface GlossomAdsAdAvailabilityListener {
    void onGlossomAdsAdAvailabilityChange(String zoneID, boolean available);
}
