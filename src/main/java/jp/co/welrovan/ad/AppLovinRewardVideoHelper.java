/*
 * Readiness comes from the SDK (isAdReadyToDisplay), not from a flag kept here. init must run
 * first: it sets the activity and the listener and creates mAd, which load, isReady and show
 * dereference. A show stores its request code in mMovieAdReqCode. The playback listener reports
 * fullyWatched with that code when the video ends, and the display listener preloads the next
 * video once the ad is hidden. start, pause and stop do nothing.
 */
package jp.co.welrovan.ad;

import android.app.Activity;
import android.util.Log;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

/**
 * Keeps one AppLovin rewarded video preloaded and reports each show through MovieAdFinishListener
 * with the request code passed to show.
 */
public class AppLovinRewardVideoHelper extends BaseHelper {
    private static final String TAG = "AppLovinRewardVideoHelper::";

    private Activity activity;
    private AppLovinIncentivizedInterstitial mAd;

    /**
     * Must be set through init before any show or end of playback, since both call it.
     */
    public MovieAdFinishListener mFinishListener = null;

    public void init(Activity activity, MovieAdFinishListener finishListener) {
        this.activity = activity;
        mFinishListener = finishListener;
        mAd = AppLovinIncentivizedInterstitial.create(activity);
        Log.i(TAG, "init");
        load();
    }

    private void load() {
        // The same load listener serves every preload and only logs. A failed load is therefore
        // retried only by resume, by show when nothing is ready, or by the next hide.
        mAd.preload(m_LoadListener);
    }

    public void start() {
    }

    /**
     * A video that is not ready (still loading or unfilled) is requested again on resume.
     */
    public void resume() {
        if (!isReady()) {
            load();
        }
    }

    public void pause() {
    }

    public void stop() {
    }

    private AppLovinAdLoadListener m_LoadListener = new AppLovinAdLoadListener() {
        @Override
        public void adReceived(AppLovinAd ad) {
            Log.i(TAG, "adReceived");
        }

        @Override
        public void failedToReceiveAd(int errorCode) {
            Log.i(TAG, "failedToReceiveAd: errcode = " + errorCode);
        }
    };

    private AppLovinAdVideoPlaybackListener m_PlaybackListener = new AppLovinAdVideoPlaybackListener() {
        @Override
        public void videoPlaybackBegan(AppLovinAd ad) {
            Log.i(TAG, "videoPlaybackBegan");
        }

        @Override
        public void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched) {
            Log.i(TAG, "videoPlaybackEnded: " + percentViewed + "% fullyWatched=" + fullyWatched + " ReqCode: " + mMovieAdReqCode);
            mFinishListener.onAdFinished(fullyWatched, mMovieAdReqCode);
        }
    };

    private AppLovinAdDisplayListener m_DisplayListener = new AppLovinAdDisplayListener() {
        @Override
        public void adDisplayed(AppLovinAd ad) {
            Log.i(TAG, "adDisplayed");
        }

        @Override
        public void adHidden(AppLovinAd ad) {
            Log.i(TAG, "adHidden");
            //次の動画を読み込む
            load();
        }
    };

    /**
     * When no video is ready the listener gets false at once and a new load is started.
     */
    public void show(int req_code) {
        if (isReady()) {
            // Stored before the show call so the playback callback, which gets no code of its own,
            // reports this one.
            mMovieAdReqCode = req_code;
            mAd.show(activity, m_PlaybackListener, m_DisplayListener);
        } else {
            load();
            mFinishListener.onAdFinished(false, req_code);
        }
    }

    public boolean isReady() {
        return mAd.isAdReadyToDisplay();
    }

    /**
     * 0 means ready, 1 means not ready.
     */
    public int getState() {
        return isReady() ? 0 : 1;
    }
}
