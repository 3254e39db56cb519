/*
 * Sets one Firebase Analytics user property, using the application context from AppContext.
 */
package util;

import com.google.firebase.analytics.FirebaseAnalytics;

import common.AppContext;

public class UserProperties {
    public static void setProperty(String key, String value) {
        FirebaseAnalytics.getInstance(AppContext.context).setUserProperty(key, value);
    }
}
