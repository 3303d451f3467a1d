/*
 * Wraps AdMob's shared rewarded video ad and reports each viewing to a MovieAdFinishListener as a
 * success flag plus the request code that was passed to show. init keeps the activity and
 * listener, gets the SDK's rewarded ad instance, sets the listener object and starts loading.
 * After that, the SDK callbacks keep the static ready flags up to date and start a new load
 * whenever an ad closes or fails to load. Callers poll isReady or getState before calling show.
 * The unit id, request code and ready flags are static, so every instance shares them.
 */
package jp.co.welrovan.ad;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * mState uses 0 for ready, 1 for not ready and -1 for a failed load, while old_isReady mirrors it
 * as a boolean.
 */
public class AdmobRewardVideoHelper extends BaseHelper {
    private static String TAG = "AdmobRewardVideoHelper::";

    //MovieAdFinishListenerに返すreq_code
    private static int mMovieAdReqCode;

    //動画広告の状態 0：準備出来た or ロード成功
    private static int mState = 1;

    //動画広告の準備状態 false:準備ない true:準備済み
    private static boolean old_isReady = false;

    //状態変更の切り替え
    private static boolean is_finish = false;

    private static String m_id = "";

    private RewardedVideoAd mAd;
    private Activity activity;

    public AdmobRewardVideoHelper() {
    }

    /**
     * Builds a short debug text from the stored unit id; for an id of "abc" it returns "Admob:\n
     * id=abc\n".
     */
    public static String getIdStrings(Activity activity) {
        String text = "Admob:\n";
        text += "  id=" + m_id + "\n";
        return text;
    }

    public MovieAdFinishListener mFinishListener = null;


    /**
     * Call this before show, because show and the callbacks use mAd and activity, which are set
     * only here.
     */
    public void init(String id_str, Activity activity, MovieAdFinishListener finishListener) {
        this.activity = activity;
        mFinishListener = finishListener;
        m_id = id_str;
        mAd = MobileAds.getRewardedVideoAdInstance(activity);
        mAd.setRewardedVideoAdListener(m_RewardedVideoAdListener);

        Log.i(TAG, "init: AdmobReward id = " + id_str);
        loadRewardedVideoAd();

        start();
        resume();
    }

    /**
     * An ad that is already loaded is marked ready without a new request; otherwise a request is
     * sent, and onRewardedVideoAdLoaded or onRewardedVideoAdFailedToLoad later sets the flags.
     */
    private void loadRewardedVideoAd() {

        Log.i(TAG, "loadRewardedVideoAd: AdmobReward id = " + m_id + " isLoaded=" + mAd.isLoaded());

        if (!mAd.isLoaded()) {
            mAd.loadAd(
                    m_id,
                    new AdRequest.Builder()
                            .build()
            );
        } else {
            mState = 0;
            old_isReady = true;
        }
    }

    public void start() {
    }

    public void resume() {
        if( mAd != null ) { mAd.resume(activity); }
    }

    public void pause() {
        if( mAd != null ) { mAd.pause(activity); }
    }

    public void stop() {
    }

    public void destroy() {
        if( mAd != null ) { mAd.destroy(activity); }
    }

    public RewardedVideoAdListener m_RewardedVideoAdListener = new RewardedVideoAdListener(){
        @Override
        public void onRewarded(RewardItem reward) {
            // The finish listener runs on the UI thread because the SDK may call this from another
            // thread; the request code is the one saved by the latest show.
            Log.i(TAG, TAG + " onRewarded! currency: " + reward.getType() + "  amount: " + reward.getAmount() + " ReqCode: " + mMovieAdReqCode);
            // Reward the user.

            activity.runOnUiThread(new Runnable() {
                public void run() {
                    if(mFinishListener != null)
                    {
                        mFinishListener.onAdFinished(true, mMovieAdReqCode);
                    }
                }
            });
        }

        @Override
        public void onRewardedVideoAdLeftApplication() {
            Log.i(TAG, TAG + " onRewardedVideoAdLeftApplication");
        }

        @Override
        public void onRewardedVideoAdClosed() {
            Log.i(TAG, TAG + " onRewardedVideoAdClosed");
            // Loading starts again as soon as the ad closes, so the next show can find an ad
            // ready.
            loadRewardedVideoAd();

            activity.runOnUiThread(new Runnable() {
                public void run() {
                    if(mFinishListener != null)
                    {
                        // A viewing that earns a reward reaches the listener twice: once with true
                        // from onRewarded and once with false from this close.
                        mFinishListener.onAdFinished(false, mMovieAdReqCode);
                    }
                }
            });

        }

        @Override
        public void onRewardedVideoAdFailedToLoad(int errorCode) {
            Log.i(TAG, TAG + " onRewardedVideoAdFailedToLoad: errcode = " + errorCode);
            // Each failure marks the ad not ready and sends a new request at once, with no delay
            // or retry limit.
            mState = -1;
            old_isReady = false;
            loadRewardedVideoAd();
        }

        @Override
        public void onRewardedVideoAdLoaded() {
            Log.i(TAG, TAG + " onRewardedVideoAdLoaded");
            mState = 0;
            old_isReady = true;
        }

        @Override
        public void onRewardedVideoAdOpened() {
            Log.i(TAG, TAG + " onRewardedVideoAdOpened");
        }

        @Override
        public void onRewardedVideoStarted() {
            Log.i(TAG, TAG + " onRewardedVideoStarted");
            // Once an ad starts playing it is marked not ready, so isReady turns false until the
            // next load finishes.
            mState = 1;
            old_isReady = false;
        }
    };

    /**
     * The request code is saved before showing so that the reward and close callbacks can return
     * it.
     */
    public void show(int req_code) {
        Log.i("", "mMovieAdReqCode = " + req_code);
        mMovieAdReqCode = req_code;
        //---API declaration<-----v
        if (mAd != null && mAd.isLoaded()) {
            mAd.show();
        } else {
            // With nothing loaded, the listener is called straight away on the calling thread; for
            // example, show(5) with no ad calls onAdFinished(false, 5) before it returns, while a
            // new load runs.
            mState = -1;
            old_isReady = false;
            loadRewardedVideoAd();

            if(mFinishListener != null)
            {
                mFinishListener.onAdFinished(false, mMovieAdReqCode);
            }
        }
    }

    public boolean isReady() {
        //---API declaration<-----v
        return old_isReady;
    }

    public void setState(int state){
        mState = state;
    }

    /**
     * The result comes only from old_isReady and overwrites mState, so this returns 0 or 1 and
     * never -1, and any value set with setState is replaced here.
     */
    public int getState()
    {
        if(!isReady())
        {
            mState = 1;
        }
        else
        {
            mState = 0;
        }

        return mState;
    }

}
