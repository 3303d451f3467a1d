/*
 * Callback that receives each reward as an AdReward.
 */
package com.zenmera.Listener;

import com.zenmera.Model.AdReward;

public interface AdRewardListener {
    void onReward(AdReward reward);
}
