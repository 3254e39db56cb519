/*
 * Tests the native ad helper. It loads a native ad and shows it in a container pinned to the
 * bottom of the current activity. When the app comes back to the foreground with an ad ready, it
 * opens NativeSplashActivity, unless an ad was clicked just before. Failed loads are logged and
 * retried up to a limit. Setup resets the helper's statics and the private click time through
 * reflection, because each test would otherwise inherit them.
 */
package com.torvotia.general.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.monster.draw.creatures.fight.R;
import com.torvotia.general.ui.NativeSplashActivity;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

import testing.Game;

@RunWith(RobolectricTestRunner.class)
public class NativeAdTest {
    private ActivityController<UnityPlayerActivity> game;

    @Before
    public void start() throws Exception {
        // The click time is a private static, and a click left over from an earlier test would
        // stop the splash from opening.
        Field clickTime = AppOpenManager.class.getDeclaredField("adClickTime");
        clickTime.setAccessible(true);
        clickTime.setInt(null, 0);
        NativeAdHelper.ready.set(false);
        NativeAdHelper.reloadCount = 0;
        AdRequest.loadError = null;
        game = Game.start();
    }

    @Test
    public void showNativeShowsTheLoadedAdAtTheBottomOfTheCurrentActivity() throws Exception {
        // The start came back to the app with no native ad ready, which loaded one.
        assertTrue(Game.logged("adNatFill", "loadType=load"));
        AdSDK.ShowNative();
        Game.idle();
        FrameLayout container = NativeAdHelper.container;
        assertSame(game.get().getWindow().getDecorView(), container.getRootView());
        // The container is pinned to the bottom centre of the window.
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);
        TemplateView template = (TemplateView) container.getChildAt(0);
        assertEquals("Google", template.storeView.getText().toString());
        // Showing uses up the ad, so ready drops to false until the next load.
        assertFalse(NativeAdHelper.ready.get());

        Activity next = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        // A refresh loads a new ad. The sleep afterwards keeps the second ShowNative from being
        // dropped as a repeat within 100 ms.
        NativeAdHelper.refresh();
        Game.idle();
        Game.waitOutFrequencyCheck();
        AdSDK.ShowNative();
        Game.idle();
        assertSame(next.getWindow().getDecorView(), container.getRootView());
    }

    @Test
    public void backInTheAppAReadyAdOpensTheNativeSplashUnlessAnAdWasJustClicked() {
        // Stopping the only activity is what the process lifecycle counts as the app leaving the
        // foreground.
        game.pause().stop();
        Game.idle(1); // the library counts the stop 700 ms after it
        game.restart().resume();
        Game.idle();
        // Coming back with a ready ad starts the splash activity, and the test launches that
        // intent itself.
        Intent intent = shadowOf(game.get()).getNextStartedActivity();
        assertEquals(NativeSplashActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<NativeSplashActivity> splash = Robolectric.buildActivity(NativeSplashActivity.class, intent).setup();
        Game.idle();
        assertTrue(Game.logged("adNatShow", ""));
        splash.get().findViewById(R.id.cta).performClick();
        Game.idle();
        assertTrue(splash.get().isFinishing());

        splash.pause().stop().destroy();
        // Marking a click now makes the next return to the app request no native ad.
        AppOpenManager.setAdClickTime();
        ShadowLog.clear();
        game.pause().stop();
        Game.idle(1); // the library counts the stop 700 ms after it
        game.restart().resume();
        Game.idle();
        assertFalse(Game.logged("adNatRequest", ""));
    }

    @Test
    public void aFailedLoadIsLoggedAndRetriesStopAtTheLimit() {
        // A minute of idling lets any loads and retries from the start finish before the counts
        // below begin.
        Game.idle(60);
        AdRequest.loadError = "No fill";
        NativeAdHelper.ready.set(false);
        NativeAdHelper.reloadCount = 0;
        ShadowLog.clear();
        NativeAdHelper.refresh();
        Game.idle();
        assertTrue(Game.logged("adNatLoadFailed", "loadError=No fill"));
        // The refresh's own load counts as one. A single retry follows between four and five
        // seconds after the failure, and none come in the next minute.
        Game.idle(4);
        assertEquals(1, loads());
        Game.idle(1);
        assertEquals(2, loads());
        Game.idle(60);
        assertEquals(2, loads());
        // Once retries stop, the loading flag is cleared so a later refresh can load again.
        assertFalse(NativeAdHelper.loading.get());
    }

    private static long loads() {
        return Game.firebase().stream().filter(m -> m.startsWith("event adNatLoad ")).count();
    }
}
