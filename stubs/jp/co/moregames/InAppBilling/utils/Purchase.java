/*
 * Builds purchase JSON from id and payload, not the store's signed data.
 */
package jp.co.moregames.InAppBilling.utils;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the in-app billing helper's purchase: an owned product with its payload, unsigned. */
public class Purchase {
    private final String mSku;
    private final String mDeveloperPayload;
    private final String mOriginalJson;

    Purchase(String sku, String developerPayload) {
        mSku = sku;
        mDeveloperPayload = developerPayload;
        Map<String, String> json = new LinkedHashMap<>();
        json.put("productId", sku);
        json.put("developerPayload", developerPayload);
        mOriginalJson = new JSONObject(json).toString();
    }

    public String getSku() {
        return mSku;
    }

    public String getDeveloperPayload() {
        return mDeveloperPayload;
    }

    public String getOriginalJson() {
        return mOriginalJson;
    }

    /**
     * Empty, unlike the real signature.
     */
    public String getSignature() {
        return "";
    }

    @Override
    public String toString() {
        return "PurchaseInfo:" + mOriginalJson;
    }
}
