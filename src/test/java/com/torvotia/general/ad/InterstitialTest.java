/*
 * Tests interstitial showing through AdSDK against the AppLovinSdk class used here, whose static
 * loadError makes loads fail when set. Setup clears the cached ad, the cooldown and the last show
 * time. It then sleeps past AdSDK's 100 ms same-kind check so that calls from the previous test
 * cannot cause this test's first call to be dropped.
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

import java.util.List;
import java.util.Set;

import testing.Game;

@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {
    @Before
    public void reset() throws InterruptedException {
        AppLovinSdk.loadError = null;
        InterstitialManager.interstitialAd = null;
        AdConfigTracker.cooldown = 0;
        InterstitialAdHolder.lastShowTime = 0;
        Game.waitOutFrequencyCheck();
    }

    @Test
    public void showsThenRefusesInsideTheCooldown() throws Exception {
        Game.start();
        Game.idle(1);
        AdSDK.ShowInterstitial("level1");
        Game.idle(1);
        assertTrue(Game.logged("adInterShow", "gameSpot=level1"));
        assertTrue(Game.logged("ad_impression", "ad_format=Inter"));
        Game.waitOutFrequencyCheck();
        // The second argument is the spot for the next load: the request is logged with "menu" and
        // the show with "level2".
        AdSDK.ShowInterstitial("level2", "menu");
        Game.idle(1);
        assertTrue(Game.logged("adInterRequest", "gameSpot=menu"));
        assertTrue(Game.logged("adInterShow", "gameSpot=level2"));
        Game.waitOutFrequencyCheck();
        // "CD:30" sets a 30 second cooldown. Because an ad was just shown, this call fails with
        // the interval reason.
        AdSDK.ShowInterstitial("level3", true, "CD:30");
        Game.idle(1);
        assertEquals(30, AdConfigTracker.cooldown);
        assertTrue(Game.logged("adInterShowFailed", "failureReason=interval"));
        List<String> received = Game.received();
        // The first two shows succeed, and every answer after them is a fail, however many are
        // sent.
        assertEquals(List.of("AdSDK.AfterPlayInterstitial(success)", "AdSDK.AfterPlayInterstitial(success)"), received.subList(0, 2));
        assertEquals(Set.of("AdSDK.AfterPlayInterstitial(fail)"), Set.copyOf(received.subList(2, received.size())));
    }

    @Test
    public void withNoAdReadyFailsLoadsAndAsksForTheFeedAd() {
        // With loads failing there is no cached ad, so the call falls back to asking for a feed
        // ad, which has none either.
        AppLovinSdk.loadError = "no fill";
        Game.start();
        Game.idle(1);
        ShadowLog.clear();
        AdSDK.ShowInterstitial("level1");
        Game.idle(1);
        assertTrue(Game.logged("adInterShowFailed", "failureReason=noCache"));
        assertTrue(Game.logged("adInterLoad", ""));
        assertTrue(Game.logged("adFeedRequest", ""));
        assertTrue(Game.logged("adFeedShowfailed", "other=noCache"));
        assertEquals(List.of("AdSDK.AfterPlayInterstitial(fail)"), Game.received());
    }

    @Test
    public void cooldownCountsWholeSecondsSinceTheLastShow() {
        AdConfigTracker.cooldown = 30;
        // Show times are whole epoch seconds. 30 seconds elapsed with a cooldown of 30 is allowed,
        // but 31 is refused, so an elapsed time equal to the cooldown counts as over.
        InterstitialAdHolder.lastShowTime = (int) (System.currentTimeMillis() / 1000) - 30;
        assertTrue(AdConfigTracker.canShow("a"));
        AdConfigTracker.cooldown = 31;
        assertFalse(AdConfigTracker.canShow("a"));
    }
}
