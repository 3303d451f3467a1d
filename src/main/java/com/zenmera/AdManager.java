/*
 * Sits between two ad SDKs, GlossomAds (called "Sugar" in the log text) and AdColony. Each
 * caller-facing app id and zone id is one string "sugarPart-adcolonyPart" that is split into one
 * id per SDK. configure validates these ids, starts both SDKs once, and asks AdColony for one
 * interstitial per distinct zone. The show methods try the Sugar side first and fall back to a
 * cached, unexpired AdColony interstitial; a successful show clears canShowAd until enableAdShow
 * is called. The per-zone ready maps and the interstitial cache are shared with code that fills
 * them, and setCustomId has to run before configure.
 */
package com.zenmera;

import android.app.Activity;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAppOptions;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyZone;
import com.glossomads.GlossomAds;
import com.glossomads.Logger.SugarDebugLogger;
import com.glossomads.Logger.SugarLogger;
import com.glossomads.SugarUtil;
import com.zenmera.Listener.AdAvailableListener;
import com.zenmera.Listener.AdListener;
import com.zenmera.Listener.AdRewardListener;
import com.zenmera.Model.ClientOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One shared instance holds all mediation state, and the private constructor means callers can
 * only reach it through getInstance.
 */
public class AdManager {

    private static AdManager instance = null;

    /**
     * Both show methods return early while this is false, and they set it to false after a
     * successful show; only enableAdShow sets it back.
     */
    private boolean canShowAd = true;
    /**
     * Guards the contents of the per-zone ArrayLists in interstitialsByZone, because those lists
     * are plain ArrayLists even though the map around them is concurrent.
     */
    private final Object lock = new Object();

    /**
     * Becomes true only at the very end of a successful configure. It blocks a second configure,
     * gates isAdReady, pauseAds and resumeAds, and makes setCustomId refuse to run.
     */
    private static boolean configured = false;
    /**
     * Holds every composite zone id that passed validation, in call order and including
     * duplicates, and the findZoneBy methods search it. Ids are appended as each one passes, so a
     * configure that later fails on another zone or on the app id keeps the earlier ones here.
     */
    private static List<String> zoneIds = new ArrayList<>();
    /**
     * Holds the availability wrappers created by addAdAvailableListener, which are scanned for
     * duplicates and for removal.
     */
    List<MediationAdListener> listeners = new ArrayList<>();
    /**
     * Holds the most recently added availability listener. configure wraps whatever is stored here
     * at that moment for its initial AdColony requests, so it is null there unless a listener was
     * added first.
     */
    AdAvailableListener availableListener = null;

    /**
     * Created lazily by setCustomId or configure and shared between them, so a user id set before
     * configure reaches AdColony.configure.
     */
    AdColonyAppOptions appOptions = null;

    MediationAdListener rewardListenerWrapper;

    /**
     * Per-zone ready flags, written through setRewardState and setInterstitialState and emptied by
     * clearZoneStates; a zone with no entry counts as not ready.
     */
    private ConcurrentHashMap<String, ZoneState> rewardStates = new ConcurrentHashMap<>();
    private ConcurrentHashMap<String, ZoneState> interstitialStates = new ConcurrentHashMap<>();

    public enum ZoneState {
        WAIT,
        READY
    }

    /**
     * Caches loaded AdColony interstitials keyed by the AdColony zone id reported by each
     * interstitial. addInterstitial fills it, and the show methods take entries out after showing
     * them.
     */
    private ConcurrentHashMap<String, ArrayList<AdColonyInterstitial>> interstitialsByZone = new ConcurrentHashMap<>();

