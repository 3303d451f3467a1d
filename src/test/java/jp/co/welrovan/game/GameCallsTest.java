/*
 * Exercises the static calls that MainActivity offers the game: local HTML views, the
 * recommendation and reward web overlays, back-key handling, the opening movie, the loading frame,
 * mail, links, still saving, device checks and DebugUtil. Calls back into the game are checked
 * through calls(), started intents through next(), and private static fields through get(). Many
 * calls post to the UI thread, so idle() runs before each check.
 */
package jp.co.welrovan.game;

import static org.junit.Assert.*;
import static android.media.AudioManager.STREAM_MUSIC;
import static android.view.KeyEvent.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.VideoView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

import jp.co.welrovan.deliciouskiss2nd.R;

public class GameCallsTest extends LaunchedApp {

    /**
     * Passing null to Field.get works only for static fields; an instance field would make it
     * throw.
     */
    static Object get(Class<?> c, String n) throws Exception {
        Field f = c.getDeclaredField(n);
        f.setAccessible(true);
        return f.get(null);
    }

    /**
     * Each call takes the next started intent off the queue and formats it as "action data", or
     * returns null when the queue is empty.
     */
    String next() {
        Intent i = shadowOf(activity).getNextStartedActivity();
        return i == null ? null : i.getAction() + " " + i.getDataString();
    }

    /**
     * KeyEvent's constructor takes the action first and the key code second; the return value
     * tells whether the activity consumed the event.
     */
    boolean key(int code, int action) {
        return activity.dispatchKeyEvent(new KeyEvent(action, code));
    }

    @Test
    public void localHtmlViewsAreAddedFoundAndRemoved() throws Exception {
        ViewGroup root = (ViewGroup) get(MainActivity.class, "mWebViewRoot");
        // The last argument is a service id, and ServiceExist reports 1 or 0 for that id.
        MainActivity.ServiceRequestLocalLeft("amoad_icon", 0, 0, 160, 50, 7);
        MainActivity.ServiceRequestLocalCenter("amoad_icon", 0, 0, 160, 50, 8);
        idle();
        // Index 1 is the centre view because it was added second.
        View center = root.getChildAt(1);
        assertEquals("file:///android_asset/amoad_icon.html", shadowOf((WebView) center).getLastLoadedUrl());
        assertEquals("1 1 2", MainActivity.ServiceExist(7) + " " + MainActivity.ServiceExist(8) + " " + root.getChildCount());
        // Removing id 7 shifts the centre view down to index 0.
        MainActivity.ServiceRemove(7);
        idle();
        assertEquals("0 1 1", MainActivity.ServiceExist(7) + " " + MainActivity.ServiceExist(8) + " " + root.getChildCount());
        assertSame(center, root.getChildAt(0));
    }

    @Test
    public void recmOverlayOpensTakesNativeLinksAndCloses() {
        MainActivity.showRecmWebView("http://recm/");
        idle();
        ViewGroup root = RecmWebView.mRootView;
        WebView wv = root.findViewById(R.id.view_recm_web_view);
        assertEquals("http://recm/", shadowOf(wv).getLastLoadedUrl());
        WebViewClient c = shadowOf(wv).getWebViewClient();
        assertTrue(c.shouldOverrideUrlLoading(wv, "native://a.jp/native"));
        assertEquals(Intent.ACTION_VIEW + " http://a.jp/native", next());
        assertTrue(c.shouldOverrideUrlLoading(wv, "natives://a.jp/x"));
        assertEquals(Intent.ACTION_VIEW + " https://a.jp/x", next());
        assertFalse(c.shouldOverrideUrlLoading(wv, "http://a.jp/"));
        // "native:/" does not match the host form, so it is left to the web view and no intent is
        // started.
        assertFalse(c.shouldOverrideUrlLoading(wv, "native:/"));
        assertNull(next());
        root.findViewById(R.id.btn_recm_web_view_close).performClick();
        assertFalse(RecmWebView.is_show);
        assertEquals(0, root.getChildCount());
        // Opening the overlay mutes the background music and closing it turns the music back on.
        assertEquals(Arrays.asList("enableBGMSound [false]", "enableBGMSound [true]"), calls());
    }

