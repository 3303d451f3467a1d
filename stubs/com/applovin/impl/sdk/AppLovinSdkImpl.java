package com.applovin.impl.sdk;

import com.applovin.sdk.AppLovinPostbackService;
import com.applovin.sdk.AppLovinSdk;

/** Stand-in for the AppLovin SDK's implementation class, the type AppLovinSdk.getInstance returns. */
public class AppLovinSdkImpl extends AppLovinSdk {
    private final AppLovinPostbackService postbackService = new AppLovinPostbackService();

    public AppLovinPostbackService getPostbackService() {
        return postbackService;
    }
}
