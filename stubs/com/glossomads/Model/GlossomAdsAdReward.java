package com.glossomads.Model;

/** Stand-in for the Sugar (Glossom Ads) SDK's reward of a completed reward video. */
public class GlossomAdsAdReward {

    private final boolean success;
    private final String name;
    private final int amount;

    public GlossomAdsAdReward(boolean success, String name, int amount) {
        this.success = success;
        this.name = name;
        this.amount = amount;
    }

    public boolean success() {
        return success;
    }

    public String name() {
        return name;
    }

    public int amount() {
        return amount;
    }
}
