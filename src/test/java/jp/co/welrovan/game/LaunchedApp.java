package jp.co.welrovan.game;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Base of the tests: each starts the app as a tap on its icon does (MainApplication, then MainActivity
 * from the launcher intent through create/start/resume) and reads what reaches the game through
 * ShadowMainActivity.calls. Every test class runs in a JVM of its own (surefire reuseForks=false), so
 * static state is shared only by the tests of one class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMainActivity.class)
public abstract class LaunchedApp {
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void launch() throws Exception {
        // the app keeps one activity per process; a second launch in this JVM starts from a fresh one
        setStatic(MainActivity.class, "amoadWebView", null);
        setStatic(MainActivity.class, "aidAdController", null);
        setStatic(MainActivity.class, "aidTextAdController", null);
        RecmWebView.mRootView = null;
        RewardWebView.mRootView = null;
        // calls is static and survives the tests of one class, so it starts empty before the
        // activity starts.
        ShadowMainActivity.calls.clear();
        Context app = RuntimeEnvironment.getApplication();
        // setup() runs create, start, postCreate, resume and visible; the launcher intent is the
        // one a tap on the icon delivers.
        controller = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        activity = controller.get();
        // Runs what the launch posted to the main looper, so each test begins with it done.
        idle();
    }

    @After
    public void close() {
        // Destroys in lifecycle order; static state stays for the next test of the class, and
        // launch() resets only part of it.
        controller.pause().stop().destroy();
    }

    protected static void idle() {
        // Runs the main looper tasks due now; delayed ones stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static List<String> calls() {
        return ShadowMainActivity.calls;
    }

    /** The messages logged under tag, one a line. */
    protected static String log(String tag) {
        StringBuilder sb = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            sb.append(item.msg).append('\n');
        }
        return sb.toString();
    }

    protected static void setStatic(Class<?> c, String name, Object value) throws Exception {
        // getDeclaredField sees fields declared on c only, not inherited ones; setAccessible lets
        // a private static field be set.
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }
}
