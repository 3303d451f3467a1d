package jp.co.moregames.InAppBilling.utils;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the in-app billing helper's inventory: owned purchases and product details. */
public class Inventory {
    final Map<String, SkuDetails> mSkuDetails = new HashMap<>();
    final Map<String, Purchase> mPurchases = new HashMap<>();

    public SkuDetails getSkuDetails(String sku) {
        return mSkuDetails.get(sku);
    }

    public Purchase getPurchase(String sku) {
        return mPurchases.get(sku);
    }

    public boolean hasDetails(String sku) {
        return mSkuDetails.containsKey(sku);
    }
}
