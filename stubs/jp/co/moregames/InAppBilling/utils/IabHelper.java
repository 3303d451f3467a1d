package jp.co.moregames.InAppBilling.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the in-app billing helper and the store behind it: one store per process (catalogue
 * and the player's owned purchases), shared by every helper. No key, no signature check.
 */
public class IabHelper {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
    public static final int BILLING_RESPONSE_RESULT_ERROR = 6;
    public static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;
    /** Action of the intent that opens the stand-in store's purchase screen. */
    public static final String ACTION_PURCHASE = "jp.co.moregames.InAppBilling.utils.PURCHASE";
    private static final String TAG = "IabHelper";

    private static final Map<String, SkuDetails> sCatalogue = new LinkedHashMap<>();
    private static final Map<String, Purchase> sOwned = new LinkedHashMap<>();
    private static boolean sNextPurchasePaid;

    /** Puts a product in the store's catalogue, as the store console would. */
    public static void addProduct(String sku, String title, String description, String price) {
        sCatalogue.put(sku, new SkuDetails(sku, title, description, price));
    }

    /** For tests: the next purchase answered is paid (or not); used up by one answer. */
    public static void setNextPurchasePaid(boolean paid) {
        sNextPurchasePaid = paid;
    }

    private final Handler mMain = new Handler(Looper.getMainLooper());
    private boolean mDebug;
    private boolean mSetupDone;
    private int mRequestCode = -1;
    private String mSku;
    private String mPayload;
    private OnIabPurchaseFinishedListener mPurchaseListener;

    /**
     * Both arguments are ignored in this stub, unlike the billing helper, which keeps the context
     * to bind the store's service and the key to verify purchases.
     */
    public IabHelper(Context ctx, String base64PublicKey) {
    }

    public void enableDebugLogging(boolean enable) {
        mDebug = enable;
    }

    private void logDebug(String msg) {
        if (mDebug) Log.d(TAG, msg);
    }

    /**
     * Setup always reports success through the main looper here, while the billing helper binds to
     * the store's service and can report billing as unavailable.
     */
    public void startSetup(final OnIabSetupFinishedListener listener) {
        mMain.post(new Runnable() {
            public void run() {
                mSetupDone = true;
                listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
            }
        });
    }

    public Inventory queryInventory(boolean querySkuDetails, List<String> moreSkus) throws IabException {
        if (!mSetupDone) throw new IabException(new IabResult(BILLING_RESPONSE_RESULT_ERROR, "IAB helper is not set up."));
        Inventory inv = new Inventory();
        List<String> skus = new ArrayList<>(sOwned.keySet());
        for (Purchase p : sOwned.values()) inv.mPurchases.put(p.getSku(), p);
        if (querySkuDetails) {
            if (moreSkus != null) skus.addAll(moreSkus);
            for (String sku : skus) {
                if (sCatalogue.containsKey(sku)) inv.mSkuDetails.put(sku, sCatalogue.get(sku));
            }
        }
        logDebug("queryInventory: " + inv.mPurchases.keySet() + " " + inv.mSkuDetails.keySet());
        return inv;
    }

    public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
        mMain.post(new Runnable() {
            public void run() {
                try {
                    Inventory inv = queryInventory(true, null);
                    listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inv);
                } catch (IabException e) {
                    listener.onQueryInventoryFinished(e.getResult(), null);
                }
            }
        });
    }

    public void launchPurchaseFlow(Activity act, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String extraData) {
        mRequestCode = requestCode;
        mSku = sku;
        mPayload = extraData;
        mPurchaseListener = listener;
        logDebug("launchPurchaseFlow: " + sku);
        act.startActivityForResult(new Intent(ACTION_PURCHASE).putExtra("sku", sku), requestCode);
    }

    /**
     * The intent is ignored here, and the outcome comes only from setNextPurchasePaid and the
     * result code; the billing helper reads the purchase data and its signature from the intent.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != mRequestCode) return false;
        mRequestCode = -1;
        boolean paid = sNextPurchasePaid && resultCode == Activity.RESULT_OK;
        sNextPurchasePaid = false;
        if (!paid) {
            mPurchaseListener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_USER_CANCELED, "Purchase not paid."), null);
            return true;
        }
        Purchase purchase = new Purchase(mSku, mPayload);
        sOwned.put(mSku, purchase);
        mPurchaseListener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), purchase);
        return true;
    }

    private static IabResult consume(Purchase p) {
        if (sOwned.remove(p.getSku()) == null) return new IabResult(BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED, "Item not owned: " + p.getSku());
        return new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + p.getSku());
    }

    public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
        mMain.post(new Runnable() {
            public void run() {
                listener.onConsumeFinished(purchase, consume(purchase));
            }
        });
    }

    public void consumeAsync(final List<Purchase> purchases, final OnConsumeMultiFinishedListener listener) {
        mMain.post(new Runnable() {
            public void run() {
                List<IabResult> results = new ArrayList<>();
                for (Purchase p : purchases) results.add(consume(p));
                listener.onConsumeMultiFinished(purchases, results);
            }
        });
    }

    public void dispose() {
        mSetupDone = false;
        mPurchaseListener = null;
    }

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    public interface OnConsumeMultiFinishedListener {
        void onConsumeMultiFinished(List<Purchase> purchases, List<IabResult> results);
    }
}
