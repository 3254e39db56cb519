/*
 * Tests rewarded video through AdSDK against the AppLovinSdk class used here, whose loadError
 * makes every load fail. The video state lives in InterstitialAdLoader's statics, so setup clears
 * the ad and both flags and waits out the 100 ms check. The tests cover a successful play, the
 * toast and load when nothing is cached, the five-second wait of ShowVideoUntilTimeout, and
 * retries that stop at a limit.
 */
package com.torvotia.general.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.applovin.sdk.AppLovinSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import testing.Game;

@RunWith(RobolectricTestRunner.class)
public class RewardedVideoTest {
    @Before
    public void reset() throws InterruptedException {
        AppLovinSdk.loadError = null;
        InterstitialAdLoader.rewardVideoAd = null;
        InterstitialAdLoader.loaded.set(false);
        InterstitialAdLoader.loading.set(false);
        Game.waitOutFrequencyCheck();
    }

    @Test
    public void playsTheLoadedVideoAndReportsTheReward() {
        Game.start();
        Game.idle(1);
        assertTrue(AdSDK.isVideoLoaded());
        AdSDK.ShowVideo("shop");
        Game.idle();
        assertTrue(Game.logged("adRVShow", ""));
        assertTrue(Game.logged("ad_impression", "ad_format=RV"));
        assertEquals(List.of("AdSDK.AfterPlayVideo(success)"), Game.received());
    }

    @Test
    public void withNothingLoadedToastsLoadsAndFails() {
        AppLovinSdk.loadError = "no fill";
        Game.start();
        Game.idle(1);
        ShadowLog.clear();
        assertFalse(AdSDK.isVideoLoaded());
        // When isVideoLoaded returns false it also posts a toast and starts a load, and idling
        // runs both.
        Game.idle();
        assertEquals(AdSDK.TIPS_RV_ERROR, ShadowToast.getTextOfLatestToast());
        assertTrue(Game.logged("adRVLoad", ""));
        AdSDK.ShowVideo("shop");
        Game.idle();
        assertTrue(Game.logged("adRVShowFailed", "failureReason=noCache"));
        assertEquals(List.of("AdSDK.AfterPlayVideo(fail)"), Game.received());
    }

    @Test
    public void untilTimeoutWaitsFiveSecondsForALoad() throws InterruptedException {
        AppLovinSdk.loadError = "no fill";
        Game.start();
        Game.idle(1);
        // With loads failing, nothing arrives within 4 seconds and the fail arrives at 5.
        AdSDK.ShowVideoUntilTimeout();
        Game.idle(4);
        assertEquals(List.of(), Game.received());
        Game.idle(1);
        assertEquals(List.of("AdSDK.AfterPlayVideo(fail)"), Game.received());

        AppLovinSdk.loadError = null;
        Game.waitOutFrequencyCheck();
        // With loads succeeding, only the earlier fail is present right after idle, and the
        // success follows within the next second.
        AdSDK.ShowVideoUntilTimeout();
        Game.idle();
        assertEquals(1, Game.received().size());
        Game.idle(1);
        assertEquals("AdSDK.AfterPlayVideo(success)", Game.received().get(1));
    }

    @Test
    public void failedLoadsRetryUpToTheLimitWithGrowingDelays() {
        AppLovinSdk.loadError = "no fill";
        Game.start();
        // The delays grow: 2 loads have run after 14 seconds, and a third comes within the next
        // minute. No more follow after that.
        Game.idle(14);
        assertEquals(2, loads());
        Game.idle(60);
        assertEquals(3, loads());
        assertTrue(Game.logged("adRVLoadFailed", "loadError=no fill"));
    }

    private static long loads() {
        return Game.firebase().stream().filter(m -> m.startsWith("event adRVLoad ")).count();
    }
}