    @Test
    public void recmGoBackWalksHistoryThenCloses() {
        // With no overlay showing, goBack returns false.
        assertFalse(RecmWebView.goBack());
        MainActivity.showRecmWebView("http://recm/");
        idle();
        WebView wv = RecmWebView.mRootView.findViewById(R.id.view_recm_web_view);
        ShadowWebView sw = shadowOf(wv);
        WebViewClient c = sw.getWebViewClient();
        // The page callbacks are driven by hand because goBack acts only after a page has finished
        // loading.
        c.onPageStarted(wv, "http://recm/", null);
        c.onPageFinished(wv, "http://recm/");
        sw.setCanGoBack(true);
        assertTrue(RecmWebView.goBack());
        // A second goBack before another page finishes is refused and makes no further web view
        // call.
        assertFalse(RecmWebView.goBack());
        assertEquals(1, sw.getGoBackInvocations());
        c.onPageStarted(wv, "http://recm/", null);
        c.onPageFinished(wv, "http://recm/");
        sw.setCanGoBack(false);
        // When the web view cannot go back, goBack closes the overlay and still returns true.
        assertTrue(RecmWebView.goBack());
        assertEquals(1, sw.getGoBackInvocations());
        assertFalse(RecmWebView.is_show);
        assertEquals(0, RecmWebView.mRootView.getChildCount());
        assertEquals(Arrays.asList("enableBGMSound [false]", "enableBGMSound [true]"), calls());
    }

    @Test
    public void rewardOverlayLinksCallTheGameAndCloseRemovesIt() {
        MainActivity.showRewardWebView("http://reward/");
        idle();
        ViewGroup root = RewardWebView.mRootView;
        WebView wv = root.findViewById(R.id.view_recm_web_view);
        assertEquals(View.GONE, root.findViewById(R.id.btn_recm_web_view_close).getVisibility());
        assertEquals("http://reward/", shadowOf(wv).getLastLoadedUrl());
        WebViewClient c = shadowOf(wv).getWebViewClient();
        for (String u : new String[]{"native://dl.jp/a", "natives://dl.jp/a", "reward://complete", "reward://reload"}) {
            assertTrue(u, c.shouldOverrideUrlLoading(wv, u));
            assertEquals(u, u.startsWith("n") ? Intent.ACTION_VIEW + u.replaceFirst("native(s?)", " http$1") : null, next());
        }
        assertFalse(c.shouldOverrideUrlLoading(wv, "http://other/"));
        assertNull(next());
        assertTrue(RewardWebView.is_show);
        assertTrue(c.shouldOverrideUrlLoading(wv, "reward://close"));
        assertFalse(RewardWebView.is_show);
        assertEquals(0, root.getChildCount());
        // Closing also destroys the web view, in addition to removing it from the root.
        assertTrue(shadowOf(wv).wasDestroyCalled());
        // Each download link reports once, complete and reload have their own calls, and the music
        // is restored before onClose.
        assertEquals(Arrays.asList("enableBGMSound [false]", "onGotoDLPageFromRewardWebView", "onGotoDLPageFromRewardWebView",
                "onRewardCompleteFromRewardWebView", "onReloadFromRewardWebView", "enableBGMSound [true]",
                "onCloseFromRewardWebView"), calls());
    }

