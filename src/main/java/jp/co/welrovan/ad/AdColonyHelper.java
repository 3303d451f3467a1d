/*
 * Wraps the ZenmeRa reward-video SDK for one or two ad zones read from string resources. init
 * registers the zones, configures the SDK and attaches the availability and reward listeners, so
 * it must run before show, isReady or any callback. Availability callbacks keep two maps per zone:
 * the last reported availability and an integer state. show hands its request code to the reward
 * callback through mMovieAdReqCode, so the finish listener learns which request ended and whether
 * it paid out.
 */
package jp.co.welrovan.ad;

import android.app.Activity;
import android.util.Log;

import com.zenmera.ZenmeRa;
import com.zenmera.Listener.AdAvailableListener;
import com.zenmera.Listener.AdListener;
import com.zenmera.Listener.AdRewardListener;
import com.zenmera.Model.Ad;
import com.zenmera.Model.AdReward;
import com.zenmera.Model.ClientOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.welrovan.deliciouskiss2nd.R;

public class AdColonyHelper extends BaseHelper {

    private Map<String, Integer> mState = new HashMap<String, Integer>();
    private Activity activity;

    private Map<String, Boolean> old_isReady = new HashMap<String, Boolean>();

    private List<String> zoneIdList = new ArrayList<>();

    public MovieAdFinishListener mFinishListener = null;

    /**
     * Builds a multi-line log text of the app id and both zone ids, listing the side-story id even
     * when init leaves it out.
     */
    public static String getIdStrings(Activity a) {
        return "AdColony:" + "\n" +
                "  app_id=" + a.getString(R.string.adcolony_app_id) + "\n" +
                "  欠片用zone_id=" + a.getString(R.string.adcolony_zone_id_ticket_piece) + "\n" +
                "  外伝用zone_id=" + a.getString(R.string.adcolony_zone_id_sidestory_piece) + "\n";
    }

    public void setState(String target_zone_id, int state) {
        mState.put(target_zone_id, state);
    }

    /**
     * Only zones put in mState by init, setState or the availability listener have a value; for
     * any other id the null Integer fails to unbox and throws NullPointerException.
     */
    public int getState(String target_zone_id) {
        return mState.get(target_zone_id);
    }

    public List<String> init(final Activity a, MovieAdFinishListener finishListener) {
        activity = a;
        mFinishListener = finishListener;

        zoneIdList.add(a.getString(R.string.adcolony_zone_id_ticket_piece));

        // A side-story zone id beginning with "-" is left out, so the list holds one or two zones,
        // with the ticket-piece zone always first.
        String side_id = a.getString(R.string.adcolony_zone_id_sidestory_piece);
        if (!side_id.startsWith("-")) {
            zoneIdList.add(side_id);
        }

        for (int i = 0; i < zoneIdList.size(); i++) {
            old_isReady.put(zoneIdList.get(i), false);
            mState.put(zoneIdList.get(i), 1);
        }

        ClientOptions options = new ClientOptions(a.getString(R.string.adcolony_client_options), null);
        ZenmeRa.configure(a, options, a.getString(R.string.adcolony_app_id), zoneIdList );

        ZenmeRa.addAdAvailabilityListener(m_AdColonyAdAvailabilityListener);
        ZenmeRa.setRewardListener(rewardListener);

        Log.d("AdColony", "ZenmeRa init: \n" + getIdStrings(a));

        resume();

        return zoneIdList;
    }

    public void resume() {
        ZenmeRa.onResume();
    }

    public void pause() {
        ZenmeRa.onPause();
    }

    public AdAvailableListener m_AdColonyAdAvailabilityListener = new AdAvailableListener () {
        @Override
        public void onAdAvailabilityChange (String zone_id, boolean isAvailable) {
            Log.d("AdColony", "onAdAvailabilityChange: " + isAvailable);

            // 広告が表示不可になった状態をいれる
            // 一旦表示可能になった後に利用不可になるケースのみ通す。
            if(old_isReady.get(zone_id) && !isAvailable){
                // State 1 is set only when a zone goes from available to unavailable, and a
                // repeated unavailable report leaves the state as is; the lookup needs the zone in
                // old_isReady already, or unboxing null throws.
                mState.put(zone_id, 1);
            }
            else if (isAvailable){
                // Any available report sets state 0; for example, reports true, false, false for
                // one zone give states 0, 1, 1.
                mState.put(zone_id, 0);
            }

            old_isReady.put(zone_id, isAvailable);
        }
    };

    public AdListener m_AdColonyAdListener = new AdListener () {
        @Override
        public void onAdStarted (String zone_id) {
            Log.d("AdColony", "onAdStarted: " + zone_id);
        }

        @Override
        public void onAttemptFinished (String zone_id, Ad ad) {
            Log.d("AdColony", "onAttemptFinished: " + zone_id + " isSuccess" + ad.shown());
        }
    };

    public void show(String target_zone_id, int req_code) {
        if (ZenmeRa.isReady(target_zone_id)) {
            // reqCodeはFinishListenerで使う
            mMovieAdReqCode = req_code;

            // 広告終了後のコールバックを受け取る場合はAdListenerを設定する
            ZenmeRa.showRewardVideo(target_zone_id, m_AdColonyAdListener);
        }
        else{
            // An unready zone reports failure at once with the caller's code and leaves
            // mMovieAdReqCode unchanged.
            mFinishListener.onAdFinished(false, req_code);
        }
    }

    AdRewardListener rewardListener = new AdRewardListener() {
        @Override
        public void onReward (AdReward reward) {
            Log.d("AdColony", "onAttemptFinished: name=" + reward.getName() + " isSuccess" + reward.isSuccess());
            // The code passed is the one stored by the latest show that found its zone ready, so a
            // reward is reported under whichever request started last.
            mFinishListener.onAdFinished(reward.isSuccess(), mMovieAdReqCode);
        }
    };

    /**
     * Answers from the last availability callback, not from the SDK; a zone that init never
     * registered returns false.
     */
    public boolean isReady(String target_zone_id){
        if(!old_isReady.containsKey(target_zone_id)){
            return false;
        }
        return  old_isReady.get(target_zone_id);
    }
}