    private AdManager() {}

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Checks run in this order: activity, app id format, the configured flag, then a zone count
     * from 1 to 99 inclusive (100 zones is rejected). After that, each zone is validated and
     * split, both SDKs are configured with the distinct ids, and AdColony interstitials are
     * requested.
     */
    public void configure(Activity activity,
                          ClientOptions clientOptions,
                          String appId,
                          List<String> zoneIds,
                          boolean forUnity) {
        if (activity == null) {
            logError("configure error (reason = activity is null)");
            return;
        }
        if (!isValidAppId(appId)) {
            logError("configure error (reason = invalid appid:" + appId + ")");
            return;
        }
        if(configured){
            logError("configure error (reason = configure should be called just once)");
            return;
        }
        if(zoneIds.size() > 99){
            logError("configure error (reason = too many zones)");
            return;
        }
        if(zoneIds.size() == 0){
            logError("configure error (reason = zoneid is null)");
            return;
        }
        List<String> sugarZoneIds = new ArrayList<>();
        List<String> adColonyZoneIds = new ArrayList<>();
        List<String> zoneIdDuplicatesInAdcolony = new ArrayList<>();
        List<String> zoneIdDuplicatesInSugar = new ArrayList<>();
        // Always true at this point, because an empty list has already returned above.
        if(zoneIds.size() > 0){
            for (String zoneId:zoneIds) {
                if (SugarUtil.isEmptyValue(zoneId)) {
                    logError("configure error (reason = zoneIds include null)");
                    return;
                }
                if (!isValidZoneId(zoneId)) {
                    logError("configure error (reason = invalid zoneid:" + zoneId + ")");
                    return;
                }
                // For example, "abc-123" gives the Sugar zone "abc" and the AdColony zone "123".
                String sugarZoneId = getSugarZoneId(zoneId);
                String adColonyZoneId = getAdColonyZoneId(zoneId);
                // The getters return null when a part is the literal text "null", so "null-123"
                // passes isValidZoneId but is rejected here.
                if(SugarUtil.isEmptyValue(adColonyZoneId)){
                    logError("configure error (reason = adcolony zoneId is null)");
                    return;
                }
                if(SugarUtil.isEmptyValue(sugarZoneId)){
                    logError("configure error (reason = sugar zoneId is null)");
                    return;
                }
                AdManager.zoneIds.add(zoneId);
                // A pair is kept in the distinct lists only if neither half has been seen before.
                // For example, with "a-1" then "a-2", "a" repeats on the Sugar side, so "2" is
                // left out of both lists and AdColony zone "2" is never configured.
                boolean containsInAdcolony = adColonyZoneIds.contains(adColonyZoneId);
                boolean containsInSugar = sugarZoneIds.contains(sugarZoneId);
                if(containsInAdcolony){
                    zoneIdDuplicatesInAdcolony.add(adColonyZoneId);
                }
                if(containsInSugar){
                    zoneIdDuplicatesInSugar.add(sugarZoneId);
                }
                if(!containsInAdcolony && !containsInSugar){
                    sugarZoneIds.add(sugarZoneId);
                    adColonyZoneIds.add(adColonyZoneId);
                }
            }
        }
        // The app id is split the same way as a zone id: the Sugar part comes before the first
        // dash and the AdColony part after it.
        String adColonyAppId = getAdColonyAppId(appId);
        if(SugarUtil.isEmptyValue(adColonyAppId)){
            logError("configure error (reason = adcolony appId is null)");
            return;
        }
        String sugarAppId = getSugarAppId(appId);
        if(SugarUtil.isEmptyValue(sugarAppId)){
            logError("configure error (reason = sugar appId is null)");
            return;
        }
        // Duplicate zones only produce a warning; configuration still goes ahead with the distinct
        // lists.
        if(zoneIdDuplicatesInAdcolony.size() > 0 ){
            logWarning("configure warning (reason = adColony zoneId is duplicate , zone id = " + zoneIdDuplicatesInAdcolony.toString()+")");
        }
        if(zoneIdDuplicatesInSugar.size() > 0 ){
            logWarning("configure warning (reason = sugar zoneId is duplicate , zone id = " + zoneIdDuplicatesInSugar.toString()+")");
        }

        String[] distinctSugarZoneIds = sugarZoneIds.toArray(new String[sugarZoneIds.size()]);
        String[] distinctAdcolonyZoneIds = adColonyZoneIds.toArray(new String[adColonyZoneIds.size()]);
        // A non-null options object passes its Sugar options string, and null passes an empty
        // string instead. forUnity only chooses between the Unity plugin entry point and the
        // normal one.
        if (clientOptions instanceof ClientOptions) {
            if(forUnity){
                GlossomAds.configureForUnityPlugin(activity,
                            clientOptions.getSugarClientOptions(),
                            getSugarAppId(appId),
                            distinctSugarZoneIds);
            }else{
                GlossomAds.configure(activity,
                        clientOptions.getSugarClientOptions(),
                        getSugarAppId(appId),
                        distinctSugarZoneIds);
            }
        } else if (clientOptions == null) {
            if(forUnity){
                GlossomAds.configureForUnityPlugin(activity,
                        "",
                        getSugarAppId(appId),
                        distinctSugarZoneIds);
            }else{
                GlossomAds.configure(activity,
                        "",
                        getSugarAppId(appId),
                        distinctSugarZoneIds);
            }
        }else{
            logError("client options is incorrect");
            if(forUnity){
                GlossomAds.configureForUnityPlugin(activity,
                        "",
                        getSugarAppId(appId),
                        distinctSugarZoneIds);
            }else{
                GlossomAds.configure(activity,
                        "",
                        getSugarAppId(appId),
                        distinctSugarZoneIds);
            }
        }
        // Reuses any options already created by setCustomId, so the user id set there is kept.
        if (appOptions == null) {
            appOptions = new AdColonyAppOptions();
        }
        AdColony.configure(activity, appOptions, getAdColonyAppId(appId), distinctAdcolonyZoneIds);
        logInfo("ZenmeRa library version: 1.4\n" +
                "configure ( zoneids = "+zoneIds.toString()+" )");

        // Sends one request per distinct AdColony zone. Each request gets an AVAILABLE-role
        // wrapper around the availability listener stored at this moment.
        for (String zone : distinctAdcolonyZoneIds) {
            requestInterstitial(zone, new MediationAdListener(availableListener, MediationAdListener.ListenerRole.AVAILABLE));
        }
        // Set last, so every early return above leaves it false and configure can be called again.
        configured = true;
    }

