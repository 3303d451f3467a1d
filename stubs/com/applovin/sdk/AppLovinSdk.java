package com.applovin.sdk;

import android.content.Context;

import com.applovin.impl.sdk.AppLovinSdkImpl;
import com.applovin.nativeAds.AppLovinNativeAdService;

/** Stand-in for the AppLovin SDK: one shared instance (an AppLovinSdkImpl) with its native ad service. */
public abstract class AppLovinSdk {
    /** Tests only: false leaves native and rewarded video loads unfilled (error code -1). */
    public static boolean fill = true;

    private static AppLovinSdkImpl instance;
    private final AppLovinNativeAdService nativeAdService = new AppLovinNativeAdService();

    public static void initializeSdk(Context context) {
        getInstance(context);
    }

    public static AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdkImpl();
        }
        return instance;
    }

    public AppLovinNativeAdService getNativeAdService() {
        return nativeAdService;
    }
}
