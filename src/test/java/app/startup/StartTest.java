/*
 * Checks start-up order. Non-game activities neither start the MAX SDK nor record a launch time.
 * The first game activity starts the SDK once and loads the banner, interstitial and rewarded ads
 * with Max as the source. A second game activity must not initialise the SDK again.
 */
package app.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.ProxyBillingActivity;
import com.torvotia.general.ui.NativeSplashActivity;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import common.AdConfigStore;
import common.Logger;
import sdk.AdSdk;
import testing.Game;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void theGamesFirstActivityStartsTheSdkOnceAndTheModulesWithKeys() {
        Game.startProviders();
        Robolectric.buildActivity(ProxyBillingActivity.class).setup();
        Robolectric.buildActivity(NativeSplashActivity.class).setup();
        Game.idle();
        // The billing and splash screens are not game activities, so there is no SDK start, no
        // logged "false" and no launch time yet.
        assertFalse(AdSdk.initialized.get());
        assertFalse(Game.messages(Logger.TAG).contains("false"));
        assertTrue(AdConfigStore.EventTrackerInstance.instance.launchTimes.isEmpty());

        Game.start();
        assertTrue(AdSdk.initialized.get() && AdSdk.isInitialized());
        List<String> log = Game.messages(Logger.TAG);
        // The start logs "false" six times, and each of the three ad unit ids followed by true.
        assertEquals(6, Collections.frequency(log, "false"));
        assertTrue(log.containsAll(List.of("YOUR_AD_UNIT_ID_1true", "YOUR_AD_UNIT_ID_2true", "YOUR_AD_UNIT_ID_3true")));
        assertTrue(AdConfigStore.EventTrackerInstance.instance.launchTimes.get("launchMillis") > 0);
        Game.idle(2);
        for (String event : List.of("adBannerLoad", "adInterLoad", "adRVLoad", "adBannerFill", "adInterFill", "adRVFill")) {
            assertTrue(event, Game.logged(event, "medSource=Max"));
        }

        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        Game.idle(2);
        // The second game activity leaves onSdkInitialized at one, while the "false" lines double
        // to 12.
        assertEquals(1, Collections.frequency(Game.messages(Logger.TAG), "AppLovinSdk.onSdkInitialized"));
        assertEquals(12, Collections.frequency(Game.messages(Logger.TAG), "false"));
    }
}
