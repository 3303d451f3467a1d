/*
 * Shows a medium-rectangle AdMob native express ad in a transparent container that fills the
 * screen and places its content at the bottom centre. The container is added either to the
 * activity's content or to a given parent. init must run first: it builds the views once, sends
 * the first ad request and leaves the ad hidden and paused. After that, show, hide, resume and
 * pause only toggle visibility and the ad view's lifecycle, and every show also sends a new
 * request. The two inner listeners only log the ad's and video's events.
 */
package jp.co.welrovan.ad;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;

import jp.co.welrovan.deliciouskiss2nd.R;

/**
 * Holds one ad view per instance; every public method except the constructor checks for an earlier
 * init, so calling them before init does nothing.
 */
public class AdmobNativeHelper {

    private static final String _TAG = "AdmobNativeHelper";

    private NativeExpressAdView mAdView;
    private LinearLayout container = null;
    private Activity activity = null;

    VideoController mVideoController;
    private String _unit_id;
    public AdmobNativeHelper(Activity activity){ this.activity = activity; }

    /**
     * Only the first call has any effect, because container is set here and checked on entry;
     * later calls ignore their new unit id and parent.
     */
    public void init(String unit_id, LinearLayout parent_view){
        if(container == null){
            _unit_id = unit_id;
            int mp = LinearLayout.LayoutParams.MATCH_PARENT;
            container = new LinearLayout(activity);
            container.setBackgroundColor(0x00000000);
            container.setOrientation(LinearLayout.VERTICAL);
            container.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            container.setLayoutParams(new ViewGroup.LayoutParams(mp, mp));
            LayoutInflater inflater = activity.getLayoutInflater();
            // When inflate is given a root it attaches the layout to that root and returns the
            // root, so view is the container itself and the lookup below searches the inflated
            // layout.
            LinearLayout view = (LinearLayout) inflater.inflate(R.layout.admob_rect, container);
            if(parent_view == null){
                activity.addContentView(container, new ViewGroup.LayoutParams(mp, mp));
            } else {
                parent_view.addView(container);
            }

            RelativeLayout base_view = (RelativeLayout) view.findViewById(R.id.admob_rect);
            mAdView = new NativeExpressAdView(activity);
            base_view.addView(mAdView);
            // The container is made invisible before the ad is set up, so an ad that loads early
            // is not seen until show is called.
            container.setVisibility(View.INVISIBLE);

            mAdView.setVideoOptions(new VideoOptions.Builder()
                    .setStartMuted(false)
                    .build());
            // The controller is saved in a field because RectAdListener reads it in onAdLoaded to
            // log whether the loaded ad has video.
            mVideoController = mAdView.getVideoController();
            mVideoController.setVideoLifecycleCallbacks(new RectAdVideoListener());

            mAdView.setAdUnitId(_unit_id);
            mAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            mAdView.setAdListener(new RectAdListener());
            Log.i(_TAG, "unit id = " + unit_id);
            //load
            load();
            // The request has already been sent, so hide pauses the ad view and keeps the
            // container invisible while the ad loads in the background.
            hide();
        }
    }

    public void resume() {
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    public void pause() {
        if (mAdView != null) {
            mAdView.pause();
        }
    }

    /**
     * Sends a new request on every call; mAdView is created only in init, and container is used
     * here to check that init has run.
     */
    public void load(){
        if(container != null){
            AdRequest request = new AdRequest.Builder().build();
            mAdView.loadAd(request);
        }
    }

    /**
     * Each show resumes the ad view and then requests a fresh ad, so the ad shown changes on every
     * show, not only after a hide.
     */
    public void show(){
        if(container != null){
            container.setVisibility(View.VISIBLE);
            mAdView.resume();
            load();
        }
    }

    public void hide(){
        if(container != null){
            container.setVisibility(View.INVISIBLE);
            mAdView.pause();
        }
    }

    /**
     * Video lifecycle callback that only logs when a video ends and leaves playback to the ad
     * view.
     */
    class RectAdVideoListener extends VideoController.VideoLifecycleCallbacks {
        public RectAdVideoListener() {
        }

        @Override
        public void onVideoEnd() {
            super.onVideoEnd();
            Log.d(_TAG, "onVideoEnd: [2131624117]");
            //unitid missing!
        }
    }

    /**
     * Ad listener that only logs events tagged with the unit id; it never shows, hides or reloads
     * anything.
     */
    class RectAdListener extends AdListener {
        public RectAdListener() {
        }

        @Override
        public void onAdClosed() {
            super.onAdClosed();
            Log.d(_TAG, "onAdClosed: ["+_unit_id+"]");
        }

        @Override
        public void onAdFailedToLoad(int i) {
            super.onAdFailedToLoad(i);
            Log.d(_TAG, "onAdFailedToLoad: ["+_unit_id+"]");
        }

        @Override
        public void onAdLeftApplication() {
            super.onAdLeftApplication();
            Log.d(_TAG, "onAdLeftApplication: ["+_unit_id+"]");
        }

        @Override
        public void onAdOpened() {
            super.onAdOpened();
            Log.d(_TAG, "onAdOpened: ["+_unit_id+"]");
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            Log.d(_TAG, "onAdLoaded: ["+_unit_id+"]");
            if (mVideoController.hasVideoContent()) {
                Log.d(_TAG, "  Received an ad that contains a video asset.");
            } else {
                Log.d(_TAG, "  Received an ad that does not contain a video asset.");
            }
        }
    }
}
