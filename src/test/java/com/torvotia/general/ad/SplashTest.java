/*
 * Tests the splash ad through AdSDK.showSplash. It stays off until the config value splash_swi is
 * 1. With no ad it loads one and retries, and with an ad it shows it in the current activity and
 * starts loading the next one. Setup clears the config values, the counter map and the helper's
 * statics so that no earlier ad or retry count carries over.
 */
package com.torvotia.general.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import common.AdConfigStore;
import testing.Game;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private final AdConfigStore config = AdConfigStore.Holder.INSTANCE;
    private Activity game;

    @Before
    public void start() {
        config.values = null;
        // The map holds counters such as splashImpCapacity, which would otherwise keep counting
        // across tests.
        config.configMap.clear();
        SplashAdHelper.splashAd = null;
        SplashAdHelper.retryCount = 0;
        AdRequest.loadError = null;
        game = Game.start().get();
    }

    @Test
    public void switchedOffItDoesNotShow() {
        // With splash_swi unset, the call fails with notMatch before any load.
        AdSDK.showSplash();
        Game.idle();
        assertTrue(Game.logged("adSplashShowFailed", "failureReason=notMatch"));
    }

    @Test
    public void withNoAdItLoadsAndRetriesThreeTimes() throws Exception {
        config.values().put("splash_swi", 1);
        AdRequest.loadError = "No fill";
        AdSDK.showSplash();
        Game.idle(10);
        // The first call and three retries each log a noCache failure within the 10 seconds, four
        // in all.
        assertEquals(4, Game.firebase().stream().filter(m -> m.startsWith("event adSplashShowFailed Bundle[{failureReason=noCache")).count());
        assertTrue(Game.logged("adSplashLoadFailed", "loadError=No fill"));
    }

    @Test
    public void showsTheAdItLoadedInTheCurrentActivityAndCountsItsImpressionOnClose() throws Exception {
        config.values().put("splash_swi", 1);
        AdSDK.showSplash(); // no ad yet: this loads one
        Game.idle();
        SplashAd ad = SplashAdHelper.splashAd;
        ShadowLog.clear();
        // The second call finds the ad loaded by the first and shows it.
        AdSDK.showSplash();
        Game.idle();
        assertTrue(Game.logged("adSplashShow", ""));
        // The show counts one impression in the config map's splashImpCapacity.
        assertEquals(1, config.configMap.get("splashImpCapacity"));
        // After showing, the helper holds a new ad from a fresh load.
        assertTrue(SplashAdHelper.splashAd != ad && Game.logged("adSplashLoad", ""));
        assertSame(game.getWindow().getDecorView(), SplashAdHelper.container.getRootView());

        Activity next = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        Game.idle();
        AdSDK.showSplash();
        Game.idle();
        assertSame(next.getWindow().getDecorView(), SplashAdHelper.container.getRootView());
    }
}
