/*
 * Every callback is abstract, so a listener must implement all eight.
 */
package com.adcolony.sdk;

/** Stand-in for the AdColony SDK's interstitial callbacks. */
public abstract class AdColonyInterstitialListener {

    public abstract void onRequestFilled(AdColonyInterstitial interstitial);

    public abstract void onRequestNotFilled(AdColonyZone zone);

    public abstract void onOpened(AdColonyInterstitial interstitial);

    public abstract void onClosed(AdColonyInterstitial interstitial);

    public abstract void onExpiring(AdColonyInterstitial interstitial);

    public abstract void onClicked(AdColonyInterstitial interstitial);

    public abstract void onLeftApplication(AdColonyInterstitial interstitial);

    public abstract void onIAPEvent(AdColonyInterstitial interstitial, String productId, int engagementType);
}
