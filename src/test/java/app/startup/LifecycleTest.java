/*
 * Checks the lifecycle bookkeeping in AppRuntimeState: the resumed and started counts and the
 * current activity. It also checks how the SDK reacts to lifecycle events: Adjust resume and pause
 * calls, the banner being hidden and the native ad replaced when the game's activity is destroyed,
 * and a native ad request when the player comes back. Game.start leaves the game's activity
 * resumed, with the resumed count at 1.
 */
package app.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.adjust.sdk.Adjust;
import com.android.billingclient.api.ProxyBillingActivity;
import com.torvotia.general.ad.AdSDK;
import com.torvotia.general.ad.AppOpenManager;
import com.torvotia.general.ad.BannerAdHelper;
import com.torvotia.general.ad.NativeAdHelper;
import com.torvotia.general.ad.NativeAdManager;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import testing.Game;

@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {
    @Before
    public void noActivities() {
        // The counts are static and survive between tests, so they are zeroed before each test
        // builds its activities.
        AppRuntimeState.resumedActivityCount.set(0);
        AppRuntimeState.startedActivityCount = 0;
        BannerAdHelper.loading.set(false); // an earlier test's load, dropped with its looper
    }

    @Test
    public void resumeAndPauseKeepTheCountsAndCurrentActivityAndTellAdjust() {
        ActivityController<UnityPlayerActivity> game = Game.start();
        assertEquals(1, AppRuntimeState.resumedActivityCount.get());
        assertSame(game.get(), AppRuntimeState.getCurrentActivity());
        ActivityController<UnityPlayerActivity> next = Robolectric.buildActivity(UnityPlayerActivity.class);
        // First pause, then the next start, then stop is the order Android uses when switching
        // activities. The resumed count goes 1, 0, 1, and the started count ends at 1.
        game.pause();
        next.setup();
        game.stop();
        assertEquals(1, AppRuntimeState.resumedActivityCount.get());
        assertEquals(1, AppRuntimeState.startedActivityCount);
        assertSame(next.get(), AppRuntimeState.getCurrentActivity());
        // subList(1, 4) skips the first Adjust entry and takes the three that the switch produced.
        assertEquals(List.of("onResume", "onPause", "onResume"), Game.messages(Adjust.TAG).subList(1, 4));

        next.pause();
        // After next's own pause, another pause reported through a separate tracker instance must
        // still leave the shared count at 0.
        new ActivityLifecycleTracker().onActivityPaused(next.get());
        assertEquals(0, AppRuntimeState.resumedActivityCount.get());
    }

    @Test
    public void destroyingTheGamesActivityHidesTheBannerAndRefreshesTheNativeAd() {
        ActivityController<UnityPlayerActivity> game = Game.start();
        // Two looper runs let the SDK start and the banner load before it is shown.
        Game.idle(2);
        AdSDK.ShowBanner();
        Game.idle();
        // Destroying a different activity, the billing screen, must leave the shown banner in
        // place.
        Robolectric.buildActivity(ProxyBillingActivity.class).setup().destroy();
        assertEquals(1, BannerAdHelper.container.getChildCount());
        NativeAdManager nativeAd = NativeAdHelper.manager;

        // Destroying the game's own activity removes the banner and swaps in a new native ad
        // manager.
        game.pause().stop().destroy();
        assertEquals(0, BannerAdHelper.container.getChildCount());
        assertNotSame(nativeAd, NativeAdHelper.manager);
    }

    @Test
    public void comingBackAsksForTheNativeAdButNotWithin30sOfAnAdClick() {
        ActivityController<UnityPlayerActivity> game = Game.start();
        game.pause().stop();
        Game.idle(1); // the library counts the stop 700 ms after it
        // The log is cleared so that only events from the return are checked.
        ShadowLog.clear();
        // Returning from the background must log a native ad request.
        game.restart().resume();
        Game.idle();
        assertTrue(Game.logged("adNatRequest", ""));

        // A click recorded just before leaving falls inside the 30 s window, so this return must
        // not request the native ad.
        AppOpenManager.setAdClickTime();
        game.pause().stop();
        Game.idle(1); // the library counts the stop 700 ms after it
        ShadowLog.clear();
        game.restart().resume();
        Game.idle();
        assertFalse(Game.logged("adNatRequest", ""));
    }
}
