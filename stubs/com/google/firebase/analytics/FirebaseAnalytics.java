/*
 * Stand-in for Firebase Analytics: it logs the events and user properties it is given, under the
 * tag FirebaseAnalytics, and sends nothing.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    public static final String TAG = "FirebaseAnalytics";
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    /**
     * The measurement client behind the public calls.
     */
    public final Measurement a = new Measurement();

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void logEvent(String name, Bundle params) {
        Log.i(TAG, "event " + name + " " + params);
    }

    public void setUserProperty(String name, String value) {
        a.zzN(null, name, value, false);
    }

    public static final class Measurement {
        public void zzN(String origin, String name, Object value, boolean fromApp) {
            Log.i(TAG, "userProperty " + name + "=" + value);
        }
    }
}
