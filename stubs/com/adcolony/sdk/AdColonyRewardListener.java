package com.adcolony.sdk;

/** Stand-in for the AdColony SDK's reward callback. */
public interface AdColonyRewardListener {
    void onReward(AdColonyReward reward);
}
