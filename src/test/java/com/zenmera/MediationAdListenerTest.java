/*
 * Drives the mediation through ZenmeRa with the AdColony fake first unfilled, then filled, and
 * checks both the retry timing and the availability events. The retry handler is read by
 * reflection, its looper is advanced step by step, and the failed-request log lines are counted
 * after each step. A second part checks that a Glossom finish without a view, followed by a close,
 * yields one attempt result that is not shown.
 */
package com.zenmera;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.adcolony.sdk.AdColony;
import com.glossomads.GlossomAds;
import com.zenmera.Listener.AdListener;
import com.zenmera.Model.Ad;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import jp.co.welrovan.game.LaunchedApp;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

public class MediationAdListenerTest extends LaunchedApp {

    @Test
    public void unfilledRequestRetriesAfterQuadraticDelayAndOnlyFlipsAreReported() throws Exception {
        List<String> ev = new ArrayList<>();
        ZenmeRa.addAdAvailabilityListener((z, ok) -> ev.add(z + " " + ok));
        AdColony.fill = false;
        try {
            ZenmeRa.configure(activity, null, "app-adc", Collections.singletonList("s1-a1"));
            idle();
            Field f = MediationAdListener.class.getDeclaredField("handler");
            f.setAccessible(true);
            Looper l = ((Handler) f.get(null)).getLooper();
            // The retries run on the static handler's own thread, named sugar_mediation.
            assertEquals("sugar_mediation", l.getThread().getName());
            ShadowLooper retry = shadowOf(l);
            int[] waits = {29, 1, 119, 1};
            // Failure counts are checked at 29, 30, 149 and 150 cumulative seconds. So the second
            // request comes 30 s after the first and the third 120 s after that, and the 270 s
            // step below reaches the fourth.
            int[] failed = {1, 2, 2, 3};
            for (int i = 0; i < waits.length; i++) {
                retry.idleFor(Duration.ofSeconds(waits[i]));
                idle();
                assertEquals(failed[i], log("ZenmeRa").split("AdColony Ad Request Failed").length - 1);
            }
            AdColony.fill = true;
            retry.idleFor(Duration.ofSeconds(270));
            idle();
            assertTrue(ZenmeRa.isReady("s1-a1"));
            ZenmeRa.showRewardVideo("s1-a1", null);
            GlossomAds.fill = false;
            idle();
            ZenmeRa.showRewardVideo("s1-a1", null);
            idle();
        } finally {
            AdColony.fill = true;
            GlossomAds.fill = true;
        }
        // Sugar load, AdColony fill, Sugar show, AdColony open, AdColony refill: three flips
        assertEquals(Arrays.asList("s1-a1 true", "s1-a1 false", "s1-a1 true"), ev);
        ev.clear();
        MediationAdListener ad = new MediationAdListener(new AdListener() {
            public void onAdStarted(String z) { }
            public void onAttemptFinished(String z, Ad a) { ev.add(z + " " + a.shown()); }
        }, MediationAdListener.ListenerRole.AD);
        ad.onGlossomAdsVideoFinish("s1", false);
        ad.onGlossomAdsVideoClose("s1");
        assertEquals(Arrays.asList("s1-a1 false"), ev);
    }
}
