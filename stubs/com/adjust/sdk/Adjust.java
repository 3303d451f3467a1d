/*
 * Session and event calls read the config onCreate stored, so onCreate must come first.
 */
package com.adjust.sdk;

import android.util.Log;

/** Stand-in for the Adjust SDK: logs (tag "Adjust") what it would send, in the configured environment. */
public class Adjust {
    private static AdjustConfig sConfig;

    public static void onCreate(AdjustConfig config) {
        sConfig = config;
        Log.i("Adjust", "start appToken=" + config.appToken + " environment=" + config.environment + " logLevel=" + config.logLevel);
    }

    public static void onResume() {
        Log.i("Adjust", "session resume environment=" + sConfig.environment);
    }

    public static void onPause() {
        Log.i("Adjust", "session pause environment=" + sConfig.environment);
    }

    public static void trackEvent(AdjustEvent event) {
        Log.i("Adjust", "event token=" + event.token + " revenue=" + event.revenue + " currency=" + event.currency
                + " environment=" + sConfig.environment);
    }
}
