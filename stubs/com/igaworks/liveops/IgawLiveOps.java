package com.igaworks.liveops;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/** Stand-in for IGAW LiveOps: logs (tag "IGAW") its initialise and resume. */
public class IgawLiveOps {

    public static void initialize(Context context) {
        Log.i("IGAW", "LiveOps initialize " + context.getPackageName());
    }

    public static void resume(Activity activity) {
        Log.i("IGAW", "LiveOps resume " + activity.getLocalClassName());
    }
}
