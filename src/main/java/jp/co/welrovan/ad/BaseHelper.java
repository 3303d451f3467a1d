package jp.co.welrovan.ad;

import java.util.List;

/**
 * Constants shared with the game, and the zone lookup of the reward movie helpers.
 */
public class BaseHelper {
    public static final int AD_MOVIE_INIT_DIRECT = 0;

    public static final int AD_MOVIE_TYPE_Adcolony = 0;
    public static final int AD_MOVIE_TYPE_Maio = 1;
    public static final int AD_MOVIE_TYPE_Vungle = 2;
    public static final int AD_MOVIE_TYPE_Smaad = 3;
    public static final int AD_MOVIE_TYPE_Chartboost = 4;
    public static final int AD_MOVIE_TYPE_Admob = 5;
    public static final int AD_MOVIE_TYPE_AppLovin = 6;

    public static final int MOVIE_PRIORITY_HIGH = 0;
    public static final int MOVIE_PRIORITY_LOW = 1;

    //MovieAdFinishListenerに返すreq_code
    protected int mMovieAdReqCode;

    /**
     * The list holds one zone per request code; a list with two priorities keeps its HIGH zones
     * first and its LOW zones after them. A request code past the list gives the first zone of
     * that priority, an empty list null.
     */
    public static String getZoneIdByReqCode(List<String> zoneIds, int req_code, int priority) {
        if (zoneIds == null || zoneIds.isEmpty()) {
            return null;
        }
        // With four zones, HIGH (0) starts at index 0 and LOW (1) at index 2. At LOW, req_code 1
        // gives index 3; req_code 2 gives 4, which is past the end, so index 2 is used.
        int first = priority * (zoneIds.size() / 2);
        int index = req_code + first;
        // A negative request code also falls back to the first zone of the priority.
        if (req_code < 0 || index >= zoneIds.size()) {
            index = first;
        }
        return zoneIds.get(index);
    }
}
