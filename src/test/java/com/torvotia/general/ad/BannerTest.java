/*
 * Tests the banner from the game's side: position taken from ShowBanner's argument, a second call
 * within 100 ms being dropped, showing from cache or loading on a miss, and closing. Each test
 * first resets BannerAdHelper's static state and waits out the call window, so calls from an
 * earlier test cannot reject its first call.
 */
package com.torvotia.general.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.widget.FrameLayout;

import com.unity3d.player.UnityPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import testing.Game;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {
    private UnityPlayerActivity game;

    @Before
    public void start() throws InterruptedException {
        // BannerAdHelper keeps its state in statics that outlive a test. They are cleared here so
        // each test starts with no ad, no retries and no load in progress.
        BannerAdHelper.bannerAd = null;
        BannerAdHelper.retryCount = 0;
        BannerAdHelper.loading.set(false);
        Game.waitOutFrequencyCheck();
        game = Game.start().get();
        // One looper run lets the first banner load, so the first show finds it ready.
        Game.idle(1);
    }

    private static int gravity() {
        return ((FrameLayout.LayoutParams) BannerAdHelper.container.getLayoutParams()).gravity;
    }

    private static long requests() {
        // Counts the adBannerRequest events sent to Firebase.
        return Game.firebase().stream().filter(m -> m.startsWith("event adBannerRequest ")).count();
    }

    @Test
    public void showsAtTopThenBottomDroppingACallWithin100ms() throws InterruptedException {
        AdSDK.ShowBanner("up");
        // This call comes right after the first, within 100 ms, so it is dropped: there is one
        // request, and the banner stays at the top.
        AdSDK.ShowBanner();
        Game.idle();
        assertEquals(1, requests());
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, gravity());
        // The container hangs from the game window's decor view and holds the shown ad's view.
        assertSame(game.getWindow().getDecorView(), BannerAdHelper.container.getRootView());
        assertSame(BannerAdHelper.bannerAd.adView, BannerAdHelper.container.getChildAt(0));
        assertTrue(Game.logged("adBannerShow", ""));
        assertTrue(Game.logged("ad_impression", "ad_format=Banner"));

        // The shown banner is used up: the next show misses, loads and polls until it is there.
        Game.waitOutFrequencyCheck();
        ShadowLog.clear();
        AdSDK.ShowBanner();
        Game.idle();
        assertTrue(Game.logged("adBannerShowFailed", "failureReason=noCache"));
        assertTrue(Game.logged("adBannerLoad", ""));
        assertFalse(Game.logged("adBannerShow", ""));
        // Three looper runs cover the load and the polling that shows the banner once it arrives.
        // This time it sits at the bottom, since no position was given.
        Game.idle(3);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, gravity());
        assertSame(BannerAdHelper.bannerAd.adView, BannerAdHelper.container.getChildAt(0));
        assertTrue(Game.logged("adBannerShow", ""));
    }

    @Test
    public void closeDestroysTheBannerAndLoadsTheNext() {
        AdSDK.ShowBanner();
        Game.idle();
        BannerAd shown = BannerAdHelper.bannerAd;
        AdSDK.CloseBanner();
        Game.idle();
        assertEquals(0, BannerAdHelper.container.getChildCount());
        // Closing destroys the shown ad, which clears its view, and a new one is loaded in its
        // place.
        assertNull(shown.adView);
        assertTrue(shown != BannerAdHelper.bannerAd && BannerAdHelper.isLoaded());
    }

    @Test
    public void aRejectedCallStillRestartsTheFrequencyWindow() throws InterruptedException {
        AdSDK.ShowBanner();
        // Each call comes 55 ms after the one before, inside the window that call started. The
        // first and third are 110 ms apart, yet the third is still dropped, because the rejected
        // second call restarted the window.
        Thread.sleep(55);
        AdSDK.ShowBanner();
        Thread.sleep(55);
        AdSDK.ShowBanner();
        // An interstitial call is not held by the banner's window and makes its request.
        AdSDK.ShowInterstitial("other slot");
        assertEquals(1, requests());
        assertTrue(Game.logged("adInterRequest", ""));
        Game.waitOutFrequencyCheck();
        // Once the window has been waited out, a banner call goes through again.
        AdSDK.ShowBanner();
        assertEquals(2, requests());
    }
}
