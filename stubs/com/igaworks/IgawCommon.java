package com.igaworks;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

/** Stand-in for the IGAW SDK's session and user calls: logs (tag "IGAW") what it would send. */
public class IgawCommon {
    static String sUserId;

    public static void autoSessionTracking(Application app) {
        Log.i("IGAW", "autoSessionTracking " + app.getPackageName());
    }

    public static void setUserId(Context context, String userId) {
        sUserId = userId;
        Log.i("IGAW", "setUserId " + userId);
    }

    public static void startSession(Activity activity) {
        Log.i("IGAW", "startSession user=" + sUserId + " activity=" + activity.getLocalClassName());
    }

    public static void endSession() {
        Log.i("IGAW", "endSession user=" + sUserId);
    }
}
