/*
 * Writes each analytics event to the SDK log, then sends it with its parameters to Firebase
 * Analytics.
 */
package common;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class Analytics {
    public static void logEvent(String name, Bundle params) {
        Logger.log("logEvent: " + name + "," + params);
        FirebaseAnalytics.getInstance(AppContext.context).logEvent(name, params);
    }
}
