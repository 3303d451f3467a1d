/*
 * Shows the recommendation overlay, closes it with back before any page starts, reopens it and
 * runs one page load, then recreates the activity and reopens it to see which activity owns the
 * newest progress dialog.
 */
package jp.co.welrovan.game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import jp.co.welrovan.deliciouskiss2nd.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The recommendation overlay in a JVM of its own, as its progress dialog outlives an activity. */
public class RecmOverlayTest extends LaunchedApp {

    @Test
    public void overlayClosesOnBackBeforeAnyPageAndOpensInARecreatedActivity() {
        MainActivity.showRecmWebView("http://recm/");
        idle();
        // With no page started yet, back is taken by the overlay and hides it.
        assertTrue(RecmWebView.goBack());
        assertFalse(RecmWebView.is_show);
        MainActivity.showRecmWebView("http://recm/");
        idle();
        WebView wv = RecmWebView.mRootView.findViewById(R.id.view_recm_web_view);
        WebViewClient c = shadowOf(wv).getWebViewClient();
        c.onPageStarted(wv, "http://recm/", null);
        c.onPageFinished(wv, "http://recm/");
        controller.recreate();
        // After recreate the controller holds a new activity, so the view lookup and the owner
        // check must use the reassigned field.
        activity = controller.get();
        MainActivity.showRecmWebView("http://recm/");
        idle();
        wv = activity.findViewById(R.id.view_recm_web_view);
        shadowOf(wv).getWebViewClient().onPageStarted(wv, "http://recm/", null);
        assertSame(activity, ShadowDialog.getLatestDialog().getOwnerActivity());
    }
}
