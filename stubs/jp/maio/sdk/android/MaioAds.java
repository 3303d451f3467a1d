/*
 * Loads are answered on the main looper, and show fires every callback at once as an unskipped
 * view, where the real SDK plays an ad first.
 */
package jp.maio.sdk.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

/** Stand-in for the maio SDK: per-zone loads answered through the main looper, shows played at once. */
public class MaioAds {
    private static final String TAG = "maio";

    /** Tests only: false leaves loads unfilled. */
    public static boolean fill = true;

    private static MaioAdsListener listener;
    private static final Set<String> loaded = new HashSet<>();

    public static void init(Activity activity, String mediaId, MaioAdsListener l) {
        Log.d(TAG, "init: media_id=" + mediaId);
        listener = l;
        loaded.clear();
    }

    public static void load(final String zoneId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (fill) {
                    loaded.add(zoneId);
                }
                listener.onChangedCanShow(zoneId, fill);
            }
        });
    }

    public static boolean canShow(String zoneId) {
        return loaded.contains(zoneId);
    }

    public static void show(String zoneId) {
        if (!loaded.remove(zoneId)) {
            return;
        }
        listener.onChangedCanShow(zoneId, false);
        listener.onStartedAd(zoneId);
        listener.onFinishedAd(zoneId, false);
        listener.onClosedAd(zoneId);
    }

    public static void onResume(Activity activity) {
        Log.d(TAG, "onResume");
    }

    public static void onPause(Activity activity) {
        Log.d(TAG, "onPause");
    }
}
