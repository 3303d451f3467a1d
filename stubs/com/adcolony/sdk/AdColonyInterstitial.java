package com.adcolony.sdk;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the AdColony SDK's filled interstitial: show plays it to its end through the main
 * looper, paying the reward listener for a rewarded zone; a shown interstitial is expired.
 */
public class AdColonyInterstitial {

    private final String zoneId;
    private boolean expired;
    private AdColonyInterstitialListener listener;

    AdColonyInterstitial(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getZoneID() {
        return zoneId;
    }

    public boolean isExpired() {
        return expired;
    }

    public void setListener(AdColonyInterstitialListener listener) {
        this.listener = listener;
    }

    public void show() {
        if (expired) {
            return;
        }
        expired = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onOpened(this);
            AdColonyZone zone = AdColony.getZone(zoneId);
            if (zone != null && zone.isRewarded() && AdColony.rewardListener != null) {
                AdColony.rewardListener.onReward(new AdColonyReward(true, zoneId, 1));
            }
            listener.onClosed(this);
        });
    }
}