    /**
     * Splits with a limit of 2, so everything after the first dash is returned; "abc-12-3" gives
     * "12-3". A string with no dash, or with "null" after the dash, gives null.
     */
    public String getAdColonyZoneId(String zoneId){
        String[] ids = zoneId.split("-",2);
        if(ids.length == 2){
            if(!ids[1].equals("null")){
                return ids[1];
            }
        }
        return null;
    }

    public String getAdColonyAppId(String appId){
        String[] ids = appId.split("-",2);
        if(ids.length == 2){
            if(!ids[1].equals("null")){
                return ids[1];
            }
        }
        return null;
    }

    /**
     * Returns the text before the first dash, or null when there is no dash or that text is
     * "null".
     */
    public String getSugarAppId(String appId){
        String[] ids = appId.split("-",2);

        if(ids.length == 2){
            if(!ids[0].equals("null")){
                return ids[0];
            }
        }
        return null;
    }

    /**
     * Splits with a limit of 0, which drops trailing empty strings, so "abc-" yields one part and
     * fails. "a-b-c" yields three parts and also fails, even though the getters, which split with
     * a limit of 2, could handle it.
     */
    public boolean isValidZoneId(String zoneId){
        if(!SugarUtil.isEmptyValue(zoneId)){
            if(zoneId.split("-",0).length == 2){
                String[] ids = zoneId.split("-",0);
                String id1 = ids[0];
                String id2 = ids[1];
                if(!SugarUtil.isEmptyValue(id1) && !SugarUtil.isEmptyValue(id2)){
                    return true;
                }
                else{
                    return false;
                }
            }else{
                return false;
            }
        }else{
            return false;
        }
    }

    /**
     * Uses the same two-part rule as isValidZoneId, applied to the app id.
     */
    public boolean isValidAppId(String appId){
        if(!SugarUtil.isEmptyValue(appId)){
            if(appId.split("-",0).length == 2){
                String[] ids = appId.split("-",0);
                String id1 = ids[0];
                String id2 = ids[1];
                if(!SugarUtil.isEmptyValue(id1) && !SugarUtil.isEmptyValue(id2)){
                    return true;
                }
                else{
                    return false;
                }
            }else{
                return false;
            }
        }else{
            return false;
        }
    }

    public String getSugarZoneId(String zoneId){
        String[] ids = zoneId.split("-",2);
        if(ids.length == 2){
            if(!ids[0].equals("null")){
                return ids[0];
            }
        }
        return null;
    }

