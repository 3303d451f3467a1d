package com.applovin.nativeAds;

import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinSdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AppLovin's native ad service: a load answers through the main looper with the
 * number of ads asked for, or, with AppLovinSdk.fill off, fails with -1 (not 204, which the app
 * retries at once).
 */
public class AppLovinNativeAdService {

    public void loadNativeAds(int count, AppLovinNativeAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!AppLovinSdk.fill) {
                listener.onNativeAdsFailedToLoad(-1);
                return;
            }
            List<AppLovinNativeAd> ads = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                ads.add(new AppLovinNativeAd());
            }
            listener.onNativeAdsLoaded(ads);
        });
    }
}
