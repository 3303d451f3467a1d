/*
 * Callback that reports a zone id and whether its ad is available.
 */
package com.zenmera.Listener;

public interface AdAvailableListener {
    void onAdAvailabilityChange(String zoneId, boolean available);
}
