/*
 * Wraps one InterstitialAd bound to the activity given to the constructor. initAdmobInterstatial
 * must run before the other public methods, because it creates mInterstitialAd and the ready,
 * reload and show calls dereference it. Its listener only logs load results and starts the next
 * load on close, so the caller has to poll readiness rather than be told.
 */
package jp.co.welrovan.ad;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Keeps one Admob interstitial loaded; a shown one is replaced by a new load when it closes.
 */
public class AdmobInterstitialHelper {
    private static final String TAG = "AdmobInterstitialHelper::";

    private Activity activity;
    private InterstitialAd mInterstitialAd;

    public AdmobInterstitialHelper(Activity activity) {
        this.activity = activity;
    }

    public void initAdmobInterstatial(String unitId) {
        Log.i(TAG, "unit id = " + unitId);
        // Each call builds a fresh InterstitialAd with its own listener, which drops the previous
        // one.
        mInterstitialAd = new InterstitialAd(activity);
        mInterstitialAd.setAdUnitId(unitId);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d(TAG, "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.d(TAG, "onAdFailedToLoad: " + errorCode);
            }

            @Override
            public void onAdClosed() {
                Log.d(TAG, "onAdClosed");
                //次の広告を読み込む
                load();
            }
        });
        load();
    }

    private void load() {
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public boolean isReadyAdmobInterstatial() {
        return mInterstitialAd.isLoaded();
    }

    public void forceReloadAdmobInterstatial() {
        load();
    }

    public void showAdmobInterstatial() {
        // When nothing is loaded, the call does nothing and starts no load.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
}
