package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for AppLovin's postback service: nothing is sent; a listener hears success through the
 * main looper.
 */
public class AppLovinPostbackService {
    public void dispatchPostbackAsync(String url, AppLovinPostbackListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onPostbackSuccess(url));
        }
    }
}
