/*
 * Checks getZoneIdByReqCode, which treats the first half of the zone list as high priority and the
 * second half as low priority, then picks an entry in the chosen half by request code.
 */
package jp.co.welrovan.ad;

import static java.util.Arrays.asList;
import static jp.co.welrovan.ad.BaseHelper.*;
import static org.junit.Assert.*;

import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class BaseHelperTest {

    @Test
    public void zoneIdByReqCodeTakesThePriorityHalfAndFallsBackToItsFirstZone() {
        List<String> z = asList("h0", "h1", "l0", "l1");
        assertEquals("h0", getZoneIdByReqCode(z, 0, MOVIE_PRIORITY_HIGH));
        assertEquals("h1", getZoneIdByReqCode(z, 1, MOVIE_PRIORITY_HIGH));
        assertEquals("l0", getZoneIdByReqCode(z, 0, MOVIE_PRIORITY_LOW));
        assertEquals("l1", getZoneIdByReqCode(z, 1, MOVIE_PRIORITY_LOW));
        // Code 4 lies outside the two-entry high half, so that half's first zone, h0, is returned;
        // codes 2 and -1 fall back to l0 in the same way.
        assertEquals("h0", getZoneIdByReqCode(z, 4, MOVIE_PRIORITY_HIGH));
        assertEquals("l0", getZoneIdByReqCode(z, 2, MOVIE_PRIORITY_LOW));
        assertEquals("l0", getZoneIdByReqCode(z, -1, MOVIE_PRIORITY_LOW));
        // An empty list yields null rather than an exception.
        assertNull(getZoneIdByReqCode(Collections.<String>emptyList(), 0, MOVIE_PRIORITY_HIGH));
    }
}