    /**
     * Returns false before configure. Otherwise the Sugar side is asked first, and only if it is
     * not ready is the AdColony cache checked for an unexpired interstitial. Unlike the show
     * methods, this check ignores whether the AdColony zone is rewarded.
     */
    public boolean isAdReady(String zoneId) {
        boolean isAvailable = false;
        if(configured) {
            String adcolonyZoneId = getAdColonyZoneId(zoneId);
            String sugarZoneId = getSugarZoneId(zoneId);
            if (!SugarUtil.isEmptyValue(sugarZoneId) && GlossomAds.isReady(sugarZoneId)) {
                isAvailable = true;
            } else if (!SugarUtil.isEmptyValue(adcolonyZoneId)) {
                if (hasAvailableInterstitial(adcolonyZoneId)) {
                    isAvailable = true;
                }
            }
        }
        return isAvailable;
    }

    /**
     * isAvailableFor matches only an AVAILABLE-role wrapper of this same listener, so adding the
     * same listener again does nothing. A new listener replaces availableListener and is
     * registered with GlossomAds only.
     */
    public void addAdAvailableListener(AdAvailableListener listener) {
        for (MediationAdListener mediationListener : listeners) {
            // isAvailableFor checks the AVAILABLE role and the listener, so only a wrapper of this
            // same availability listener counts as a duplicate.
            if (mediationListener.isAvailableFor(listener)) {
                return;
            }
        }

        // Drops every ready state recorded so far, so readiness reported before this listener
        // existed no longer counts.
        clearZoneStates();
        MediationAdListener mediationListener = new MediationAdListener(listener, MediationAdListener.ListenerRole.AVAILABLE);
        listeners.add(mediationListener);
        GlossomAds.addAdAvailabilityListener(mediationListener);
        availableListener = listener;
    }

    /**
     * Only unregisters from GlossomAds. The wrapper stays in listeners and availableListener is
     * unchanged, so a later addAdAvailableListener with the same listener finds the wrapper and
     * returns without registering again.
     */
    public void removeAdAvailableListener(AdAvailableListener listener) {
        MediationAdListener listenerToRemove = null;

        for (MediationAdListener mediationListener : listeners) {
            if (mediationListener.isAvailableFor(listener)) {
                listenerToRemove = mediationListener;
                break;
            }
        }

        if (listenerToRemove != null) {
            GlossomAds.removeAdAvailabilityListener(listenerToRemove);
        }
    }

    /**
     * Calling this before configure only logs an error and carries on. Sugar is tried first; if
     * that fails, only a non-rewarded AdColony zone with a cached, unexpired interstitial is used.
     */
    public void showInterstitial(final String zoneId, AdListener adListener) {
        if(!configured){
            logError("please call showInterstitialVideo after configure");
        }
        if (!canShowAd) {
            logWarnings("show interstitial video error (zoneid = " + zoneId + ", impid = , reason = your other ad is already showing.)",
                    "show interstitial video error (zoneid = " + zoneId + ", reason = your other ad is already showing.)");
            return;
        }

        String adcolonyZoneId = getAdColonyZoneId(zoneId);
        String sugarZoneId = getSugarZoneId(zoneId);
        MediationAdListener listenerWrapper = new MediationAdListener(adListener, MediationAdListener.ListenerRole.AD);

        // Because of short-circuiting, showVideo is only called once isReady has returned true,
        // and show is blocked only if showVideo reports success.
        if (SugarUtil.isNotEmptyValue(sugarZoneId) && GlossomAds.isReady(sugarZoneId) && GlossomAds.showVideo(sugarZoneId, listenerWrapper)) {
            disableAdShow();
        }else{
            // Fall back to AdColony when the Sugar ad could not be shown
            if (SugarUtil.isNotEmptyValue(adcolonyZoneId)) {
                AdColonyZone zone = AdColony.getZone(adcolonyZoneId);
                // getZone returns null for a zone AdColony does not know. Rewarded zones are left
                // to showRewardVideo.
                if (zone != null && !zone.isRewarded() && hasAvailableInterstitial(adcolonyZoneId)) {
                    AdColonyInterstitial interstitial = getAvailableInterstitial(adcolonyZoneId);
                    // The listener is attached before show so that callbacks from this impression
                    // reach the wrapper.
                    interstitial.setListener(listenerWrapper);
                    interstitial.show();
                    disableAdShow();
                    // Taken out of the cache so the same interstitial object is never handed out a
                    // second time.
                    removeInterstitial(interstitial);
                    return;
                }
            }
            // Reached when neither SDK could show an ad. A debug message and an SDK message are
            // logged, each in its own wording.
            logWarnings("show interstitial video error (zoneid = " + zoneId + ", impid = [], reason = Ads are not ready for zone)",
                    "show interstitial video error (zoneid = " + zoneId + ", reason = Ads are not ready for zone)");
        }
    }

