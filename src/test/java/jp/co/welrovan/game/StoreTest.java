/*
 * Drives the main, side-story and bonus-story stores through MainActivity's list and purchase
 * methods against products registered on IabHelper. A purchase starts an activity for result
 * carrying the sku and saves a payload in default preferences under sku + "payload"; the game
 * hears true only when onActivityResult arrives with the store's request code for a paid purchase
 * whose payload still matches. A later listing restores purchases still owned and consumes them.
 */
package jp.co.welrovan.game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.preference.PreferenceManager;

import java.util.function.Consumer;

import jp.co.moregames.InAppBilling.utils.IabHelper;
import org.junit.Test;

public class StoreTest extends LaunchedApp {
    static final String P = "jp.co.welrovan.deliciouskiss2nd_";

    void paid(int rc) {
        // The next result is marked paid before it is delivered, so this order matters.
        IabHelper.setNextPurchasePaid(true);
        activity.onActivityResult(rc, Activity.RESULT_OK, null);
        idle();
    }

    // lists sku, buys it paid, and checks what reaches the game, Adjust, IGAW and Chartboost
    void store(Consumer<String[]> list, Consumer<String> buy, int rc, String sku, String got, String done, String adjust) {
        var prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        IabHelper.addProduct(sku, "T", "D", "¥120");
        list.accept(new String[]{sku});
        idle();
        // The recorded listing drops the description D, so only id, title and price are matched.
        assertTrue(calls().toString(), calls().contains(got + " [[" + sku + "], [T], [¥120]]"));
        buy.accept(sku);
        assertEquals(sku, shadowOf(activity).getNextStartedActivityForResult().intent.getStringExtra("sku"));
        // The payload is saved when the purchase starts, before any result comes back.
        assertFalse(prefs.getString(sku + "payload", "").isEmpty());
        paid(rc);
        assertTrue(calls().toString(), calls().contains(done + " [true, " + sku + "]"));
        assertTrue(log("IGAW").contains("buy " + sku));
        assertTrue(log("Chartboost"), log("Chartboost").contains("title=T description=D price=¥120 currency=JPY productId=" + sku));
        // A null token means the store sends no Adjust event at all; otherwise revenue comes from
        // the event table, not the listed price: the side story logs 360.0 while listed at ¥120.
        assertTrue(log("Adjust"), adjust == null ? !log("Adjust").contains("event") : log("Adjust").contains("event token=" + adjust + " currency=JPY"));
        calls().clear();
        list.accept(new String[]{sku});
        idle();
        assertFalse("consumed", calls().toString().contains(done));
    }

    @Test
    public void mainStoreSellsAndReports() {
        store(MainActivity::getSkuDetailsList, MainActivity::purchaseProductId, 1001, P + "001",
                "onSuccessGetProductId", "onFinishedPurchase", "4sjr1t revenue=120.0");
    }

    @Test
    public void sideStoryStoreSellsAndReports() {
        store(MainActivity::getSideStorySkuDetailsList, MainActivity::purchaseSideStoryProductId, 1002,
                P + "sidestory_3001_1_1", "onSuccessGetSideStoryProductId", "onFinishedSideStoryPurchase", "fh13ic revenue=360.0");
    }

    @Test
    public void bonusStoryStoreSellsAndReports() {
        store(MainActivity::getBonusStorySkuDetailsList, MainActivity::purchaseBonusStoryProductId, 1003,
                P + "bonus_1", "onSuccessGetBonusStoryProductId", "onFinishedBonusStoryPurchase", null);
    }

