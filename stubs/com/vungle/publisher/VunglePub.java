package com.vungle.publisher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/** Stand-in for the Vungle Publisher SDK: one ad per app, loads answered through the main looper, shows played at once. */
public class VunglePub {
    private static final String TAG = "Vungle";
    private static final VunglePub instance = new VunglePub();

    /** Tests only: false leaves loads unfilled. */
    public static boolean fill = true;

    private EventListener listener;
    private boolean playable;

    public static VunglePub getInstance() {
        return instance;
    }

    public void init(Context context, String appId) {
        Log.d(TAG, "init: app_id=" + appId);
        playable = false;
    }

    public void setEventListeners(EventListener l) {
        listener = l;
    }

    public void clearEventListeners() {
        listener = null;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                playable = fill;
                if (listener != null) {
                    listener.onAdPlayableChanged(playable);
                }
            }
        });
    }

    public boolean isAdPlayable() {
        return playable;
    }

    public void playAd() {
        if (!playable) {
            return;
        }
        playable = false;
        listener.onAdPlayableChanged(false);
        listener.onAdStart();
        listener.onAdEnd(true);
    }

    public void onResume() {
        Log.d(TAG, "onResume");
    }

    public void onPause() {
        Log.d(TAG, "onPause");
    }
}
