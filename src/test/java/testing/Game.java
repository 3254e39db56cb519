package testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.startup.InitializationProvider;

import com.android.billingclient.api.b_2;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.pay.GooglePayManager;

/**
 * Plays the game's side in the tests: its activity, the results it receives, the events logged.
 */
public final class Game {
    /**
     * Starts the game's activity as the launcher does, and lets the SDKs answer.
     */
    public static ActivityController<UnityPlayerActivity> start() {
        startProviders();
        ActivityController<UnityPlayerActivity> game = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        idle();
        return game;
    }

    /**
     * The system's part that Robolectric leaves out: it creates the manifest's content providers,
     * here androidx.startup's, which starts ProcessLifecycleOwner.
     */
    public static void startProviders() {
        Robolectric.setupContentProvider(InitializationProvider.class, "com.monster.draw.creatures.fight.androidx-startup");
    }

    /**
     * Runs what has been posted to the main thread.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs what is posted within the next seconds.
     */
    public static void idle(int seconds) {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    /**
     * AdSDK drops a second call of a kind within 100 ms of real time.
     */
    public static void waitOutFrequencyCheck() throws InterruptedException {
        Thread.sleep(110);
    }

    /**
     * What the game received, each as "AdSDK.Method(message)".
     */
    public static List<String> received() {
        return messages(UnityPlayer.TAG);
    }

    /**
     * Firebase events, each as "event name Bundle[{params}]", and user properties.
     */
    public static List<String> firebase() {
        return messages(FirebaseAnalytics.TAG);
    }

    /**
     * True when the event was logged with this text among its parameters ("" for any).
     */
    public static boolean logged(String event, String param) {
        for (String message : firebase()) {
            if (message.startsWith("event " + event + " ") && message.contains(param)) {
                return true;
            }
        }
        return false;
    }

    public static List<String> messages(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    public static b_2 billing() {
        return (b_2) GooglePayManager.billingClient;
    }
}
