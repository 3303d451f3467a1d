/*
 * Translates ad callbacks from both the glossomads SDK and the AdColony SDK into the app's
 * AdAvailableListener, AdListener and AdRewardListener calls, mapping each SDK zone id back to a
 * client zone id through the AdManager singleton. Each instance wraps one client listener plus a
 * role, and every forwarding callback first checks the listener's type, so one class can be
 * registered for any of the SDK listener interfaces. Zone state is written into AdManager, and a
 * readiness change is reported only when it actually flips. AdColony closes and expiries request a
 * replacement interstitial at once, and unfilled requests retry after a delay on a shared
 * background thread.
 */
package com.zenmera;

import android.os.Handler;
import android.os.HandlerThread;

import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;
import com.adcolony.sdk.AdColonyZone;
import com.glossomads.Listener.GlossomAdsAdAvailabilityListener;
import com.glossomads.Listener.GlossomAdsAdListener;
import com.glossomads.Listener.GlossomAdsAdRewardListener;
import com.glossomads.Model.GlossomAdsAdReward;
import com.glossomads.SugarUtil;
import com.zenmera.Listener.AdAvailableListener;
import com.zenmera.Listener.AdListener;
import com.zenmera.Listener.AdRewardListener;
import com.zenmera.Model.Ad;
import com.zenmera.Model.AdReward;

/**
 * This class is created to consolidate and mediate multiple sugar ad callback
 * types into a single internal api for glossomads sdk.
 */
