/*
 * Drives the ZenmeRa static facade end to end on a launched activity: option joining, user
 * settings, configuring two zones, readiness after idling, showing reward and interstitial videos,
 * and removing a listener. The availability, ad and reward listeners all append to one shared
 * list, so the final assertion checks the exact order in which they fired. AdColony.fill is
 * switched off inside try and restored in finally, so later tests see the flag set again.
 */
package com.zenmera;

import static org.junit.Assert.*;

import com.adcolony.sdk.AdColony;
import com.zenmera.Listener.AdAvailableListener;
import com.zenmera.Listener.AdListener;
import com.zenmera.Model.Ad;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.welrovan.game.LaunchedApp;

import org.junit.Test;

public class ZenmeRaTest extends LaunchedApp {

    @Test
    public void libraryConfiguresShowsRewardsAndReportsAvailability() {
        List<String> ev = new ArrayList<>();
        AdAvailableListener avail = (z, ok) -> ev.add(z + " " + ok);
        AdListener ad = new AdListener() {
            public void onAdStarted(String z) { ev.add("start " + z); }
            public void onAttemptFinished(String z, Ad a) { ev.add("done " + z + " " + a.shown()); }
        };
        // getClientOptions joins its two parts with a comma; with a null second part only the
        // first part is returned.
        assertEquals("v,s", ZenmeRa.getClientOptions("v", "s").getSugarClientOptions());
        assertEquals("v", ZenmeRa.getClientOptions("v", null).getSugarClientOptions());
        ZenmeRa.setCustomID("user1");
        ZenmeRa.setUserGender(ZenmeRa.Gender.WOMAN);
        ZenmeRa.setUserAge(20);
        // The later assertion that age is 20 shows that a negative age leaves the earlier value in
        // place.
        ZenmeRa.setUserAge(-1);
        ZenmeRa.setClientOption("k", "v");
        ZenmeRa.addTestDevice("hash");
        ZenmeRa.setRewardListener(r -> ev.add("reward " + r.getName() + " " + r.isSuccess()));
        ZenmeRa.addAdAvailabilityListener(avail);
        AdColony.fill = false;
        try {
            ZenmeRa.configure(activity, ZenmeRa.getClientOptions("v", "s"), "app-adc", Arrays.asList("s1-a1", "s2-a2"));
            // This call comes after configure, and the final assertions still see "user1" and find
            // the "please call setCustomID before configure" warning, so it does not take effect.
            ZenmeRa.setCustomID("user2");
            assertFalse(ZenmeRa.isReady("s1-a1"));
            // Readiness arrives only once queued work runs; the availability listener reports
            // "s1-a1 true" and "s2-a2 true" during this idle.
            idle();
            assertTrue(ZenmeRa.isReady("s1-a1"));
            ZenmeRa.onPause();
            ZenmeRa.onResume();
            ZenmeRa.showRewardVideo("s1-a1", ad);
            // s1-a1 is still showing, so this show of s2-a2 is refused and logged with the
            // "already showing" reason; no "start s2-a2" appears until the later show.
            ZenmeRa.showInterstitialVideo("s2-a2", ad);
            idle();
            // Once this listener is removed, no further availability events are recorded, so the
            // list ends with only start and done for s2-a2.
            ZenmeRa.removeAdAvailabilityListener(avail);
            ZenmeRa.showInterstitialVideo("s2-a2", ad);
            idle();
        } finally {
            AdColony.fill = true;
        }
        // The reward name for zone s1-a1 is reported as "s1", and "s1-a1 true" after "done"
        // records that zone becoming ready again.
        assertEquals(Arrays.asList("s1-a1 true", "s2-a2 true", "s1-a1 false", "start s1-a1", "reward s1 true",
                "done s1-a1 true", "s1-a1 true", "start s2-a2", "done s2-a2 true"), ev);
        assertEquals("user1", ZenmeRa.getCustomID());
        assertEquals(ZenmeRa.Gender.WOMAN, ZenmeRa.getUserGender());
        assertEquals(20, ZenmeRa.getUserAge());
        String log = log("ZenmeRa");
        assertTrue(log, log.contains("please call setCustomID before configure"));
        assertTrue(log, log.contains("zoneid = s2-a2, reason = your other ad is already showing."));
    }
}
