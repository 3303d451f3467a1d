package com.google.android.gms.analytics;

import android.content.Context;

/** Stand-in for Google Analytics: hands out trackers that log (tag "GoogleAnalytics") their hits. */
public class GoogleAnalytics {
    private static GoogleAnalytics sInstance;
    private final Context mContext;

    private GoogleAnalytics(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (sInstance == null) sInstance = new GoogleAnalytics(context);
        return sInstance;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }

    /** The stand-in names the tracker after its configuration resource. */
    public Tracker newTracker(int configResId) {
        // Unlike the library, ignores the XML's tracker settings.
        return new Tracker(mContext.getResources().getResourceEntryName(configResId));
    }
}
