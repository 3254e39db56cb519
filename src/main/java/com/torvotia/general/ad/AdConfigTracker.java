package com.torvotia.general.ad;

import android.os.Bundle;

import common.AdConfigStore;
import common.Analytics;
import common.Logger;
import common.RemoteConfig;

/**
 * The time rules for showing ads, and the revenue event of each show.
 */
public class AdConfigTracker {
    /**
     * Seconds that must pass after an interstitial is clicked or closed before the next one; set by
     * ShowInterstitial's "CD:n".
     */
    public static int cooldown = 0;

    public static boolean canShow(String action) {
        int interval = (int) (System.currentTimeMillis() / 1000) - InterstitialAdHolder.lastShowTime;
        Logger.log("AdConfigTracker.canShow," + action + ",interval=" + interval + ",cooldown=" + cooldown);
        return interval >= cooldown;
    }

    /**
     * False until "<placement>_interval" seconds of the config have passed since that placement's
     * last show.
     */
    public static boolean isAdEnabled(String placement) {
        Object showMillis = AdConfigStore.Holder.INSTANCE.configMap.get(placement + "ShowMillis");
        if (showMillis == null) {
            return true;
        }
        long interval = (System.currentTimeMillis() - (long) showMillis) / 1000;
        return interval >= RemoteConfig.getInt(placement + "_interval", 0);
    }

    public static void trackRevenue(double value, String currency, String network, String format, String mediation) {
        Bundle params = new Bundle();
        params.putString("ad_platform", mediation);
        params.putString("ad_source", network);
        params.putString("ad_format", format);
        params.putString("currency", currency);
        params.putDouble("value", value);
        Analytics.logEvent("ad_impression", params);
    }
}