    /**
     * Works the same way as showInterstitial, except that Sugar is asked for a reward video and
     * the AdColony fallback requires a rewarded zone.
     */
    public void showRewardVideo(String zoneId, AdListener adListener) {
        if(!configured){
            logError("please call showRewardVideo after configure");
        }
        if (!canShowAd) {
            logWarnings("show reward video error (zoneid = " + zoneId + ", impid = , reason = your other ad is already showing.)",
                    "show reward video error (zoneid = " + zoneId + ", reason = your other ad is already showing.)");
            return;
        }

        String adcolonyZoneId = getAdColonyZoneId(zoneId);
        String sugarZoneId = getSugarZoneId(zoneId);
        MediationAdListener listenerWrapper = new MediationAdListener(adListener, MediationAdListener.ListenerRole.AD);
        if (SugarUtil.isNotEmptyValue(sugarZoneId) && GlossomAds.isReady(sugarZoneId) && GlossomAds.showRewardVideo(sugarZoneId,listenerWrapper)) {
            disableAdShow();
        }
        else{
            // Fall back to AdColony when the Sugar ad could not be shown
            if (SugarUtil.isNotEmptyValue(adcolonyZoneId)) {
                AdColonyZone zone = AdColony.getZone(adcolonyZoneId);
                if (zone != null && zone.isRewarded() && hasAvailableInterstitial(adcolonyZoneId)) {
                    AdColonyInterstitial interstitial = getAvailableInterstitial(adcolonyZoneId);
                    interstitial.setListener(listenerWrapper);
                    interstitial.show();
                    disableAdShow();
                    removeInterstitial(interstitial);
                    return;
                }
            }
            logWarnings("show reward video error (zoneid = " + zoneId + ", impid = [], reason = Ads are not ready for zone)",
                    "show reward video error (zoneid = " + zoneId + ", reason = Ads are not ready for zone)");
        }
    }

    public void enableAdShow() {
        canShowAd = true;
    }

    public void disableAdShow() {
        canShowAd = false;
    }

    /**
     * A non-null listener is wrapped once and installed on both SDKs, with the old AdColony reward
     * listener removed first. Passing null clears only the Sugar side and leaves AdColony's
     * listener in place.
     */
    public void setRewardListener(AdRewardListener rewardListener) {
        if(rewardListener != null){
            MediationAdListener listenerWrapper = new MediationAdListener(rewardListener, MediationAdListener.ListenerRole.REWARD);
            GlossomAds.setSugarAdRewardListener(listenerWrapper);
            rewardListenerWrapper = listenerWrapper;
            AdColony.removeRewardListener();
            AdColony.setRewardListener(listenerWrapper);
        }else{
            GlossomAds.setSugarAdRewardListener(null);
        }
    }



    /**
     * Searches the stored ids in configure order and returns the first match, so with duplicates
     * the earliest one wins. Every stored id passed the empty-part checks before it was added, so
     * the part compared here is never null.
     */
    public String findZoneBySugarZoneId(String sugarZoneId){

        if (!SugarUtil.isEmptyValue(sugarZoneId)) {
            for (String zoneId : zoneIds) {
                String targetSugarZoneId = getSugarZoneId(zoneId);
                if(targetSugarZoneId.equals(sugarZoneId)){
                    return zoneId;
                }
            }
        }
        return null;
    }

