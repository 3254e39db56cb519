/*
 * Runs the whole app in one test as a walkthrough that prints results instead of asserting them. A
 * product is registered with the billing client first, so the price query and purchase that follow
 * have something to act on. Each AdSDK call is followed by wait, which moves the main looper's
 * clock forward and then drains what the due tasks posted. The purchase screen that ShowPay starts
 * is launched by the test, because Robolectric records started activities without running them.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.b_2;
import com.torvotia.general.ad.AdSDK;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.pay.GooglePayManager;
import app.startup.GameApplication;
import testing.Game;

/**
 * The README's start: the app starts from its manifest (GameApplication, then the game's
 * UnityPlayerActivity), the game calls a few AdSDK methods, and each result it receives through
 * UnityPlayer.UnitySendMessage is printed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GameApplication.class)
public class StartExample {
    @Test
    public void playTheGamesPart() {
        Game.startProviders(); // the system's part: the manifest's content providers come first
        UnityPlayerActivity game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        ((b_2) GooglePayManager.billingClient).registerProduct("coins_small", "inapp", "$0.99");
        // Two seconds give the startup's ad loads and the billing connection time to answer before
        // the calls.
        wait(2);

        System.out.println("GetPhoneLanguage -> " + AdSDK.GetPhoneLanguage());
        System.out.println("GetOnlineValue(version) -> " + AdSDK.GetOnlineValue("version"));
        AdSDK.FetchConfig();
        AdSDK.ShowBanner();
        wait(1);
        AdSDK.ShowInterstitial("level1");
        wait(1);
        AdSDK.ShowVideo("shop");
        wait(1);
        AdSDK.getPayPrice("coins_small", "inapp");
        AdSDK.ShowPay("1", "order-1");
        wait(1);
        // ShowPay starts the billing library's purchase screen, and building that intent here runs
        // it before checkPayOrder.
        Intent purchaseScreen = shadowOf(game).getNextStartedActivity();
        Robolectric.buildActivity(ProxyBillingActivity.class, purchaseScreen).setup();
        AdSDK.checkPayOrder();
        AdSDK.showGooglePlayAssess();
        wait(1);

        System.out.println("The game received:");
        // These are the same UnityPlayer.TAG messages that Game.received reads in the other tests.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UnityPlayer.TAG)) {
            System.out.println("  " + item.msg);
        }
    }

    private static void wait(int seconds) {
        // Advancing the clock runs only tasks that are due, and the extra idle drains what they
        // posted for right away.
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