    @Test
    public void adjustEventsAreLookedUpPerStore() {
        AdjustPurchaseEvent e = AdjustPurchaseEvent.getPurchaseEvent(P + "008");
        assertEquals("6hxlwy", e.getAdjustToken());
        assertEquals(9800, e.getPrice(), 0);
        e = AdjustPurchaseEvent.getSideStoryPurchaseEvent(P + "sidestory_3002_1_all");
        assertEquals("jvovyk", e.getAdjustToken());
        assertEquals(480, e.getPrice(), 0);
        // Each lookup knows only its own store's skus, so another store's sku, an unknown sku or
        // null gives null.
        assertNull(AdjustPurchaseEvent.getSideStoryPurchaseEvent(P + "001"));
        assertNull(AdjustPurchaseEvent.getPurchaseEvent(P + "sidestory_3001_1_1"));
        assertNull(AdjustPurchaseEvent.getBonusStoryPurchaseEvent(P + "001"));
        assertNull(AdjustPurchaseEvent.getPurchaseEvent(P + "009"));
        assertNull(AdjustPurchaseEvent.getPurchaseEvent(null));
    }

    // unpaid: nothing; b bought while unlisted stays owned and is restored on the next listing
    void payloads(Consumer<String[]> list, Consumer<String> buy, int rc, String done, String a, String b) {
        var prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        IabHelper.addProduct(a, "A", "", "1");
        IabHelper.addProduct(b, "B", "", "2");
        String[] onlyA = {a}, both = {a, b};
        list.accept(onlyA);
        idle();
        buy.accept(a);
        activity.onActivityResult(rc, Activity.RESULT_OK, null);
        idle();
        assertFalse("unpaid", calls().toString().contains(done));
        buy.accept(b);
        paid(rc);
        // Overwriting the payload after payment makes it mismatch the purchase, so the restore at
        // the next listing reports false.
        prefs.edit().putString(b + "payload", "stale").commit();
        list.accept(both);
        idle();
        assertTrue(calls().toString(), calls().contains(done + " [false, " + b + "]"));
        // A mismatch leaves the payload as an empty string rather than removing it.
        assertEquals("", prefs.getString(b + "payload", null));
        list.accept(onlyA);
        idle();
        buy.accept(b);
        paid(rc);
        calls().clear();
        list.accept(both);
        idle();
        // Rebought with a matching payload, b is restored with true as the first call of the
        // listing.
        assertEquals(done + " [true, " + b + "]", calls().get(0));
        calls().clear();
        list.accept(both);
        idle();
        assertFalse("consumed", calls().toString().contains(done));
        buy.accept(a);
        // A stale payload before payment makes the direct purchase result false too.
        prefs.edit().putString(a + "payload", "stale").commit();
        paid(rc);
        assertEquals(done + " [false, " + a + "]", calls().get(calls().size() - 1));
    }

    @Test
    public void payloadsAreCheckedInEveryStore() {
        // All three stores run in one test with distinct skus, since payloads are keyed by sku in
        // shared preferences.
        payloads(MainActivity::getSkuDetailsList, MainActivity::purchaseProductId, 1001, "onFinishedPurchase", P + "m1", P + "m2");
        payloads(MainActivity::getSideStorySkuDetailsList, MainActivity::purchaseSideStoryProductId, 1002,
                "onFinishedSideStoryPurchase", P + "s1", P + "s2");
        payloads(MainActivity::getBonusStorySkuDetailsList, MainActivity::purchaseBonusStoryProductId, 1003,
                "onFinishedBonusStoryPurchase", P + "b1", P + "b2");
    }

    @Test
    public void aListWithAProductTheStoreLacks() {
        IabHelper.addProduct(P + "x1", "X", "", "1");
        String[] l = {P + "x1", P + "none"};
        MainActivity.getSkuDetailsList(l);
        MainActivity.getSideStorySkuDetailsList(l);
        MainActivity.getBonusStorySkuDetailsList(l);
        idle();
        // The main store records no listing when a requested product is missing, while the side
        // and bonus stores report one with null for ids, titles and prices.
        assertEquals("[onSuccessGetSideStoryProductId [null, null, null], onSuccessGetBonusStoryProductId [null, null, null]]",
                calls().toString());
    }
}