    /**
     * Works like findZoneBySugarZoneId, but matches on the part after the first dash.
     */
    public String findZoneByAdColonyZoneId(String adColonyZoneId){

        if (!SugarUtil.isEmptyValue(adColonyZoneId)) {
            for (String zoneId : zoneIds) {
                String targetAdColonyZoneId = getAdColonyZoneId(zoneId);
                if(targetAdColonyZoneId.equals(adColonyZoneId)){
                    return zoneId;
                }
            }
        }
        return null;
    }

    public ClientOptions createClientOptions(String callerInfo, String section) {
        return new ClientOptions(callerInfo, section);
    }

    public static void setClientOption(String key, String value) {
        GlossomAds.setClientOption(key, value);
    }

    /**
     * Must be called before configure; afterwards it only logs an error. The same id is given to
     * AdColony through the shared app options and to GlossomAds.
     */
    public  void setCustomId(String customId) {
        if(configured){
            logError("please call setCustomID before configure");
            return;
        }
        if(SugarUtil.isEmptyValue(customId)){
            logError("customId is null");
        }else{
            if (appOptions == null) {
                appOptions = new AdColonyAppOptions();
            }
            appOptions.setUserID(customId);
            AdColony.setAppOptions(appOptions);
            GlossomAds.setCustomID(customId);
        }
    }

    /**
     * Returns the id only when both SDKs hold the same value. For example, if setCustomId was
     * never called, appOptions is null and the result is "".
     */
    public String getCustomId() {
        String adcolonyId = appOptions != null ? appOptions.getUserID() : null;
        String sugarId = GlossomAds.getCustomID();
        if(adcolonyId == null || !adcolonyId.equals(sugarId)){
            return "";
        }else{
            return sugarId;
        }
    }

    /**
     * Stores the enum's ordinal, so reordering the Gender constants changes what values that were
     * already stored mean.
     */
    public void setGender(ZenmeRa.Gender gender) {
        GlossomAds.setUserAttribute("gender", gender.ordinal());
    }

    /**
     * Maps the stored integer back to a constant by ordinal; any value that matches no constant
     * becomes OTHER.
     */
    public ZenmeRa.Gender getGender() {
        int gender = GlossomAds.getUserAttributeAsInt("gender");

        for (ZenmeRa.Gender g: ZenmeRa.Gender.values()) {
            if (gender == g.ordinal()) {
                return g;
            }
        }

        return ZenmeRa.Gender.OTHER;
    }

    /**
     * Negative ages are ignored, so the stored value stays whatever it was before.
     */
    public void setAge(int age) {
        if (age >= 0) {
            GlossomAds.setUserAttribute("age", age);
        }
    }

    public int getAge() {
        return GlossomAds.getUserAttributeAsInt("age");
    }

    /**
     * Does nothing before configure, and only forwards to GlossomAds.
     */
    public void pauseAds() {
        if(configured) {
            GlossomAds.onPause();
        }
    }

    public void resumeAds() {
        if(configured) {
            GlossomAds.onResume();
        }
    }

    /**
     * A zone is ready if either its interstitial state or its reward state is READY.
     */
    public boolean isZoneReady(String zoneId) {
        return isInterstitialZoneReady(zoneId) || isRewardZoneReady(zoneId);
    }

    /**
     * Locks on the map itself, the same object setRewardState locks, so a read never overlaps a
     * write from that method.
     */
    public boolean isRewardZoneReady(String zoneId){
        synchronized (rewardStates) {
            return !rewardStates.isEmpty() && rewardStates.get(zoneId) != null && rewardStates.get(zoneId) == ZoneState.READY;
        }
    }

    public boolean isInterstitialZoneReady(String zoneId){
        synchronized (interstitialStates) {
            return !interstitialStates.isEmpty() && interstitialStates.get(zoneId) != null && interstitialStates.get(zoneId) == ZoneState.READY;
        }
    }

    /**
     * Null or empty zone ids are ignored, so they never get a state entry.
     */
    public void setInterstitialState(String zoneId, ZoneState state){
        if(!SugarUtil.isEmptyValue(zoneId)){
            synchronized (interstitialStates) {
                interstitialStates.put(zoneId, state);
            }
        }
    }

    public void setRewardState(String zoneId, ZoneState state){
        if(!SugarUtil.isEmptyValue(zoneId)){
            synchronized (rewardStates) {
                rewardStates.put(zoneId, state);
            }
        }
    }

