package com.google.android.gms.common.api;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Google Play services client: connects at once and logs (tag "GoogleApiClient"). */
public class GoogleApiClient {
    private final List<String> mApis;
    private boolean mConnected;

    GoogleApiClient(List<String> apis) {
        mApis = apis;
    }

    public void connect() {
        mConnected = true;
        Log.i("GoogleApiClient", "connect " + mApis);
    }

    public void disconnect() {
        mConnected = false;
        Log.i("GoogleApiClient", "disconnect " + mApis);
    }

    public boolean isConnected() {
        return mConnected;
    }

    public static class Builder {
        private final List<String> mApis = new ArrayList<>();

        /**
         * The context is ignored in this stub, unlike the Play services builder, which uses it.
         */
        public Builder(Context context) {
        }

        public Builder addApi(Api api) {
            mApis.add(api.name);
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(mApis);
        }
    }
}
