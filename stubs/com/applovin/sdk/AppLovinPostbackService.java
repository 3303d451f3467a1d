package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AppLovin's postback service: nothing is sent; dispatched keeps the URLs in order and
 * a listener hears success through the main looper.
 */
public class AppLovinPostbackService {
    public final List<String> dispatched = new ArrayList<>();

    public void dispatchPostbackAsync(String url, AppLovinPostbackListener listener) {
        dispatched.add(url);
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onPostbackSuccess(url));
        }
    }
}
