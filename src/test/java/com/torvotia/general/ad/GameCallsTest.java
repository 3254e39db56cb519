/*
 * Checks the AdSDK calls the game makes for analytics, device facts and config. Results are read
 * back from the log tags that the libraries used in the tests write to: Firebase events and user
 * properties, Adjust events, and the messages sent back to the game. For LogEvent, a trailing int
 * of 0 sends the event to Firebase and 1 sends it to Adjust. The one-argument form goes to
 * Firebase.
 */
package com.torvotia.general.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Vibrator;
import android.provider.Settings;

import com.adjust.sdk.Adjust;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.startup.AppRuntimeState;
import common.AppContext;
import testing.Game;

@RunWith(RobolectricTestRunner.class)
public class GameCallsTest {
    @Test
    public void logEventsReachFirebaseOrAdjustForType1() {
        Game.start();
        ShadowLog.clear();
        AdSDK.LogEvent("open");
        AdSDK.LogEvent("first", 1);
        AdSDK.LogEvent("second", 0);
        AdSDK.LogEvent("win", "{\"level\":3}", 0);
        AdSDK.LogEvent("lose", "{\"level\":4}", 1);
        // The malformed JSON "{level" appears in neither expected list, so the event is dropped
        // rather than logged without parameters.
        AdSDK.LogEvent("bad", "{level", 0);
        AdSDK.LogEvent("shop", "item", "sword", 0);
        AdSDK.LogEvent("buy", "item", "shield", 1);
        // The expected list places this property second, after "open" and ahead of every
        // typed-form event, even though it is set last.
        AdSDK.SetConfigVersion("7");
        Game.idle();
        assertEquals(List.of("event open Bundle[{}]", "userProperty configVersion=7", "event second Bundle[{}]",
                "event win Bundle[{level=3}]", "event shop Bundle[{item=sword}]"), Game.firebase());
        assertEquals(List.of("event first {}", "event lose {level=4}", "event buy {item=shield}"), Game.messages(Adjust.TAG));
    }

    @Test
    public void adjustAttributionSetsTheUserProperties() {
        Game.start();
        // Without real attribution, the network is reported as Organic and each missing field is
        // written as the string "null".
        assertTrue(Game.firebase().containsAll(List.of("userProperty adjust_network=Organic", "userProperty adjust_campaign=null",
                "userProperty adjust_adgroup=null", "userProperty adjust_creative=null")));
    }

    @Test
    public void deviceAndConfigCalls() {
        Robolectric.buildActivity(com.unity3d.player.UnityPlayerActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("game://level/5"))).setup();
        assertEquals("game://level/5", AdSDK.GetOpenAppointLevel());
        Game.start();
        // Game.start launches a new activity with no data, so the answer becomes "".
        assertEquals("", AdSDK.GetOpenAppointLevel());
        AdSDK.showToast("Hello");
        Game.idle();
        assertEquals("Hello", ShadowToast.getTextOfLatestToast());
        // When there is no current activity the call returns "" rather than failing.
        AppRuntimeState.currentActivityRef = null;
        assertEquals("", AdSDK.GetOpenAppointLevel());

        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.clearNextStartedActivities(); // the native splash, for the ad that the start loaded
        // When connected, the true argument changes nothing. Once offline it makes the call open
        // the wireless settings, which the plain form does not do.
        assertTrue(AdSDK.GetConnectNet(true));
        ConnectivityManager connectivity = (ConnectivityManager) AppContext.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(AdSDK.GetConnectNet());
        assertNull(app.getNextStartedActivity());
        assertFalse(AdSDK.GetConnectNet(true));
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, app.getNextStartedActivity().getAction());

        // The language comes from the configuration's locale, so changing the qualifiers changes
        // the answer.
        RuntimeEnvironment.setQualifiers("de");
        assertEquals("de", AdSDK.GetPhoneLanguage());
        AdSDK.PhoneShake(200);
        Game.idle();
        assertEquals(200, shadowOf((Vibrator) AppContext.context.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        // "1" is the version in the shipped config file, the same value AdConfigStoreTest reads.
        assertEquals("1", AdSDK.GetOnlineValue("version"));
        AdSDK.FetchConfig();
        // No idle precedes this check, so FetchConfig sends its answer before returning.
        assertEquals(List.of("AdSDK.AfterFetchConfig(success)"), Game.received());
    }
}
