/*
 * Uses the process-wide VunglePub instance, so init sets the app id and the one event listener for
 * the whole app. show stores the request code and plays a playable ad. onAdEnd reports
 * wasSuccessfulView with that code and loads the next ad. Unlike the SmaAD and Chartboost helpers,
 * this one never signals an end card close.
 */
package jp.co.welrovan.ad;

import android.app.Activity;
import android.util.Log;

import com.vungle.publisher.EventListener;
import com.vungle.publisher.VunglePub;

import jp.co.welrovan.deliciouskiss2nd.R;

/** Vungle reward movie: one ad for the app, reloaded after each show. */
public class VungleHelper extends BaseHelper {
    private static final String TAG = "VungleHelper::";

    private final VunglePub vunglePub = VunglePub.getInstance();

    public MovieAdFinishListener mFinishListener = null;

    public static String getIdStrings(Activity a) {
        return "Vungle:" + "\n" +
                "  app_id=" + a.getString(R.string.vungle_app_id) + "\n";
    }

    public void init(Activity a, MovieAdFinishListener finishListener) {
        mFinishListener = finishListener;
        vunglePub.init(a, a.getString(R.string.vungle_app_id));
        vunglePub.setEventListeners(eventListener);
        vunglePub.loadAd();
        Log.d(TAG, "init: \n" + getIdStrings(a));
    }

    public void resume() {
        vunglePub.onResume();
    }

    public void pause() {
        vunglePub.onPause();
    }

    /**
     * Only the event listeners are cleared; after this, the end of an ad no longer reaches
     * mFinishListener.
     */
    public void destroy() {
        vunglePub.clearEventListeners();
    }

    public int getState() {
        return isReady() ? 0 : 1;
    }

    public boolean isReady() {
        return vunglePub.isAdPlayable();
    }

    public void show(int req_code) {
        if (isReady()) {
            mMovieAdReqCode = req_code;
            vunglePub.playAd();
        } else {
            // When not playable, this answers false at once and requests no new load.
            mFinishListener.onAdFinished(false, req_code);
        }
    }

    private EventListener eventListener = new EventListener() {
        @Override
        public void onAdPlayableChanged(boolean isAdPlayable) {
            Log.d(TAG, "onAdPlayableChanged: " + isAdPlayable);
        }

        @Override
        public void onAdStart() {
            Log.d(TAG, "onAdStart");
        }

        @Override
        public void onAdEnd(boolean wasSuccessfulView) {
            Log.d(TAG, "onAdEnd: wasSuccessfulView=" + wasSuccessfulView);
            mFinishListener.onAdFinished(wasSuccessfulView, mMovieAdReqCode);
            // Reloading right after the result keeps an ad loading for the next show.
            vunglePub.loadAd();
        }
    };
}
