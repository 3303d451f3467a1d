/*
 * No video is shown and nothing goes over the network: appId and clientOptions are ignored, and a
 * show fires start, finish (completed), any reward and close in one main-looper task, unlike the
 * SDK, which plays the video on screen.
 */
package com.glossomads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.glossomads.Listener.GlossomAdsAdAvailabilityListener;
import com.glossomads.Listener.GlossomAdsAdListener;
import com.glossomads.Listener.GlossomAdsAdRewardListener;
import com.glossomads.Model.GlossomAdsAdReward;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the Sugar (Glossom Ads) SDK: configure loads one ad per zone, a show plays it to its
 * end, uses it up and loads the next. Loads and shows answer through the main looper.
 */
public class GlossomAds {

    /** For tests only: false leaves loads unfilled. */
    public static boolean fill = true;

    private static final Set<String> readyZones = new HashSet<>();
    private static final List<GlossomAdsAdAvailabilityListener> availabilityListeners = new ArrayList<>();
    private static final Map<String, Integer> userAttributes = new HashMap<>();
    private static GlossomAdsAdRewardListener rewardListener;
    private static String customId;

    public static void configure(Activity activity, String clientOptions, String appId, String... zoneIds) {
        for (String zoneId : zoneIds) {
            load(zoneId);
        }
    }

    public static void configureForUnityPlugin(Activity activity, String clientOptions, String appId, String... zoneIds) {
        configure(activity, clientOptions, appId, zoneIds);
    }

    public static boolean isReady(String zoneId) {
        return readyZones.contains(zoneId);
    }

    public static boolean showVideo(String zoneId, GlossomAdsAdListener listener) {
        return play(zoneId, listener, false);
    }

    public static boolean showRewardVideo(String zoneId, GlossomAdsAdListener listener) {
        return play(zoneId, listener, true);
    }

    public static void addAdAvailabilityListener(GlossomAdsAdAvailabilityListener listener) {
        availabilityListeners.add(listener);
    }

    public static void removeAdAvailabilityListener(GlossomAdsAdAvailabilityListener listener) {
        availabilityListeners.remove(listener);
    }

    public static void setSugarAdRewardListener(GlossomAdsAdRewardListener listener) {
        rewardListener = listener;
    }

    public static void setClientOption(String key, String value) {
        // only sent along with ad requests by the SDK; the stand-in makes none
    }

    public static void setCustomID(String id) {
        customId = id;
    }

    public static String getCustomID() {
        return customId;
    }

    public static void setUserAttribute(String key, int value) {
        userAttributes.put(key, value);
    }

    public static int getUserAttributeAsInt(String key) {
        return userAttributes.getOrDefault(key, 0);
    }

    public static void onPause() {
        // playback runs to its end at once, so there is nothing to hold
    }

    public static void onResume() {
    }

    public static void addTestDevice(String hashId) {
        // the stand-in serves only its own test ads
    }

    private static boolean play(final String zoneId, final GlossomAdsAdListener listener, final boolean reward) {
        if (!readyZones.remove(zoneId)) {
            return false;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            notifyAvailability(zoneId, false);
            listener.onGlossomAdsVideoStart(zoneId);
            listener.onGlossomAdsVideoFinish(zoneId, true);
            if (reward && rewardListener != null) {
                rewardListener.onGlossomAdsAdReward(new GlossomAdsAdReward(true, zoneId, 1));
            }
            listener.onGlossomAdsVideoClose(zoneId);
            load(zoneId);
        });
        return true;
    }

    private static void load(final String zoneId) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fill) {
                readyZones.add(zoneId);
                notifyAvailability(zoneId, true);
            }
        });
    }

    private static void notifyAvailability(String zoneId, boolean available) {
        for (GlossomAdsAdAvailabilityListener listener : new ArrayList<>(availabilityListeners)) {
            listener.onGlossomAdsAdAvailabilityChange(zoneId, available);
        }
    }
}
