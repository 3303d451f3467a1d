package com.google.android.gms.appindexing;

import android.util.Log;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

/** Stand-in for App Indexing: start and end log (tag "AppIndex") the action they would record. */
public final class AppIndex {
    public static final Api API = new Api("AppIndex.API");

    public static class AppIndexApi {
        public static void start(GoogleApiClient client, Action action) {
            Log.i("AppIndex", "start " + action + " connected=" + client.isConnected());
        }

        public static void end(GoogleApiClient client, Action action) {
            Log.i("AppIndex", "end " + action + " connected=" + client.isConnected());
        }
    }
}
