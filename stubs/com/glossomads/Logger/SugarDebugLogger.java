package com.glossomads.Logger;

import android.util.Log;

/** Stand-in for the Sugar (Glossom Ads) SDK's debug logger: writes to android.util.Log. */
public class SugarDebugLogger {

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }
}
