package com.adcolony.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the AdColony SDK: every zone given to configure is a rewarded zone; a request is
 * answered through the main looper, filled for a configured zone and not filled otherwise.
 */
public class AdColony {

    /** For tests only: false leaves requests unfilled. */
    public static boolean fill = true;

    private static final Set<String> zoneIds = new HashSet<>();
    static AdColonyRewardListener rewardListener;

    public static void configure(Activity activity, AdColonyAppOptions options, String appId, String... zoneIds) {
        AdColony.zoneIds.addAll(Arrays.asList(zoneIds));
    }

    public static AdColonyZone getZone(String zoneId) {
        return zoneIds.contains(zoneId) ? new AdColonyZone(zoneId, true) : null;
    }

    public static void requestInterstitial(final String zoneId, final AdColonyInterstitialListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fill && zoneIds.contains(zoneId)) {
                listener.onRequestFilled(new AdColonyInterstitial(zoneId));
            } else {
                listener.onRequestNotFilled(new AdColonyZone(zoneId, zoneIds.contains(zoneId)));
            }
        });
    }

    public static void setRewardListener(AdColonyRewardListener listener) {
        rewardListener = listener;
    }

    public static void removeRewardListener() {
        rewardListener = null;
    }

    public static void setAppOptions(AdColonyAppOptions options) {
        // the options (user id) only travel with ad requests; the stand-in makes none
    }
}
