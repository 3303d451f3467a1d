/*
 * Covers the banner, rectangle, interstitial, icon and dialog ads that MainActivity exposes as
 * static methods, run on the activity that LaunchedApp launches. Most show and init calls post
 * work, so idle() runs before views are checked, while several hide calls take effect at once.
 * root() reads MainActivity's private static view roots through reflection, and text() reads a
 * view's text.
 */
package jp.co.welrovan.game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.NativeExpressAdView;

import java.lang.reflect.Field;

import jp.co.welrovan.deliciouskiss2nd.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class BannerTest extends LaunchedApp {

    /**
     * f.get(null) works only because the named field is static; an instance field would make it
     * throw.
     */
    private static ViewGroup root(String name) throws Exception {
        Field f = MainActivity.class.getDeclaredField(name);
        f.setAccessible(true);
        return (ViewGroup) f.get(null);
    }

    /**
     * Casts to TextView, so passing any other view type throws ClassCastException.
     */
    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    @Test
    public void admobInterstitialLoadsAndAShownOneLoadsTheNext() {
        MainActivity.initAdmobInterstatial("inter");
        assertFalse(MainActivity.isReadyAdmobInterstatial());
        idle();
        assertTrue(MainActivity.isReadyAdmobInterstatial());
        MainActivity.forceReloadAdmobInterstatial();
        idle();
        // Splitting with limit -1 keeps trailing empty pieces, so the piece count minus one equals
        // the number of "onAdLoaded" matches; 2 means the forced reload loaded a second ad.
        assertEquals(2, log("AdmobInterstitialHelper::").split("onAdLoaded", -1).length - 1);
        MainActivity.showAdmobInterstatial();
        // The close is logged during show itself, and readiness stays false until the next load
        // completes on idle.
        assertTrue(log("AdmobInterstitialHelper::").contains("onAdClosed"));
        assertFalse(MainActivity.isReadyAdmobInterstatial());
        idle();
        assertTrue(MainActivity.isReadyAdmobInterstatial());
    }

    @Test
    public void admobBannersAndNativeRectShowAndHide() throws Exception {
        MainActivity.showAdmobHeader("head");
        MainActivity.showAdmobFooter("foot");
        idle();
        // Each root holds one container whose first child is the ad's text view.
        ViewGroup head = (ViewGroup) root("mAdmobHeaderViewRoot").getChildAt(0);
        ViewGroup foot = (ViewGroup) root("mAdmobFooterViewRoot").getChildAt(0);
        assertTrue(head.isShown() && foot.isShown());
        assertEquals("Stand-in ad\nhead", text(head.getChildAt(0)));
        assertEquals("Stand-in ad\nfoot", text(foot.getChildAt(0)));
        MainActivity.hideAdmobHeader();
        MainActivity.hideAdmobFooter();
        // After hiding, neither view reports isShown, yet the same instances are kept for reuse
        // below.
        assertFalse(head.isShown() || foot.isShown());
        MainActivity.showAdmobHeader("head");
        assertTrue(head.isShown());
        // Showing again reuses the existing view instead of adding a second child.
        assertEquals(1, root("mAdmobHeaderViewRoot").getChildCount());

        MainActivity.initAdmobNativeAd("native");
        idle();
        // The native view is the first child of admob_rect and stays hidden until
        // showAdmobNativeAd runs.
        NativeExpressAdView nat = (NativeExpressAdView) ((ViewGroup) activity.findViewById(R.id.admob_rect)).getChildAt(0);
        assertFalse(nat.isShown());
        MainActivity.showAdmobNativeAd();
        idle();
        // The paused flag follows visibility: cleared when the view is shown, set again on hide.
        assertTrue(nat.isShown() && !nat.paused);
        assertEquals("Stand-in ad\nnative", text(nat.getChildAt(0)));
        MainActivity.hideAdmobNativeAd();
        assertFalse(nat.isShown() || !nat.paused);
    }

    @Test
    public void adgenerationRectInterstitialsAndBannersShowRenderAndClose() {
        // Tag 3 is skipped, so only ids 10001, 10002, 10004 and 10005 are registered, with tags 1,
        // 2, 4 and 5.
        for (int tag = 1; tag <= 5; tag++) {
            if (tag != 3) MainActivity.initAdgRect("1000" + tag, tag);
        }
        MainActivity.initAdgenerationInterstatial();
        idle();
        MainActivity.showAdgRect(true, "10001", 1);
        MainActivity.showAdgRect(true, "10002", 2);
        MainActivity.showAdgenerationInterstatial();
        MainActivity.showAdgenerationHeader();
        MainActivity.showAdgenerationFooter();
        idle();
        // The order matters: index 0 is the rect, which stays visible, and indexes 1 to 4 are
        // closed below.
        int[] roots = {R.id.adg_rect, R.id.adg_inter_one, R.id.adg_inter_two, R.id.adg_header, R.id.adg_footer};
        for (int id : roots) assertTrue(activity.findViewById(id).isShown());
        View rect = activity.findViewById(R.id.adg_rect);
        assertEquals("Stand-in ad", text(rect.findViewById(R.id.native_title)));
        assertEquals("Stand-in ad body, id 10001", text(rect.findViewById(R.id.native_ad_body)));
        // The second interstitial slot shows body id 10003, although tag 3 was never passed to
        // initAdgRect.
        assertEquals("Stand-in ad body, id 10003", text(activity.findViewById(R.id.adg_inter_two).findViewById(R.id.native_ad_body)));
        assertNotNull(activity.findViewById(R.id.adg_footer).findViewById(R.id.native_ad_media));
        activity.findViewById(R.id.adg_inter_one_close).performClick();
        activity.findViewById(R.id.adg_inter_two_close).performClick();
        MainActivity.hideAdgenerationHeader();
        MainActivity.hideAdgenerationFooter();
        // The loop starts at 1 so the rect, which none of the close calls touch, is left out.
        for (int i = 1; i < 5; i++) assertEquals(View.GONE, activity.findViewById(roots[i]).getVisibility());
        assertTrue(rect.isShown());
    }

    @Test
    public void adgenerationIgnoresRepeatedShowAndHide() {
        // Showing before initAdgRect does nothing.
        MainActivity.showAdgRect(true, "10001", 1);
        assertFalse(activity.findViewById(R.id.adg_rect).isShown());
        MainActivity.initAdgRect("10001", 1);
        MainActivity.showAdgRect(true, "10001", 1);
        idle();
        View rect = activity.findViewById(R.id.adg_rect);
        View title = rect.findViewById(R.id.native_title);
        MainActivity.showAdgRect(true, "10001", 1);
        idle();
        // A repeated show while the view is present keeps the same title view instead of
        // rebuilding it.
        assertSame(title, rect.findViewById(R.id.native_title));
        MainActivity.showAdgRect(false, "10001", 1);
        // Hiding twice causes no error, and the rect ends up GONE.
        MainActivity.showAdgRect(false, "10001", 1);
        idle();
        assertEquals(View.GONE, rect.getVisibility());
        MainActivity.showAdgRect(true, "10001", 1);
        idle();
        assertTrue(rect.isShown());
        // Showing after a hide builds fresh views, so the title is a new instance.
        assertNotSame(title, rect.findViewById(R.id.native_title));
        // Initialising id 10001 again with tag 2 places it in the first interstitial slot instead
        // of the rect.
        MainActivity.initAdgRect("10001", 2);
        MainActivity.showAdgRect(true, "10001", 2);
        idle();
        assertEquals("Stand-in ad body, id 10001", text(activity.findViewById(R.id.adg_inter_one).findViewById(R.id.native_ad_body)));
    }

    @Test
    public void appLovinRectShowsCardWithStarsAndHides() {
        MainActivity.initAppLovinRect();
        idle();
        // After init alone no card exists; showAppLovinRect(true) creates it.
        assertNull(activity.findViewById(R.id.applovin_card_title));
        MainActivity.showAppLovinRect(true);
        assertTrue(activity.findViewById(R.id.applovin_card_title).isShown());
        assertEquals("Stand-in ad", text(activity.findViewById(R.id.applovin_card_title)));
        ImageView stars = (ImageView) activity.findViewById(R.id.applovin_card_star_rating);
        // The shadow records which resource the drawable came from, which identifies the chosen
        // star sprite.
        assertEquals(R.drawable.applovin_star_sprite_4_5, shadowOf(stars.getDrawable()).getCreatedFromResId());
        MainActivity.showAppLovinRect(true);
        // A second show still leaves one child in the card's grandparent, so no duplicate card is
        // added.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.applovin_rect).getParent().getParent()).getChildCount());
        MainActivity.showAppLovinRect(false);
        idle();
        // Hiding removes the card views rather than just making them invisible.
        assertNull(activity.findViewById(R.id.applovin_card_title));
    }

    @Test
    public void appLovinKeepsTheWishToShowAcrossPauseResume() {
        MainActivity.initAppLovinRect();
        MainActivity.showAppLovinRect(true);
        idle();
        assertTrue(activity.findViewById(R.id.applovin_card_title).isShown());
        // Pause removes the card, and resume restores it only while the last request was to show
        // it.
        controller.pause();
        assertNull(activity.findViewById(R.id.applovin_card_title));
        controller.resume();
        idle();
        assertTrue(activity.findViewById(R.id.applovin_card_title).isShown());
        MainActivity.showAppLovinRect(false);
        controller.pause();
        controller.resume();
        idle();
        assertNull(activity.findViewById(R.id.applovin_card_title));
    }

    @Test
    public void amoadIconShowsLoadsAndHides() throws Exception {
        ViewGroup icon = root("mAmoadViewRoot");
        // The icon root's first child is a WebView that loads the local HTML asset.
        MainActivity.setVisibleAmoadIcon(true, 10, 20);
        WebView web = (WebView) icon.getChildAt(0);
        assertTrue(web.isShown());
        assertEquals("file:///android_asset/amoad_icon.html", shadowOf(web).getLastLoadedUrl());
        MainActivity.setVisibleAmoadIcon(false, 0, 0);
        // Hiding sets the root to INVISIBLE and detaches the WebView.
        assertEquals(View.INVISIBLE, icon.getVisibility());
        assertEquals(0, icon.getChildCount());
        // Showing again, even with -1 coordinates, reattaches the same WebView instance.
        MainActivity.setVisibleAmoadIcon(true, -1, -1);
        assertSame(web, icon.getChildAt(0));
        assertTrue(web.isShown());
    }

    @Test
    public void aidExitQuitsTheGameAndAdWallOnlyCloses() {
        MainActivity.showAidExit();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        // A second call while the dialog is open does not create another dialog.
        MainActivity.showAidExit();
        assertSame(exit, ShadowAlertDialog.getLatestAlertDialog());
        exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(exit.isShowing());
        // The positive button ends the game through the "cocosEnd" call.
        assertTrue(calls().contains("cocosEnd"));
        calls().clear();
        MainActivity.showAdWall();
        AlertDialog wall = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(wall).getMessage().toString().contains("PLAIN_TEXT"));
        // The wall dialog hides its positive button, and its negative button closes it without
        // calling the game.
        assertEquals(View.GONE, wall.getButton(AlertDialog.BUTTON_POSITIVE).getVisibility());
        wall.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(wall.isShowing());
        assertTrue(calls().isEmpty());
    }
}
