/*
 * init must run before the other methods: it fills the zone list, starts the SDK with the
 * listener, loads every zone and returns the list so the caller can pick zones with
 * getZoneIdByReqCode. show plays a ready zone after storing the request code. The listener reports
 * !skipped with that code when the ad finishes, and reloads the zone when it closes. A single
 * stored code serves all four zones.
 */
package jp.co.welrovan.ad;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import jp.co.welrovan.deliciouskiss2nd.R;
import jp.maio.sdk.android.MaioAds;
import jp.maio.sdk.android.MaioAdsListener;

/**
 * maio reward movie. The zone list holds the ticket and side-story zones at HIGH priority, then the
 * same at LOW priority, as BaseHelper.getZoneIdByReqCode expects.
 */
public class MaioHelper extends BaseHelper {
    private static final String TAG = "MaioHelper::";

    private Activity activity;
    private List<String> zoneIdList = new ArrayList<>();

    public MovieAdFinishListener mFinishListener = null;

    public static String getIdStrings(Activity a) {
        return "Maio:" + "\n" +
                "  media_id=" + a.getString(R.string.maio_media_id) + "\n" +
                "  欠片用zone_id(HIGH)=" + a.getString(R.string.maio_zone_id_ticket_piece_high) + "\n" +
                "  外伝用zone_id(HIGH)=" + a.getString(R.string.maio_zone_id_sidestory_piece_high) + "\n" +
                "  欠片用zone_id(LOW)=" + a.getString(R.string.maio_zone_id_ticket_piece_low) + "\n" +
                "  外伝用zone_id(LOW)=" + a.getString(R.string.maio_zone_id_sidestory_piece_low) + "\n";
    }

    public List<String> init(Activity a, MovieAdFinishListener finishListener) {
        activity = a;
        mFinishListener = finishListener;

        // Index order is fixed: 0 is ticket HIGH, 1 side-story HIGH, 2 ticket LOW, 3 side-story
        // LOW. With getZoneIdByReqCode, req_code 1 at LOW gives first = 1 * (4 / 2) = 2 and index
        // 3. req_code 3 at LOW gives index 5, which is past the end, so it falls back to index 2.
        zoneIdList.add(a.getString(R.string.maio_zone_id_ticket_piece_high));
        zoneIdList.add(a.getString(R.string.maio_zone_id_sidestory_piece_high));
        zoneIdList.add(a.getString(R.string.maio_zone_id_ticket_piece_low));
        zoneIdList.add(a.getString(R.string.maio_zone_id_sidestory_piece_low));

        MaioAds.init(a, a.getString(R.string.maio_media_id), maioListener);
        for (String zone_id : zoneIdList) {
            MaioAds.load(zone_id);
        }
        Log.d(TAG, "init: \n" + getIdStrings(a));

        // initはonResumeの後に呼ばれるので、ここで一度resumeしておく
        resume();
        // The caller gets the helper's own list, not a copy.
        return zoneIdList;
    }

    public void resume() {
        MaioAds.onResume(activity);
    }

    public void pause() {
        MaioAds.onPause(activity);
    }

    public int getState(String zone_id) {
        return isReady(zone_id) ? 0 : 1;
    }

    public boolean isReady(String zone_id) {
        return MaioAds.canShow(zone_id);
    }

    public void show(String zone_id, int req_code) {
        if (isReady(zone_id)) {
            // reqCodeはFinishListenerで使う
            mMovieAdReqCode = req_code;
            MaioAds.show(zone_id);
        } else {
            // A zone that cannot show answers false at once, and no load is requested here.
            mFinishListener.onAdFinished(false, req_code);
        }
    }

    private MaioAdsListener maioListener = new MaioAdsListener() {
        @Override
        public void onChangedCanShow(String zone_id, boolean canShow) {
            Log.d(TAG, "onChangedCanShow: " + zone_id + " " + canShow);
        }

        @Override
        public void onStartedAd(String zone_id) {
            Log.d(TAG, "onStartedAd: " + zone_id);
        }

        @Override
        public void onFinishedAd(String zone_id, boolean skipped) {
            Log.d(TAG, "onFinishedAd: " + zone_id + " skipped=" + skipped);
            mFinishListener.onAdFinished(!skipped, mMovieAdReqCode);
        }

        @Override
        public void onClosedAd(String zone_id) {
            // 次の広告を読み込む
            MaioAds.load(zone_id);
        }
    };
}
