package com.torvotia.general.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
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
        config.configMap.clear();
        SplashAdHelper.splashAd = null;
        SplashAdHelper.retryCount = 0;
        game = Game.start().get();
    }

    @Test
    public void switchedOffItDoesNotShow() {
        AdSDK.showSplash();
        Game.idle();
        assertTrue(Game.logged("adSplashShowFailed", "failureReason=notMatch"));
    }

    @Test
    public void withNoAdItLoadsAndRetriesThreeTimes() throws Exception {
        config.values().put("splash_swi", 1);
        AdSDK.showSplash();
        Game.idle(10);
        assertEquals(4, Game.firebase().stream().filter(m -> m.startsWith("event adSplashShowFailed Bundle[{failureReason=noCache")).count());
        assertTrue(Game.logged("adSplashLoadFailed", "loadError=PlacementId is Empty!"));
    }

    @Test
    public void showsALoadedAdAndCountsItsImpressionOnClose() throws Exception {
        config.values().put("splash_swi", 1);
        SplashAd ad = new SplashAd();
        ad.load(game, "splash-id", null);
        Game.idle();
        SplashAdHelper.splashAd = ad;
        SplashAdHelper.shown.set(true);
        ShadowLog.clear();
        AdSDK.showSplash();
        Game.idle();
        assertTrue(Game.logged("adSplashShow", ""));
        assertEquals(1, config.configMap.get("splashImpCapacity"));
        assertTrue(SplashAdHelper.splashAd != ad && Game.logged("adSplashLoad", ""));
    }
}
