/*
 * Only logs the purchase; Chartboost's SDK reports it instead.
 */
package com.chartboost.sdk.Tracking;

import android.util.Log;

/** Stand-in for the Chartboost SDK's purchase tracking: logs what it would send. */
public class CBAnalytics {
    public static void trackInAppGooglePlayPurchaseEvent(String title, String description, String price,
            String currency, String productId, String purchaseData, String purchaseSignature) {
        Log.d("Chartboost", "trackInAppGooglePlayPurchaseEvent: title=" + title + " description=" + description
                + " price=" + price + " currency=" + currency + " productId=" + productId
                + " purchaseData=" + purchaseData + " signature=" + purchaseSignature);
    }
}
