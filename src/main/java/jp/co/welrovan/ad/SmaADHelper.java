/*
 * init must run first: it creates the one video object for the zone read from resources, sets the
 * listener and starts the first load. show stores the request code and plays a ready video. The
 * listener reports completed with that code on finish, then on end card close tells the caller and
 * loads the next video.
 */
package jp.co.welrovan.ad;

import android.app.Activity;
import android.util.Log;

import jp.co.welrovan.deliciouskiss2nd.R;
import jp.gmotech.smaad.video.SmaADVideo;
import jp.gmotech.smaad.video.SmaADVideoListener;

/** SmaAD reward movie: one zone, reloaded after the end card is closed. */
public class SmaADHelper extends BaseHelper {
    private static final String TAG = "SmaADHelper::";

    private SmaADVideo smaADVideo;

    public MovieAdFinishListener mFinishListener = null;

    public static String getIdStrings(Activity a) {
        return "SmaAD:" + "\n" +
                "  zone_id=" + a.getString(R.string.smaad_zone_id) + "\n";
    }

    public void init(Activity a, MovieAdFinishListener finishListener) {
        mFinishListener = finishListener;
        smaADVideo = new SmaADVideo(a, a.getString(R.string.smaad_zone_id));
        smaADVideo.setListener(videoListener);
        smaADVideo.load();
        Log.d(TAG, "init: \n" + getIdStrings(a));
    }

    public void resume() {
        smaADVideo.onResume();
    }

    public void pause() {
        smaADVideo.onPause();
    }

    /**
     * 0 means ready, 1 means not ready.
     */
    public int getState() {
        return isReady() ? 0 : 1;
    }

    public boolean isReady() {
        return smaADVideo.isReady();
    }

    public void show(int req_code) {
        if (isReady()) {
            mMovieAdReqCode = req_code;
            smaADVideo.show();
        } else {
            // When not ready, this answers false at once without starting a load; only the end
            // card close loads again.
            mFinishListener.onAdFinished(false, req_code);
        }
    }

    private SmaADVideoListener videoListener = new SmaADVideoListener() {
        @Override
        public void onAvailabilityChanged(boolean available) {
            Log.d(TAG, "onAvailabilityChanged: " + available);
        }

        @Override
        public void onStarted() {
            Log.d(TAG, "onStarted");
        }

        @Override
        public void onFinished(boolean completed) {
            Log.d(TAG, "onFinished: completed=" + completed);
            // Reports the code stored by the last show that actually played.
            mFinishListener.onAdFinished(completed, mMovieAdReqCode);
        }

        @Override
        public void onEndCardClosed() {
            Log.d(TAG, "onEndCardClosed");
            // The caller hears of the close before the reload starts.
            mFinishListener.onCloseEndCard();
            smaADVideo.load();
        }
    };
}
