/*
 * Tests the feed native ad flow. FeedNativeTracker loads a NativeFeedAd, AdSDK.ShowFeedNative
 * places its view in the tracker's static container inside the current activity's window, and the
 * close or call-to-action button takes it down. The container and the config values are statics
 * that outlive each test, so setup clears the config and detaches the container before starting
 * the game. Each test sets its own remote values through the store's "native" JSON entry, which
 * the tracker reads for its switch, delay, chance and close mode.
 */
package com.torvotia.general.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.monster.draw.creatures.fight.R;

import com.unity3d.player.UnityPlayerActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import common.AdConfigStore;
import testing.Game;

@RunWith(RobolectricTestRunner.class)
public class FeedNativeTest {
    /**
     * A single static view is reused by every show and every test, so it may still hang in an
     * earlier test's window.
     */
    private final FrameLayout container = FeedNativeTracker.container;
    private Activity game;

    @Before
    public void start() {
        // Nulling the values drops any "native" entry an earlier test put in, so the store starts
        // from its shipped config again.
        AdConfigStore.Holder.INSTANCE.values = null;
        // A view can have only one parent, so the container must be detached before a show can add
        // it to the new activity's window.
        if (container.getParent() != null) {
            ((ViewGroup) container.getParent()).removeView(container);
        }
        game = Game.start().get();
    }

    private NativeFeedAd feedAdLoaded() {
        // Starting the tracker posts the load; running the looper before reading nativeAd makes
        // sure the load has finished.
        FeedNativeTracker.start(game);
        Game.idle();
        return FeedNativeTracker.nativeAd;
    }

    private static void configure(String feed) throws Exception {
        // JSONObject accepts unquoted keys, so tests can write {feedSwitch:0} rather than strict
        // JSON.
        AdConfigStore.Holder.INSTANCE.values().put("native", new JSONObject(feed));
    }

    @Test
    public void showsTheAdWithItsCloseIconLateAndTheCloseLoadsTheNext() {
        NativeFeedAd ad = feedAdLoaded();
        AdSDK.ShowFeedNative("center", "0", "");
        Game.idle();
        // The container's root being this activity's decor view shows it was added to the current
        // window.
        assertSame(game.getWindow().getDecorView(), container.getRootView());
        assertSame(ad.nativeAdView, container.getChildAt(0));
        assertTrue(Game.logged("ad_impression", "ad_format=Feed"));
        View close = ad.nativeAdView.findViewById(R.id.icon_image_close);
        // The close icon is delayed: it is still gone after 2 seconds and visible after 3. This
        // matches the delaySeconds of 3 in the shipped config.
        Game.idle(2);
        assertEquals(View.GONE, close.getVisibility());
        Game.idle(1);
        assertEquals(View.VISIBLE, close.getVisibility());

        // The log is cleared so that the adFeedLoad check below can only match the load started by
        // the close click.
        ShadowLog.clear();
        close.performClick();
        assertEquals(0, container.getChildCount());
        assertTrue(FeedNativeTracker.nativeAd != ad && Game.logged("adFeedLoad", ""));

        // A newer activity becomes current, and show must move the container into that window
        // rather than leave it in the first one.
        Activity next = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        Game.idle();
        FeedNativeTracker.show("center", "0", "", "1");
        assertSame(next.getWindow().getDecorView(), container.getRootView());
    }

    @Test
    public void switchedOffItDoesNotShow() throws Exception {
        configure("{feedSwitch:0}");
        AdSDK.ShowFeedNative("center", "0", "");
        Game.idle();
        assertTrue(Game.logged("adFeedShowfailed", "other=notMatch"));
    }

    @Test
    public void unsetValuesTakeTheDefaults() throws Exception {
        // An empty object leaves every field unset, and show fills in switch 1, delay 5 seconds,
        // chance 0 and close mode 1.
        configure("{}");
        FeedNativeTracker.show("center", "0", "", "1");
        assertEquals("1 5 0 1", FeedNativeTracker.feedSwitch + " " + FeedNativeTracker.delaySeconds + " "
                + FeedNativeTracker.showChance + " " + FeedNativeTracker.closeMode);
    }

    @Test
    public void closeModeZeroKeepsTheAdOpenOnAClickUnlessCloseIsDisabled() throws Exception {
        // With close mode 0, a click on the call-to-action leaves the ad in place.
        configure("{closeMode:0}");
        NativeFeedAd ad = feedAdLoaded();
        View cta = ad.nativeAdView.findViewById(R.id.cta_button);
        AdSDK.ShowFeedNative("center", "0", "");
        Game.idle();
        cta.performClick();
        Game.idle();
        assertSame(ad.nativeAdView, container.getChildAt(0));

        // With a show chance of 10000 the same click now removes the ad. Forcing loaded to true
        // lets show proceed without waiting for a new load.
        configure("{closeMode:0,showChance:10000}");
        FeedNativeTracker.loaded.set(true);
        FeedNativeTracker.show("center", "0", "", "1");
        cta.performClick();
        Game.idle();
        assertEquals(0, container.getChildCount());
    }
}
