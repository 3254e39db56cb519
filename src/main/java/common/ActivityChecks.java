package common;

import android.app.Activity;

public class ActivityChecks {
    /**
     * Activities that the ad and billing SDKs open, and the SDK's own native splash.
     */
    private static final String[] SDK_ACTIVITIES = {
            "com.applovin.", "com.google.android.gms.", "com.android.billingclient.",
            "com.torvotia.general.ui.NativeSplashActivity"};

    /**
     * True for the game's own activities.
     */
    public static boolean isValidActivity(Activity activity) {
        String name = activity.getClass().getName();
        for (String prefix : SDK_ACTIVITIES) {
            if (name.startsWith(prefix)) {
                return false;
            }
        }
        return true;
    }
}
