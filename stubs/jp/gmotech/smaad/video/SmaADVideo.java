package jp.gmotech.smaad.video;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/** Stand-in for the SmaAD video SDK: one zone per object, loads answered through the main looper, shows played at once up to the end-card close. */
public class SmaADVideo {
    private static final String TAG = "SmaAD";

    /** Tests only: false leaves loads unfilled. */
    public static boolean fill = true;

    private final String zoneId;
    private SmaADVideoListener listener;
    private boolean ready;

    public SmaADVideo(Activity activity, String zoneId) {
        this.zoneId = zoneId;
    }

    public void setListener(SmaADVideoListener l) {
        listener = l;
    }

    public void load() {
        Log.d(TAG, "load: zone_id=" + zoneId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ready = fill;
                listener.onAvailabilityChanged(ready);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        if (!ready) {
            return;
        }
        ready = false;
        listener.onAvailabilityChanged(false);
        listener.onStarted();
        listener.onFinished(true);
        listener.onEndCardClosed();
    }

    public void onResume() {
        Log.d(TAG, "onResume: zone_id=" + zoneId);
    }

    public void onPause() {
        Log.d(TAG, "onPause: zone_id=" + zoneId);
    }
}
