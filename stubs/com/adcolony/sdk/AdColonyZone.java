/*
 * Immutable; only this package can construct one.
 */
package com.adcolony.sdk;

/** Stand-in for the AdColony SDK's zone. */
public class AdColonyZone {

    private final String zoneId;
    private final boolean rewarded;

    AdColonyZone(String zoneId, boolean rewarded) {
        this.zoneId = zoneId;
        this.rewarded = rewarded;
    }

    public String getZoneID() {
        return zoneId;
    }

    public boolean isRewarded() {
        return rewarded;
    }
}