    public void clearZoneStates(){
        if(rewardStates != null){
            rewardStates.clear();
        }
        if(interstitialStates != null){
            interstitialStates.clear();
        }
    }

    /**
     * Returns true if at least one cached interstitial for the zone is unexpired. Expired entries
     * are not removed here, so the list can still hold them.
     */
    public boolean hasAvailableInterstitial(String zoneId) {
        boolean hasAvailableInterstitial = false;
        ArrayList<AdColonyInterstitial> interstitials = interstitialsByZone.get(zoneId);
        if (interstitials != null && interstitials.size() != 0) {
            boolean allExpired = true;
            synchronized (lock) {
                for (AdColonyInterstitial interstitial : interstitials) {
                    if (!interstitial.isExpired()) {
                        allExpired = false;
                        break;
                    }
                }
            }
            hasAvailableInterstitial = !allExpired;
        }
        return hasAvailableInterstitial;
    }

    /**
     * Creates the zone's list on first use, skips an interstitial that is already present, and
     * puts the list back into the map under the interstitial's own zone id.
     */
    public void addInterstitial(AdColonyInterstitial interstitial) {
        ArrayList<AdColonyInterstitial> interstitials = interstitialsByZone.get(interstitial.getZoneID());
        if (interstitials == null) {
            interstitials = new ArrayList<>();
        }
        synchronized (lock) {
            if (!interstitials.contains(interstitial)) {
                interstitials.add(interstitial);
            }
        }
        interstitialsByZone.put(interstitial.getZoneID(), interstitials);
    }

    /**
     * Does nothing when the zone has no list yet; otherwise the entry is removed under the shared
     * lock.
     */
    public void removeInterstitial(AdColonyInterstitial interstitial) {
        ArrayList<AdColonyInterstitial> interstitials = interstitialsByZone.get(interstitial.getZoneID());
        if (interstitials != null) {
            synchronized (lock) {
                interstitials.remove(interstitial);
            }
            interstitialsByZone.put(interstitial.getZoneID(), interstitials);
        }
    }

    /**
     * Returns the first unexpired interstitial in insertion order, or null when there is none. An
     * index error during the scan is also treated as "none".
     */
    public AdColonyInterstitial getAvailableInterstitial(String zoneId) {
        AdColonyInterstitial interstitial = null;
        ArrayList<AdColonyInterstitial> interstitials = interstitialsByZone.get(zoneId);
        if (interstitials != null && interstitials.size() != 0) {
            try {
                synchronized (lock) {
                    for (int i = 0; i < interstitials.size(); i++) {
                        AdColonyInterstitial temp = interstitials.get(i);
                        if (!temp.isExpired()) {
                            interstitial = temp;
                            break;
                        }
                    }
                }
            } catch (IndexOutOfBoundsException exception) {
                // no usable interstitial; null is returned
            }
        }

        return interstitial;
    }

    public AdAvailableListener getAvailableListener() {
        return availableListener;
    }

    /**
     * Passes the request straight to AdColony; the listener that is passed in handles the result.
     */
    public void requestInterstitial(String zoneId, AdColonyInterstitialListener interstitialListener) {
        AdColony.requestInterstitial(zoneId, interstitialListener);
    }

    public static void addTestDevice(String AAID) {
        GlossomAds.addTestDevice(AAID);
    }

    public void logInfo(String message){
        SugarLogger.i("ZenmeRa",message);
    }

    public void logError(String message){
        SugarLogger.e("ZenmeRa",message);
    }

    /**
     * Writes the debug text to the debug logger and the SDK text to the regular logger, so each
     * log gets its own wording.
     */
    public void logWarnings(String debugMessage,String sdkMessage){
        logDebugWarning(debugMessage);
        logSdkWarning(sdkMessage);
    }

    /**
     * Writes only to the regular logger, with no debug-logger counterpart.
     */
    public void logWarning(String message){
        logSdkWarning(message);
    }

    public void logDebugWarning(String message){
        SugarDebugLogger.w("ZenmeRa",message);
    }

    public void logSdkWarning(String message){
        SugarLogger.w("ZenmeRa",message);
    }
}
