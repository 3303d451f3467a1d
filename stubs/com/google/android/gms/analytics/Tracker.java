package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

/** Stand-in for a Google Analytics tracker: send logs (tag "GoogleAnalytics") the hit it would send. */
public class Tracker {
    private final String mTrackingId;
    private String mScreenName;
    private boolean mAdIdCollection;

    Tracker(String trackingId) {
        mTrackingId = trackingId;
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
        mAdIdCollection = enabled;
    }

    public void setScreenName(String screenName) {
        mScreenName = screenName;
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new TreeMap<>(params);
        hit.put("&tid", mTrackingId);
        hit.put("&cd", mScreenName);
        hit.put("&adid", String.valueOf(mAdIdCollection));
        Log.i("GoogleAnalytics", "hit " + hit);
    }
}
