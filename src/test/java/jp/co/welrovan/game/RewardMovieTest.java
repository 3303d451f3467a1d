/*
 * Exercises each rewarded-movie network through MainActivity's static init, state, ready and show
 * methods, and reads the results from state codes and from the calls ShadowMainActivity records.
 * Five tests init a network with AD_MOVIE_INIT_DIRECT and idle the main looper so its load answer
 * arrives; the Chartboost tests rely on caching done at launch. Static fill switches on Chartboost
 * and AppLovinSdk are turned off to leave later loads unfilled.
 */
package jp.co.welrovan.game;

import static java.util.Arrays.asList;
import static jp.co.welrovan.ad.BaseHelper.*;
import static jp.co.welrovan.game.MainActivity.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.applovin.sdk.AppLovinSdk;
import com.chartboost.sdk.Chartboost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class RewardMovieTest extends LaunchedApp {

    @Before
    public void clearCalls() {
        // JUnit runs this after the base class's launch, so it drops callbacks recorded while the
        // app started and each expected list holds only the test's own calls.
        calls().clear();
    }

    @After
    public void resetFill() {
        // The fill switches are static and this class's tests share a JVM, so a switch left off
        // would leave the next test's loads unfilled.
        Chartboost.fill = true;
        AppLovinSdk.fill = true;
    }

    // show uses the HIGH zone of the request code first, then the LOW one; state tells which is ready
    @Test
    public void maioPlaysHighThenLowZoneAndStateTellsWhichIsReady() {
        initMovieAd(AD_MOVIE_INIT_DIRECT, AD_MOVIE_TYPE_Maio, null);
        idle();
        assertEquals(0, getMaioState(1));
        assertTrue(isReadyMaio(1));
        showMaio(1);
        assertEquals(2, getMaioState(1));
        // Request code 0 keeps its own state, untouched by the shows for code 1.
        assertEquals(0, getMaioState(0));
        showMaio(1);
        assertEquals(1, getMaioState(1));
        assertFalse(isReadyMaio(1));
        showMaio(1);
        // The third show has nothing left to play; after one main-looper task, state reads 3 and
        // the third callback reports false.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(3, getMaioState(1));
        assertEquals(asList("onMaioAdFinished [true, 1]", "onMaioAdFinished [true, 1]", "onMaioAdFinished [false, 1]"), calls());
    }

    @Test
    public void vunglePlaysAndFailsWhenUsedUp() {
        initMovieAd(AD_MOVIE_INIT_DIRECT, AD_MOVIE_TYPE_Vungle, null);
        idle();
        assertEquals(0, getVungleState());
        assertTrue(isReadyVungle());
        showVungle(2);
        assertEquals(1, getVungleState());
        // The one loaded ad is used up, so code 3 fails at once, before any idle; idling then lets
        // a new load make it ready again.
        showVungle(3);
        assertEquals(asList("onVungleAdFinished [true, 2]", "onVungleAdFinished [false, 3]"), calls());
        idle();
        assertTrue(isReadyVungle());
    }

    @Test
    public void smaadPlaysClosesEndCardAndFailsWhenUsedUp() {
        initMovieAd(AD_MOVIE_INIT_DIRECT, AD_MOVIE_TYPE_Smaad, null);
        idle();
        assertEquals(0, getSmaadState(1));
        assertTrue(isReadySmaad(1));
        showSmaad(1);
        assertFalse(isReadySmaad(1));
        // The end-card close is reported between the first show's success and the second show's
        // failure.
        showSmaad(2);
        assertEquals(asList("onSmaadAdFinished [true, 1]", "onSmaadCloseEndCard", "onSmaadAdFinished [false, 2]"), calls());
        idle();
        assertEquals(0, getSmaadState(1));
    }

    // fails at once before the load answer; a completed view reports true then false (existing behaviour)
    @Test
    public void admobFailsBeforeLoadThenPlaysWithUnitId() {
        initMovieAd(AD_MOVIE_INIT_DIRECT, AD_MOVIE_TYPE_Admob, "ca-app-pub-1/2");
        assertEquals(1, getAdmobRewardVideoState());
        // Without an idle the load answer has not arrived: state reads 1 and a show fails
        // synchronously with its own request code.
        assertFalse(isReadyAdmobRewardVideo());
        showAdmobRewardVideo(3);
        assertEquals(asList("onAdmobRewardVideoFinished [false, 3]"), calls());
        idle();
        assertEquals(0, getAdmobRewardVideoState());
        assertTrue(isReadyAdmobRewardVideo());
        showAdmobRewardVideo(4);
        assertEquals(1, getAdmobRewardVideoState());
        showAdmobRewardVideo(5);
        assertEquals(asList("onAdmobRewardVideoFinished [false, 3]", "onAdmobRewardVideoFinished [true, 4]",
                "onAdmobRewardVideoFinished [false, 4]", "onAdmobRewardVideoFinished [false, 5]"), calls());
        // The unit id given to init appears in the helper's log, which is passed as the message so
        // a failure prints it.
        assertTrue(log("AdmobRewardVideoHelper::"), log("AdmobRewardVideoHelper::").contains("id = ca-app-pub-1/2"));
    }

    @Test
    public void appLovinPlaysAndFailsWhenUnfilled() {
        initMovieAd(AD_MOVIE_INIT_DIRECT, AD_MOVIE_TYPE_AppLovin, null);
        idle();
        assertEquals(0, getAppLovinRewardVideoState());
        assertTrue(isReadyAppLovinRewardVideo());
        // The ad loaded at init still plays with fill off; only the reload after it goes unfilled,
        // so code 7 fails.
        AppLovinSdk.fill = false;
        showAppLovinRewardVideo(6);
        idle();
        assertEquals(1, getAppLovinRewardVideoState());
        showAppLovinRewardVideo(7);
        assertEquals(asList("onAppLovinRewardVideoFinished [true, 6]", "onAppLovinRewardVideoFinished [false, 7]"), calls());
    }

    @Test
    public void chartboostRewardVideoPlaysAndIsCachedAgainOnInit() {
        // No init here: the reward video was cached during launch.
        assertEquals(0, getCBMovieState(1));
        assertTrue(isReadyCBMovie(1));
        Chartboost.fill = false;
        showCBMovie(7);
        showCBMovie(8);
        idle();
        assertEquals(1, getCBMovieState(1));
        assertEquals(asList("onCBAdFinished [true, 7]", "onCBCloseEndCard", "onCBAdFinished [false, 8]"), calls());
        Chartboost.fill = true;
        initMovieAd(AD_MOVIE_INIT_DIRECT, AD_MOVIE_TYPE_Chartboost, null);
        idle();
        assertTrue(isReadyCBMovie(1));
    }

    @Test
    public void chartboostInterstitialsAreCachedAtLaunchShownAndCachedEachOnItsOwn() {
        assertEquals(0, getCBInterstitialState());
        assertEquals(0, getCBStoryEndInterstitialMovieState());
        assertTrue(isReadyCBInterstitial());
        assertTrue(isReadyCBStoryEndInterstitial());
        Chartboost.fill = false;
        showCBInterstitial();
        // Showing the plain interstitial leaves the story-end one ready, since each keeps its own
        // state.
        assertEquals(1, getCBInterstitialState());
        assertTrue(isReadyCBStoryEndInterstitial());
        showCBStoryEndInterstitial();
        idle();
        assertFalse(isReadyCBStoryEndInterstitial());
        Chartboost.fill = true;
        cacheCBInterstitial();
        idle();
        assertTrue(isReadyCBInterstitial());
        assertEquals(1, getCBStoryEndInterstitialMovieState());
        assertEquals(0, getCBMovieState(0));
        cacheCBStoryEndInterstitial();
        idle();
        assertEquals(0, getCBStoryEndInterstitialMovieState());
        // Interstitials report nothing to the game, so no calls are recorded.
        assertEquals(asList(), calls());
    }
}
