package com.applovin.sdk;

/** Stand-in for AppLovin's postback listener. */
public interface AppLovinPostbackListener {
    void onPostbackSuccess(String url);
}