    @Test
    public void backKeyWithEachOverlay() {
        // With no overlay open, an ordinary key is not consumed.
        assertFalse(key(KEYCODE_A, ACTION_DOWN));
        MainActivity.showRewardWebView("http://reward/");
        idle();
        WebView rw = RewardWebView.mRootView.findViewById(R.id.view_recm_web_view);
        // While the reward overlay is open, every key event is consumed and back does not close
        // it.
        assertTrue(key(KEYCODE_BACK, ACTION_DOWN) && key(KEYCODE_BACK, ACTION_UP) && key(KEYCODE_A, ACTION_DOWN));
        assertTrue(RewardWebView.is_show);
        shadowOf(rw).getWebViewClient().shouldOverrideUrlLoading(rw, "reward://close");
        MainActivity.showRecmWebView("http://recm/");
        idle();
        WebView wv = RecmWebView.mRootView.findViewById(R.id.view_recm_web_view);
        shadowOf(wv).setCanGoBack(true);
        assertFalse(key(KEYCODE_A, ACTION_DOWN));
        // Back navigates on key up, not key down: there are no goBack calls after the down event.
        assertTrue(key(KEYCODE_BACK, ACTION_DOWN) && shadowOf(wv).getGoBackInvocations() == 0 && key(KEYCODE_BACK, ACTION_UP));
        assertEquals(1, shadowOf(wv).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        RecmWebView.mRootView.findViewById(R.id.btn_recm_web_view_close).performClick();
        // With no overlay left, back finishes the activity.
        key(KEYCODE_BACK, ACTION_DOWN);
        key(KEYCODE_BACK, ACTION_UP);
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void openingMoviePlaysSkipsCompletesAndRestoresVolume() throws Exception {
        AudioManager am = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        am.setStreamVolume(STREAM_MUSIC, 10, 0);
        ViewGroup root = (ViewGroup) get(MainActivity.class, "mVideoViewRoot");
        // The second argument scales the music volume: 10 × 0.5 = 5; below, 0.2 gives 2.
        MainActivity.playOpeningMovie(0, 0.5f);
        idle();
        assertEquals(5, am.getStreamVolume(STREAM_MUSIC));
        VideoView vv = root.findViewById(R.id.movie_videoView);
        ShadowVideoView sv = shadowOf(vv);
        // With first argument 0 the opening_light raw resource is played, so the path ends with
        // its resource id.
        assertTrue(sv.getVideoPath().endsWith("/" + R.raw.opening_light));
        sv.getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, sv.getCurrentVideoState());
        // With first argument 0, a tap does not skip the movie and the root keeps its one child;
        // with 1 below, a tap ends it.
        root.findViewById(R.id.movie_frame).performClick();
        assertEquals(1, root.getChildCount());
        vv.seekTo(4000);
        // The position is saved on pause and restored on resume, which overrides the seekTo(0)
        // made in between and returns to 4000.
        controller.pause();
        vv.seekTo(0);
        controller.resume();
        idle();
        assertEquals(4000, vv.getCurrentPosition());
        assertTrue(calls().isEmpty());
        // Completion removes the view, restores the volume to 10 and reports openingMovieEnd once.
        sv.getOnCompletionListener().onCompletion(null);
        assertEquals(0, root.getChildCount());
        assertEquals(10, am.getStreamVolume(STREAM_MUSIC));
        assertEquals(Arrays.asList("openingMovieEnd"), calls());
        MainActivity.playOpeningMovie(1, 0.2f);
        idle();
        assertEquals(2, am.getStreamVolume(STREAM_MUSIC));
        root.findViewById(R.id.movie_frame).performClick();
        assertEquals(0, root.getChildCount());
        assertEquals(10, am.getStreamVolume(STREAM_MUSIC));
        assertEquals(Arrays.asList("openingMovieEnd", "openingMovieEnd"), calls());
        MainActivity.playOpeningMovie(0, 0f);
        // Stopping before idle leaves no view, restores the volume, and adds no further
        // openingMovieEnd, so the count stays 2.
        MainActivity.stopOpeningMovie();
        idle();
        assertEquals(0, root.getChildCount());
        assertEquals(10, am.getStreamVolume(STREAM_MUSIC));
        assertEquals(2, calls().size());
    }

    @Test
    public void nowLoadingShowsAndHides() throws Exception {
        View frame = (View) get(MainActivity.class, "mNowLodingFrame");
        MainActivity.showNowLoading();
        idle();
        assertEquals(View.VISIBLE, frame.getVisibility());
        MainActivity.hideNowLoading();
        idle();
        assertEquals(View.INVISIBLE, frame.getVisibility());
    }

    @Test
    public void mailOpensTheMailerAndReviewMailReportsBack() {
        MainActivity.sendMail("a@b.jp", "S", "T");
        idle();
        Intent i = shadowOf(activity).peekNextStartedActivity();
        // peek leaves the intent queued, so next() below still returns it.
        assertEquals("S T", i.getStringExtra(Intent.EXTRA_SUBJECT) + " " + i.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Intent.ACTION_SENDTO + " mailto:a@b.jp", next());
        MainActivity.sendMailForReview("r@b.jp", "S2", "T2");
        idle();
        ShadowActivity.IntentForResult r = shadowOf(activity).getNextStartedActivityForResult();
        // The review mail is started for result with request code 10001; nothing is reported until
        // the result arrives.
        assertEquals(10001, r.requestCode);
        assertEquals(Intent.ACTION_SENDTO + " mailto:r@b.jp", r.intent.getAction() + " " + r.intent.getDataString());
        assertTrue(calls().isEmpty());
        shadowOf(activity).receiveResult(r.intent, Activity.RESULT_CANCELED, null);
        // Even a RESULT_CANCELED result is reported to the game as true.
        assertEquals(Arrays.asList("onSendMailResult [true]"), calls());
    }

    @Test
    public void linksAndOtherApps() {
        MainActivity.goURL("http://go.jp/", 0);
        idle();
        assertEquals(Intent.ACTION_VIEW + " http://go.jp/", next());
        MainActivity.launchUrl("http://launch.jp/");
        assertEquals(Intent.ACTION_VIEW + " http://launch.jp/", next());
        String me = activity.getPackageName();
        assertTrue(MainActivity.isInstallApp(me));
        assertFalse(MainActivity.isInstallApp("no.such.app"));
        // A package that is not installed starts no intent.
        MainActivity.openInstallApp("no.such.app");
        idle();
        assertNull(next());
        MainActivity.openInstallApp(me);
        idle();
        // Opening the app's own package launches MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void saveStillWritesTheBytes() throws Exception {
        File f = new File(activity.getCacheDir(), "still.png");
        MainActivity.saveStill(new byte[]{1, 2, 3}, f.getPath());
        idle();
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(f.toPath()));
    }