public class MediationAdListener extends
        AdColonyInterstitialListener implements AdColonyRewardListener,
        GlossomAdsAdAvailabilityListener, GlossomAdsAdListener, GlossomAdsAdRewardListener {

    /**
     * One background looper thread shared by every instance, created by the first constructor call
     * and used only to schedule delayed retry requests.
     */
    private static Handler handler = null;
    /**
     * Count of consecutive unfilled AdColony requests seen by this instance; it sets the retry
     * delay and is reset to zero on a fill.
     */
    public int failedRequests = 0;
    /**
     * Set by a glossomads skip and read at close, so a skipped video is reported as an unfinished
     * attempt.
     */
    private boolean skipped = false;
    /**
     * Set when onGlossomAdsVideoFinish reported an unfinished run, so the close that follows does
     * not report it again; cleared with skipped.
     */
    private boolean reported = false;

    public enum ListenerRole {
        AVAILABLE, AD, REWARD
    }

    /**
     * The wrapped client callback, held as Object because its type depends on the role; callbacks
     * forward only when it implements the matching listener interface.
     */
    private Object listener;
    private ListenerRole role;

    public MediationAdListener(Object listener, ListenerRole role) {
        super();
        this.listener = listener;
        this.role = role;

        if (handler == null) {
            HandlerThread thread = new HandlerThread("sugar_mediation");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
    }

    /**
     * True only when this wrapper has the AVAILABLE role and wraps a listener equal to the given
     * one.
     */
    public boolean isAvailableFor(AdAvailableListener listener) {
        return ListenerRole.AVAILABLE.equals(role) && this.listener.equals
                (listener);
    }

    // start - sugarAdAvailabilityListener

    @Override
    public void onGlossomAdsAdAvailabilityChange(String zoneID, boolean available) {
        if (listener instanceof AdAvailableListener) {
            AdAvailableListener l = (AdAvailableListener) listener;
            // handle glossomads zone id
            String clientZoneID = AdManager.getInstance()
                    .findZoneBySugarZoneId(zoneID);
            // An empty client id means the SDK zone does not map to a client zone, so the change
            // is ignored.
            if (!SugarUtil.isEmptyValue(clientZoneID)) {
                boolean isReady = AdManager.getInstance().isZoneReady(clientZoneID);
                AdManager.ZoneState state = AdManager.ZoneState.WAIT;
                if (available) {
                    state = AdManager.ZoneState.READY;
                }
                AdManager.getInstance().setInterstitialState(clientZoneID, state);
                boolean isReadyAfter = AdManager.getInstance().isZoneReady(clientZoneID);
                // Readiness is read before and after the update so the listener hears only real
                // transitions; for example, a second available=true for a zone that is already
                // ready leaves both reads true and sends nothing.
                if (isReady != isReadyAfter) {
                    l.onAdAvailabilityChange(clientZoneID, isReadyAfter);
                }
            }
        }
    }

    // end - sugarAdAvailabilityListener

    // start - sugarAdListener

    @Override
    public void onGlossomAdsVideoStart(String zoneID) {
        if (listener instanceof AdListener) {
            AdListener l = (AdListener) listener;
            // handle glossomads zone id
            String clientZoneID = AdManager.getInstance()
                    .findZoneBySugarZoneId(zoneID);
            if (!SugarUtil.isEmptyValue(clientZoneID)) {
                l.onAdStarted(clientZoneID);
            }
        }
    }

    @Override
    public void onGlossomAdsVideoPause(String zoneID) {

    }

    @Override
    public void onGlossomAdsVideoResume(String zoneID) {

    }

    @Override
    public void onGlossomAdsVideoFinish(String zoneID, boolean completed) {
        if (listener instanceof AdListener) {
            AdListener l = (AdListener) listener;
            // handle sugar zone id
            String clientZoneID = AdManager.getInstance()
                    .findZoneBySugarZoneId(zoneID);
            // Only an incomplete run is reported here; a completed run is reported by the close
            // callback instead.
            if (!SugarUtil.isEmptyValue(clientZoneID) && !completed) {
                l.onAttemptFinished(clientZoneID, new Ad(false));
                reported = true;
            }
        }
        AdManager.getInstance().enableAdShow();
    }

    @Override
    public void onGlossomAdsVideoSkip(String zoneID) {
        skipped = true;
    }

    @Override
    public void onGlossomAdsVideoClose(String zoneID) {
        if (listener instanceof AdListener) {
            AdListener l = (AdListener) listener;
            // handle sugar zone id
            String clientZoneID = AdManager.getInstance()
                    .findZoneBySugarZoneId(zoneID);
            // With reported clear, the result follows the skip flag: a close after a skip gives
            // Ad(false), a close with no skip gives Ad(true); after an incomplete finish nothing
            // more is sent.
            if (!SugarUtil.isEmptyValue(clientZoneID) && !reported) {
                l.onAttemptFinished(clientZoneID, new Ad(!skipped));
            }
        }
        // Both flags are cleared on every close, so the next video starts unskipped and
        // unreported.
        skipped = false;
        reported = false;
        AdManager.getInstance().enableAdShow();
    }

    // end - sugarAdListener

    // start - sugarRewardListener

    @Override
    public void onGlossomAdsAdReward(GlossomAdsAdReward reward) {
        if (listener instanceof AdRewardListener) {
            AdRewardListener l = (AdRewardListener) listener;
            // Rewards from both SDKs are converted into the same AdReward, so the client sees one
            // reward type whichever SDK granted it.
            l.onReward(new AdReward(reward.success(), reward.name(), reward.amount()));
        }
    }

    // end - sugarRewardListener

    // start - adcolonyRewardListener

    @Override
    public void onReward(AdColonyReward reward) {
        if (listener instanceof AdRewardListener) {
            AdRewardListener l = (AdRewardListener) listener;
            l.onReward(new AdReward(reward.success(), reward
                    .getRewardName(), reward.getRewardAmount()));
        }
    }

    // start - adcolonyInterstitialListener

    @Override
    public void onClicked(AdColonyInterstitial zone) {

    }

    @Override
    public void onClosed(AdColonyInterstitial interstitial) {
        if (listener instanceof AdListener) {
            String zoneID = AdManager.getInstance().findZoneByAdColonyZoneId(interstitial.getZoneID());
            // An AdColony close is always reported as a completed attempt.
            Ad ad = new Ad(true);
            AdListener l = (AdListener) listener;
            if (!SugarUtil.isEmptyValue(zoneID)) {
                l.onAttemptFinished(zoneID, ad);
            }
        }

        AdManager.getInstance().enableAdShow();

        // A fresh AVAILABLE-role wrapper around AdManager's availability listener receives the
        // callbacks for the replacement request made right after the close.
        final MediationAdListener adColonyAdAvailable = new MediationAdListener(AdManager.getInstance()
                .getAvailableListener(), ListenerRole.AVAILABLE);
        AdManager.getInstance().requestInterstitial(interstitial.getZoneID(), adColonyAdAvailable);
    }

    @Override
    public void onExpiring(AdColonyInterstitial interstitial) {
        // An expired interstitial is dropped, the zone is marked waiting and a replacement is
        // requested at once.
        String zoneID = AdManager.getInstance().findZoneByAdColonyZoneId(interstitial.getZoneID());
        if (!SugarUtil.isEmptyValue(zoneID)) {
            setZoneState(zoneID, AdManager.ZoneState.WAIT);
            AdManager.getInstance().removeInterstitial(interstitial);
            final MediationAdListener adColonyAdAvailable = new MediationAdListener(AdManager.getInstance().getAvailableListener(),
                    ListenerRole.AVAILABLE);
            AdManager.getInstance().requestInterstitial(interstitial.getZoneID(), adColonyAdAvailable);

            AdManager.getInstance().logInfo("zoneID = " + zoneID + ", AdColony Ad Expired");
        }
    }

    @Override
    public void onIAPEvent(AdColonyInterstitial interstitial, String productId, int engagementType) {

    }

    @Override
    public void onLeftApplication(AdColonyInterstitial interstitial) {

    }

    @Override
    public void onOpened(AdColonyInterstitial interstitial) {
        final String zoneID = AdManager.getInstance().findZoneByAdColonyZoneId(interstitial.getZoneID());
        if (listener instanceof AdListener) {
            AdListener l = (AdListener) listener;
            if (!SugarUtil.isEmptyValue(zoneID)) {
                l.onAdStarted(zoneID);
            }
        }

        // The zone stays ready only if AdManager still holds another interstitial for the same
        // AdColony zone; otherwise it drops to waiting.
        if (AdManager.getInstance().hasAvailableInterstitial(interstitial.getZoneID())) {
            setZoneState(zoneID, AdManager.ZoneState.READY);
        } else {
            setZoneState(zoneID, AdManager.ZoneState.WAIT);
        }
    }

    @Override
    public void onRequestFilled(AdColonyInterstitial interstitial) {
        final String zoneID = AdManager.getInstance().findZoneByAdColonyZoneId(interstitial.getZoneID());
        if (!SugarUtil.isEmptyValue(zoneID)) {
            // reset
            setZoneState(zoneID, AdManager.ZoneState.READY);
            AdManager.getInstance().addInterstitial(interstitial);
            // A fill ends the failure streak, so the next unfilled request starts the back-off at
            // 30 seconds again.
            failedRequests = 0;
        }
    }

    @Override
    public void onRequestNotFilled(final AdColonyZone zone) {
        String zoneID = AdManager.getInstance().findZoneByAdColonyZoneId(zone.getZoneID());
        if (!SugarUtil.isEmptyValue(zoneID)) {
            setZoneState(zoneID, AdManager.ZoneState.WAIT);
            failedRequests++;

            // Quadratic back-off before requesting again
            double delay = 30.0 * Math.pow(failedRequests, 2.0);

            // The delay in seconds is 30 times the squared failure count: 1 failure waits 30 s, 2
            // wait 120 s, 3 wait 270 s; it is truncated to whole seconds and then converted to
            // milliseconds.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The retry reuses this same instance as its listener, so failedRequests keeps
                    // counting across retries.
                    AdManager.getInstance().requestInterstitial(zone.getZoneID(), MediationAdListener.this);
                }
            }, ((int) delay) * 1000);

            AdManager.getInstance().logInfo("zoneID = " + zoneID + ", AdColony Ad Request Failed");
        }
    }

    // end - adcolonyInterstitialListener


    public void setZoneState(String zoneID, AdManager.ZoneState  state) {
        // Changes here go to AdManager's current availability listener, not to the wrapped one,
        // and are not sent when none is set.
        AdAvailableListener availableListener = AdManager.getInstance().getAvailableListener();

        // start - to know zone availability changed
        boolean isReady = AdManager.getInstance().isZoneReady(zoneID);
        // This path writes the reward state, while the glossomads availability path writes the
        // interstitial state; readiness is compared around the write in the same way.
        AdManager.getInstance().setRewardState(zoneID, state);
        boolean isReadyAfter = AdManager.getInstance().isZoneReady(zoneID);

        if (isReadyAfter != isReady &&  availableListener != null) {
            availableListener.onAdAvailabilityChange(zoneID, isReadyAfter);
        }
        // end
    }
}
