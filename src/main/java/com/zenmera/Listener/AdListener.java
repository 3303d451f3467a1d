/*
 * Callback for an ad's start and for each show attempt's result, by zone.
 */
package com.zenmera.Listener;

import com.zenmera.Model.Ad;

public interface AdListener {
    void onAdStarted(String zoneId);

    void onAttemptFinished(String zoneId, Ad ad);
}
