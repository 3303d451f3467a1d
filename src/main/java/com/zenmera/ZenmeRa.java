/*
 * Static entry point for the app: each method forwards straight to the AdManager singleton or its
 * static members, and the class keeps no state of its own. The two configure methods differ only
 * in the last flag passed to AdManager.configure, which is true for the Unity plugin path.
 */
package com.zenmera;

import android.app.Activity;

import com.zenmera.Listener.AdAvailableListener;
import com.zenmera.Listener.AdListener;
import com.zenmera.Listener.AdRewardListener;
import com.zenmera.Model.ClientOptions;

import java.util.List;

public class ZenmeRa {

    /**
     * Values passed through setUserGender and returned by getUserGender.
     */
    public enum Gender {
        OTHER, MAN, WOMAN
    }

    public static boolean isReady(String zoneId) {
        return AdManager.getInstance().isAdReady(zoneId);
    }

    public static void configure(Activity activity, ClientOptions clientOptions, String appId, List<String> zoneIdList) {
        AdManager.getInstance().configure(activity, clientOptions, appId, zoneIdList, false);
    }

    public static void configureForUnityPlugin(Activity activity, ClientOptions clientOptions, String appId, List<String> zoneIdList) {
        AdManager.getInstance().configure(activity, clientOptions, appId, zoneIdList, true);
    }

    public static void showInterstitialVideo(String zoneId, AdListener adListener) {
        AdManager.getInstance().showInterstitial(zoneId, adListener);
    }

    public static void showRewardVideo(String zoneId, AdListener adListener) {
        AdManager.getInstance().showRewardVideo(zoneId, adListener);
    }

    public static void addAdAvailabilityListener(AdAvailableListener adAvailableListener) {
        AdManager.getInstance().addAdAvailableListener(adAvailableListener);
    }

    public static void removeAdAvailabilityListener(AdAvailableListener adAvailableListener) {
        AdManager.getInstance().removeAdAvailableListener(adAvailableListener);
    }

    public static void setRewardListener(AdRewardListener adRewardListener) {
        AdManager.getInstance().setRewardListener(adRewardListener);
    }

    public static void setCustomID(String id) {
        AdManager.getInstance().setCustomId(id);
    }

    public static void setClientOption(String option, String status) {
        // getInstance runs before the static setClientOption, so whatever setup getting the
        // singleton performs happens first.
        AdManager.getInstance();
        AdManager.setClientOption(option, status);
    }

    public static String getCustomID() {
        return AdManager.getInstance().getCustomId();
    }

    public static void setUserGender(Gender gender) {
        AdManager.getInstance().setGender(gender);
    }

    public static Gender getUserGender() {
        return AdManager.getInstance().getGender();
    }

    public static void setUserAge(int age) {
        AdManager.getInstance().setAge(age);
    }

    public static int getUserAge() {
        return AdManager.getInstance().getAge();
    }

    /**
     * Builds a ClientOptions from the version and store strings through AdManager, ready to pass
     * into configure.
     */
    public static ClientOptions getClientOptions(String version, String store) {
        return AdManager.getInstance().createClientOptions(version, store);
    }

    /**
     * Named after the Activity lifecycle callback, but this class is not an Activity, so the app
     * must call it itself.
     */
    public static void onPause() {
        AdManager.getInstance().pauseAds();
    }

    public static void onResume() {
        AdManager.getInstance().resumeAds();
    }

    /**
     * Unlike most methods here, this calls a static AdManager method without fetching the
     * singleton.
     */
    public static void addTestDevice(String hashID) {
        AdManager.addTestDevice(hashID);
    }
}
