/*
 * Replaces MainActivity's native game callbacks so each call appends one string to a static list
 * that tests compare with expected text. A string is the method name, then, when there are
 * arguments, Arrays.deepToString of them: onMaioAdFinished(true, 1) becomes "onMaioAdFinished
 * [true, 1]", and a listing of one product becomes "onSuccessGetProductId [[sku], [T], [¥120]]".
 */
package jp.co.welrovan.game;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Records what the app hands to the game through MainActivity's native methods. */
@Implements(MainActivity.class)
public class ShadowMainActivity extends ShadowActivity {
    /**
     * Static, so it collects calls from any activity instance and outlives recreation; the base
     * test clears it before each launch.
     */
    public static final List<String> calls = new ArrayList<>();

    private static void call(String name, Object... args) {
        // deepToString prints array arguments by content, so product lists compare as text; a call
        // with no arguments records only its name.
        calls.add(name + (args.length == 0 ? "" : " " + Arrays.deepToString(args)));
    }

    /**
     * These two shadow per-activity methods; every other callback here is static.
     */
    @Implementation protected void cocosEnd() { call("cocosEnd"); }
    @Implementation protected void openingMovieEnd() { call("openingMovieEnd"); }
    /**
     * A null Boolean records as null, so a missing result stays visible.
     */
    @Implementation protected static void onFinishedPurchase(Boolean ok, String id) { call("onFinishedPurchase", ok, id); }
    @Implementation protected static void onFinishedSideStoryPurchase(Boolean ok, String id) { call("onFinishedSideStoryPurchase", ok, id); }
    @Implementation protected static void onFinishedBonusStoryPurchase(Boolean ok, String id) { call("onFinishedBonusStoryPurchase", ok, id); }
    /**
     * The description array is not recorded, so tests see ids, titles and prices only.
     */
    @Implementation protected static void onSuccessGetProductId(String[] ids, String[] titles, String[] descs, String[] prices) { call("onSuccessGetProductId", ids, titles, prices); }
    @Implementation protected static void onSuccessGetSideStoryProductId(String[] ids, String[] titles, String[] descs, String[] prices) { call("onSuccessGetSideStoryProductId", ids, titles, prices); }
    @Implementation protected static void onSuccessGetBonusStoryProductId(String[] ids, String[] titles, String[] descs, String[] prices) { call("onSuccessGetBonusStoryProductId", ids, titles, prices); }
    @Implementation protected static void enableBGMSound(boolean on) { call("enableBGMSound", on); }
    @Implementation protected static void onPurchase(String id) { call("onPurchase", id); }
    @Implementation protected static void onSendMailResult(boolean sent) { call("onSendMailResult", sent); }
    @Implementation protected static void onAdColonyAdFinished(boolean ok, int req) { call("onAdColonyAdFinished", ok, req); }
    @Implementation protected static void onMaioAdFinished(boolean ok, int req) { call("onMaioAdFinished", ok, req); }
    @Implementation protected static void onSmaadAdFinished(boolean ok, int req) { call("onSmaadAdFinished", ok, req); }
    @Implementation protected static void onVungleAdFinished(boolean ok, int req) { call("onVungleAdFinished", ok, req); }
    @Implementation protected static void onAdmobRewardVideoFinished(boolean ok, int req) { call("onAdmobRewardVideoFinished", ok, req); }
    @Implementation protected static void onCBAdFinished(boolean ok, int req) { call("onCBAdFinished", ok, req); }
    /**
     * End-card closes take no arguments and record as the bare name.
     */
    @Implementation protected static void onCBCloseEndCard() { call("onCBCloseEndCard"); }
    @Implementation protected static void onSmaadCloseEndCard() { call("onSmaadCloseEndCard"); }
    @Implementation protected static void onAppLovinRewardVideoFinished(boolean ok, int req) { call("onAppLovinRewardVideoFinished", ok, req); }
    @Implementation protected static void onGotoDLPageFromRewardWebView() { call("onGotoDLPageFromRewardWebView"); }
    @Implementation protected static void onRewardCompleteFromRewardWebView() { call("onRewardCompleteFromRewardWebView"); }
    @Implementation protected static void onReloadFromRewardWebView() { call("onReloadFromRewardWebView"); }
    @Implementation protected static void onCloseFromRewardWebView() { call("onCloseFromRewardWebView"); }
}