    @Test
    public void tabletAndVersionCode() {
        assertEquals(1, MainActivity.getVersionCode());
        assertFalse(MainActivity.isTablet());
        // Adding the sw600dp qualifier switches isTablet to true.
        RuntimeEnvironment.setQualifiers("+sw600dp");
        assertTrue(MainActivity.isTablet());
    }

    @Test
    public void debugUtilListsIdsTapsAndLogsMemory() throws Exception {
        String ids = DebugUtil.getIdInfoString();
        // (?s) lets .* cross newlines, so the sections only need to appear in this order.
        assertTrue(ids, ids.matches("(?s)AdColony:\n.*Maio:\n.*Vungle:\n.*SmaAD:\n.*Chartboost:\n.*"));
        DebugUtil.printMemory();
        assertTrue(log("memory::").contains("getMemoryClass"));
        DebugUtil.startTouchEvent();
        int before = (Integer) get(DebugUtil.class, "count");
        ((TimerTask) get(DebugUtil.class, "mainTimerTask")).run();
        idle();
        assertTrue((Integer) get(DebugUtil.class, "count") > before);
        DebugUtil.stopTouchEvent();
        Timer t = (Timer) get(DebugUtil.class, "mainTimer");
        // stopTouchEvent cancels the Timer, so any further schedule call throws
        // IllegalStateException.
        assertThrows(IllegalStateException.class, () -> t.schedule(new TimerTask() { public void run() {} }, 0));
    }
}
