/*
 * Checks connectivity and opens the network settings through the application context in
 * AppContext, which must already be set when either method runs.
 */
package util;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import common.AppContext;
import common.Logger;

public class NetworkHelper {
    public static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) AppContext.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and having no active network both count as not connected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Opens the system's network settings, so that the player can reconnect.
     */
    public static void refresh() {
        Logger.info("NetworkHelper.refresh,open wireless settings");
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        // The activity is started from the application context, not from an activity, and Android
        // then requires the new-task flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.context.startActivity(intent);
    }
}
