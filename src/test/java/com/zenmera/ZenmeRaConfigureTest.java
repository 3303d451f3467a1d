/*
 * Each bad app id or zone list must be refused with its own log message before any configure runs.
 * After that, 99 zones are accepted with duplicate warnings, and a repeat call is turned away.
 */
package com.zenmera;

import static org.junit.Assert.*;

import com.adcolony.sdk.AdColony;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import jp.co.welrovan.game.LaunchedApp;

import org.junit.Test;

public class ZenmeRaConfigureTest extends LaunchedApp {

    @Test
    public void configureRefusesBadIdsAndZonesThenRunsOnceWarningDuplicates() {
        List<String> ok = Collections.singletonList("s1-a1");
        // Covers no dash, two dashes, an empty part on either side, and an empty string.
        for (String app : new String[] {"app", "a-b-c", "-adc", "app-", ""}) {
            ZenmeRa.configure(activity, null, app, ok);
        }
        ZenmeRa.configure(activity, null, "app-adc", new ArrayList<>());
        ZenmeRa.configure(activity, null, "app-adc", Arrays.asList("s0-a0", null));
        ZenmeRa.configure(activity, null, "app-adc", Collections.singletonList("s-a-b"));
        ZenmeRa.configure(activity, null, "app-adc", Collections.singletonList("null-a"));
        ZenmeRa.configure(activity, null, "app-adc", Collections.singletonList("s-null"));
        List<String> zones = new ArrayList<>(Arrays.asList("s1-a1", "s1-a2", "s2-a1"));
        // The 3 fixed zones plus s3-a3 through s99-a99 make 100, one too many.
        for (int i = 3; i < 100; i++) {
            zones.add("s" + i + "-a" + i);
        }
        ZenmeRa.configure(activity, null, "app-adc", zones);
        String refused = log("ZenmeRa");
        assertFalse(refused, refused.contains("configure ("));
        // remove(99) drops index 99, s99-a99, leaving 99 zones, which are accepted.
        zones.remove(99);
        ZenmeRa.configure(activity, null, "app-adc", zones);
        ZenmeRa.configure(activity, null, "app-adc", ok);
        String log = log("ZenmeRa");
        for (String m : new String[] {"invalid appid:app)", "invalid appid:a-b-c)", "invalid appid:-adc)",
                "invalid appid:app-)", "invalid appid:)", "zoneid is null", "zoneIds include null",
                "invalid zoneid:s-a-b)", "sugar zoneId is null", "adcolony zoneId is null", "too many zones",
                "adColony zoneId is duplicate , zone id = [a1]", "sugar zoneId is duplicate , zone id = [s1]",
                "configure should be called just once"}) {
            assertTrue(m + "\n" + log, log.contains(m));
        }
        // Only the 99-zone call ran configure; the final call was only warned.
        assertEquals(1, log.split("configure \\(").length - 1);
        assertNotNull(AdColony.getZone("a98"));
        // s1-a2 repeats Sugar zone s1, so its AdColony zone a2 is not registered; a99 was removed
        // before the accepted call.
        assertNull(AdColony.getZone("a2"));
        assertNull(AdColony.getZone("a99"));
        idle();
        assertTrue(ZenmeRa.isReady("s98-a98"));
        assertTrue(ZenmeRa.isReady("s1-a1"));
    }
}
