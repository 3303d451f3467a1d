package com.glossomads.Listener;

import com.glossomads.Model.GlossomAdsAdReward;

/** Stand-in for the Sugar (Glossom Ads) SDK's reward callback. */
public interface GlossomAdsAdRewardListener {
    void onGlossomAdsAdReward(GlossomAdsAdReward reward);
}
