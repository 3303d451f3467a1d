/*
 * Nothing is downloaded or shown here. A cache fills through the main looper only while fill is
 * on, and a show fires the delegate's callbacks at once on the calling thread, unlike Chartboost,
 * which loads ads from its servers and plays them on screen.
 */
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

/** Stand-in for the Chartboost SDK: rewarded videos and interstitials cached by location through the main looper, shows played at once. */
public class Chartboost {
    private static final String TAG = "Chartboost";

    /** Tests only: false leaves caches unfilled. */
    public static boolean fill = true;

    private static ChartboostDelegate delegate;
    private static final Set<String> rewardedVideos = new HashSet<>();
    private static final Set<String> interstitials = new HashSet<>();

    public static void startWithAppId(Activity activity, String appId, String appSignature) {
        Log.d(TAG, "startWithAppId: app_id=" + appId + " app_signature=" + appSignature);
        rewardedVideos.clear();
        interstitials.clear();
    }

    public static void setDelegate(ChartboostDelegate d) {
        delegate = d;
    }

    /**
     * Lifecycle calls only log in this stub.
     */
    public static void onStart(Activity activity) {
        Log.d(TAG, "onStart");
    }

    public static void onResume(Activity activity) {
        Log.d(TAG, "onResume");
    }

    public static void onPause(Activity activity) {
        Log.d(TAG, "onPause");
    }

    public static void onStop(Activity activity) {
        Log.d(TAG, "onStop");
    }

    public static void onDestroy(Activity activity) {
        Log.d(TAG, "onDestroy");
    }

    public static void cacheRewardedVideo(String location) {
        cache(location, rewardedVideos);
    }

    public static void cacheInterstitial(String location) {
        cache(location, interstitials);
    }

    private static void cache(final String location, final Set<String> cached) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!fill) {
                    Log.d(TAG, "no fill: " + location);
                } else {
                    cached.add(location);
                    if (cached == rewardedVideos) {
                        delegate.didCacheRewardedVideo(location);
                    } else {
                        delegate.didCacheInterstitial(location);
                    }
                }
            }
        });
    }

    public static boolean hasRewardedVideo(String location) {
        return rewardedVideos.contains(location);
    }

    public static boolean hasInterstitial(String location) {
        return interstitials.contains(location);
    }

    public static void showRewardedVideo(String location) {
        if (rewardedVideos.remove(location)) {
            delegate.didDisplayRewardedVideo(location);
            delegate.didCompleteRewardedVideo(location);
            delegate.didCloseRewardedVideo(location);
        }
    }

    public static void showInterstitial(String location) {
        if (interstitials.remove(location)) {
            delegate.didCloseInterstitial(location);
        }
    }
}
