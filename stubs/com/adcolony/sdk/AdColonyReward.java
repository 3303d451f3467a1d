/*
 * Immutable; only this package can construct one.
 */
package com.adcolony.sdk;

/** Stand-in for the AdColony SDK's reward of a completed rewarded-zone ad. */
public class AdColonyReward {

    private final boolean success;
    private final String rewardName;
    private final int rewardAmount;

    AdColonyReward(boolean success, String rewardName, int rewardAmount) {
        this.success = success;
        this.rewardName = rewardName;
        this.rewardAmount = rewardAmount;
    }

    public boolean success() {
        return success;
    }

    public String getRewardName() {
        return rewardName;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }
}
