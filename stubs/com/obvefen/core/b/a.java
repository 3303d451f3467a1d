package com.obvefen.core.b;

import android.util.Log;

/** Stand-in for the ObveFen SDK's push token handler (the short names are the SDK's own). */
public class a {

    public static void ba() {
        Log.i("ObveFen", "push token refresh");
    }
}
