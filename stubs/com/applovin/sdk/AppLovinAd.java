package com.applovin.sdk;

/** Stand-in for an AppLovin rewarded video ad; the stand-in ad carries nothing. */
public class AppLovinAd {
}
