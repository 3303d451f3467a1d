/*
 * Wraps the static Chartboost SDK, so the activity given to init is the one passed to every
 * lifecycle call. init reads the three locations from resources, starts the SDK, installs one
 * delegate and caches each location. A rewarded show records its request code and clears
 * isCompleted. The delegate sets isCompleted on completion; on close it reports that flag with the
 * stored code, signals that the end card closed and caches the location again. Interstitial closes
 * only recache.
 */
package jp.co.welrovan.ad;

import android.app.Activity;
import android.util.Log;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;

import jp.co.welrovan.deliciouskiss2nd.R;

/**
 * Chartboost: the reward-movie location is a rewarded video, the other locations are
 * interstitials. Only the rewarded video reports to MovieAdFinishListener.
 */
public class ChartboostHelper extends BaseHelper {
    private static final String TAG = "ChartboostHelper::";

    private Activity activity;
    private String rewardLocation;
    /**
     * True only when didCompleteRewardedVideo has run since the last rewarded show. It stays set
     * after the close until the next show clears it.
     */
    private boolean isCompleted = false;

    public MovieAdFinishListener mFinishListener = null;

    public static String getIdStrings(Activity a) {
        return "Chartboost:" + "\n" +
                "  app_id=" + a.getString(R.string.chartboost_app_id) + "\n" +
                "  app_signature=" + a.getString(R.string.chartboost_app_signature) + "\n";
    }

    public void init(Activity a, MovieAdFinishListener finishListener) {
        activity = a;
        mFinishListener = finishListener;
        rewardLocation = a.getString(R.string.chartboost_location_reward_movie);

        Chartboost.startWithAppId(a, a.getString(R.string.chartboost_app_id), a.getString(R.string.chartboost_app_signature));
        Chartboost.setDelegate(delegate);
        Log.d(TAG, "init: \n" + getIdStrings(a));

        cacheAd(rewardLocation);
        cacheAd(a.getString(R.string.chartboost_location_startup_interstitial));
        cacheAd(a.getString(R.string.chartboost_location_admob_location));
    }

    public void start() {
        Chartboost.onStart(activity);
    }

    public void resume() {
        Chartboost.onResume(activity);
    }

    public void pause() {
        Chartboost.onPause(activity);
    }

    public void stop() {
        Chartboost.onStop(activity);
    }

    public void destroy() {
        Chartboost.onDestroy(activity);
    }

    public void cacheAd(String location) {
        // Every location other than the reward one, including unknown strings, is cached as an
        // interstitial.
        if (location.equals(rewardLocation)) {
            Chartboost.cacheRewardedVideo(location);
        } else {
            Chartboost.cacheInterstitial(location);
        }
    }

    public int getState(String location) {
        return isReady(location) ? 0 : 1;
    }

    public boolean isReady(String location) {
        return location.equals(rewardLocation) ? Chartboost.hasRewardedVideo(location) : Chartboost.hasInterstitial(location);
    }

    /** req_code is used only for the reward location; interstitials are shown without a result. */
    public void show(String location, int req_code) {
        // An interstitial that is not ready is dropped silently. Only the reward location answers
        // false at once, and neither case starts a new cache.
        if (!isReady(location)) {
            if (location.equals(rewardLocation)) {
                mFinishListener.onAdFinished(false, req_code);
            }
        } else if (location.equals(rewardLocation)) {
            mMovieAdReqCode = req_code;
            // Cleared here so that a completion from an earlier rewarded show cannot count for
            // this one.
            isCompleted = false;
            Chartboost.showRewardedVideo(location);
        } else {
            Chartboost.showInterstitial(location);
        }
    }

    private ChartboostDelegate delegate = new ChartboostDelegate() {
        @Override
        public void didCacheRewardedVideo(String location) {
            Log.d(TAG, "didCacheRewardedVideo: " + location);
        }

        @Override
        public void didDisplayRewardedVideo(String location) {
            Log.d(TAG, "didDisplayRewardedVideo: " + location);
        }

        @Override
        public void didCompleteRewardedVideo(String location) {
            Log.d(TAG, "didCompleteRewardedVideo: " + location);
            isCompleted = true;
        }

        @Override
        public void didCloseRewardedVideo(String location) {
            // スキップされた場合はdidCompleteRewardedVideoが来ないのでfalseになる
            mFinishListener.onAdFinished(isCompleted, mMovieAdReqCode);
            // The result is reported before the end card close, and the location is then cached
            // again for the next show.
            mFinishListener.onCloseEndCard();
            cacheAd(location);
        }

        @Override
        public void didCacheInterstitial(String location) {
            Log.d(TAG, "didCacheInterstitial: " + location);
        }

        @Override
        public void didCloseInterstitial(String location) {
            Log.d(TAG, "didCloseInterstitial: " + location);
            // Interstitials have no result to report, so closing one only recaches the same
            // location.
            cacheAd(location);
        }
    };
}
