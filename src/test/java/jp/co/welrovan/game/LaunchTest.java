/*
 * Checks what a launch does: start logs from each SDK, static view roots attached to the window,
 * dialog messages, lifecycle forwarding on pause, resume and close, and the user id surviving a
 * relaunch. The second test builds MainApplication with overridden resources to see which adjust
 * mode string selects production.
 */
package jp.co.welrovan.game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import jp.co.welrovan.deliciouskiss2nd.R;

public class LaunchTest extends LaunchedApp {

    @Test
    public void launchStartsSdksForwardsLifecycleKeepsIgawId() throws Exception {
        String igaw = log("IGAW");
        // setUserId must carry a 36-character id made of hex digits and dashes.
        assertTrue(igaw, igaw.matches("(?s)autoSessionTracking jp.co.welrovan.deliciouskiss2nd\nsetUserId [-0-9a-f]{36}\n.*"));
        // substring(10) drops the 10-character "setUserId " prefix, leaving only the id.
        String id = igaw.split("\n")[1].substring(10);
        assertTrue(igaw.contains("startSession user=" + id));
        assertTrue(log("Adjust").contains("start appToken=adjusttoken0 environment=sandbox"));
        assertTrue(log("Chartboost").startsWith("startWithAppId: app_id=cbapp01"));
        assertTrue(log("AppIndex").matches("(?s)start \\{type=http://schema.org/ViewAction.*connected=true\n"));
        assertTrue(log("ObveFen").startsWith("server japan"));
        for (String root : new String[]{"mNowLodingFrame", "mWebViewRoot", "mVideoViewRoot"}) {
            // Each static root must sit in this activity's window, not in a detached view tree.
            assertSame(root, activity.getWindow().getDecorView(), ((View) GameCallsTest.get(MainActivity.class, root)).getRootView());
        }
        MainActivity.showAidExit();
        idle();
        assertEquals("Stand-in POPUP_IMAGE ad, media aid.media.exit", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        MainActivity.showAdWall();
        idle();
        assertEquals("Stand-in PLAIN_TEXT ad, media aid.media.text", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        // Init code 0 with types 1 to 3 starts the movie SDKs whose pause and resume output is
        // checked next.
        for (int type = 1; type <= 3; type++) MainActivity.initMovieAd(0, type, "");
        idle();
        // The log is cleared so only output from the pause and resume is matched.
        ShadowLog.clear();
        controller.pause().resume();
        for (String tag : new String[]{"maio", "Vungle", "SmaAD", "Chartboost"}) {
            assertTrue(tag + log(tag), log(tag).matches("(?s)onPause.*\nonResume.*"));
        }
        // Pause ends the session and resume starts a new one with the same id.
        assertTrue(log("IGAW").startsWith("endSession user=" + id + "\nstartSession user=" + id));
        assertEquals("session pause environment=sandbox\nsession resume environment=sandbox\n", log("Adjust"));
        close();
        assertTrue(log("AppIndex").startsWith("end {type="));
        assertTrue(log("Chartboost").endsWith("onStop\nonDestroy\n"));
        ShadowLog.clear();
        launch();
        // After relaunch, the saved id is set first, so it is kept rather than generated anew.
        assertTrue(log("IGAW"), log("IGAW").startsWith("setUserId " + id + "\n"));
    }

    @Test
    public void adjustRunsInProductionOnlyForExactlyFalse() {
        // Only the exact string "false" selects production; "False" and the empty string stay in
        // sandbox, so the comparison is case-sensitive.
        for (String mode : new String[]{"false", "False", ""}) {
            Resources base = activity.getResources();
            // Only the adjust mode string is overridden; every other id is read from the base
            // resources.
            Resources res = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
                @Override
                public String getString(int id) {
                    return id == R.string.adjust_is_test_mode ? mode : base.getString(id);
                }
            };
            ShadowLog.clear();
            new MainApplication() {
                { attachBaseContext(activity.getApplication()); }

                @Override
                public Resources getResources() {
                    return res;
                }
            }.onCreate();
            assertTrue(log("Adjust").contains("environment=" + (mode.equals("false") ? "production" : "sandbox")));
        }
    }
}
