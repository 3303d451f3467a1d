/*
 * Drives MainActivity's static AdColony path: it initialises the movie ad directly, calls the
 * helper's availability listener through reflection, then shows zone 0 twice with fill flags
 * switched off between the shows. Each show reports onAdColonyAdFinished with true and index 0.
 * The log must name sgzone01 before vzticket01, the two parts of the combined zone id. The flags
 * are restored in finally.
 */
package jp.co.welrovan.game;

import static org.junit.Assert.*;

import com.adcolony.sdk.AdColony;
import com.glossomads.GlossomAds;

import java.lang.reflect.Field;
import java.util.Arrays;

import jp.co.welrovan.ad.AdColonyHelper;
import jp.co.welrovan.ad.BaseHelper;

import org.junit.Test;

public class AdColonyTest extends LaunchedApp {

    @Test
    public void rewardVideoFinishesThroughSugarThenThroughAdColony() throws Exception {
        MainActivity.initMovieAd(BaseHelper.AD_MOVIE_INIT_DIRECT, BaseHelper.AD_MOVIE_TYPE_Adcolony, "");
        // adColonyHelper is a private instance field, so reflection is needed to reach its
        // listener.
        Field f = MainActivity.class.getDeclaredField("adColonyHelper");
        f.setAccessible(true);
        // a false for a zone never ready keeps state 1
        ((AdColonyHelper) f.get(activity)).m_AdColonyAdAvailabilityListener.onAdAvailabilityChange("sgzone01-vzticket01", false);
        assertEquals(1, MainActivity.getAdColonyState(0));
        idle();
        // After the queued loading runs, state 0 means ready, and isReadyAdColony agrees.
        assertEquals(0, MainActivity.getAdColonyState(0));
        assertTrue(MainActivity.isReadyAdColony(0));
        try {
            MainActivity.showAdColony(0);
            // The flags are flipped between and after the shows, so the second show and the reload
            // after it run with fill turned off.
            GlossomAds.fill = false;
            idle();
            MainActivity.showAdColony(0);
            AdColony.fill = false;
            idle();
        } finally {
            GlossomAds.fill = true;
            AdColony.fill = true;
        }
        assertEquals(Arrays.asList("onAdColonyAdFinished [true, 0]", "onAdColonyAdFinished [true, 0]"), calls());
        String log = log("AdColony");
        assertTrue(log, log.indexOf("name=sgzone01 ") > 0 && log.indexOf("name=sgzone01 ") < log.indexOf("name=vzticket01 "));
        // With both fills off, no reload succeeds, so the state falls back to 1 and the zone is
        // not ready.
        assertEquals(1, MainActivity.getAdColonyState(0));
        assertFalse(MainActivity.isReadyAdColony(0));
    }
}
