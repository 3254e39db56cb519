/*
 * Holds the single interstitial holder plus static load state. load returns if an ad is ready or a
 * load is running; otherwise it replaces the holder and calls doLoad, whose success callback
 * clears loading, sets loaded and resets reloadCount. ReloadTask case 0 reads these fields and
 * calls doLoad again with "reLoad". afterPlay reports to AdSDK by reflection.
 */
package com.torvotia.general.ad;

import android.app.Activity;
import android.os.Bundle;

import common.Analytics;
import common.Logger;

import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicBoolean;

public class InterstitialManager {

    /**
     * Replaced on each load that passes the checks; the previous one is destroyed first.
     */
    public static InterstitialAdHolder interstitialAd;

    public final static AtomicBoolean loading = new AtomicBoolean();
    public final static AtomicBoolean shown = new AtomicBoolean();
    /**
     * Set on load success; ReloadTask stops retrying once it is true.
     */
    public final static AtomicBoolean loaded = new AtomicBoolean();
    /**
     * Reset by load and by load success, and compared by ReloadTask with the configured maximum.
     */
    public static int reloadCount = 0;

    /**
     * Tells the game, through AdSDK's static AfterPlayInterstitial(boolean) called by reflection,
     * that no interstitial was played. A missing method, or an exception thrown inside it, is
     * logged and swallowed.
     */
    public static void afterPlay(String action) {
        try {
            Class<?> elClass = AdSDK.class;
            Method method = elClass.getDeclaredMethod("AfterPlayInterstitial", boolean.class);
            // A null receiver works because the method is static; false is the only value passed.
            method.invoke(null, false);
        } catch (Exception e){
            Logger.logError("AfterPlayInterstitial error:" + e);
            e.printStackTrace();
        }
    }

    public static boolean isAdReady() {
        // This flag and the holder's own readiness must both hold.
        return interstitialAd != null && interstitialAd.isAdReady() && loaded.get();
    }

    public static void load(final Activity activity) {
        reloadCount = 0;
        if (isAdReady()) {
            Logger.log("InterstitialAdHelper.ad is loaded,return");
            return;
        }
        // getAndSet makes the check and the claim one step, so two calls cannot both start a load.
        if (loading.getAndSet(true)) {
            Logger.log("InterstitialAdHelper.ad is loading,return");
            return;
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        Logger.log("InterstitialAdHelper.start load");
        final long startTime = System.currentTimeMillis();
        interstitialAd = new InterstitialAdHolder();
        doLoad(activity, startTime, "load");
    }

    public static void doLoad(final Activity currentActivity, final long startTime, final String type) {
        AdLogUtil.log("InterstitialAdHelper.start ", type);

        Bundle bundle = BundleUtil.createBundle(loading, true);
        bundle.putString("medSource", "Max");
        Analytics.logEvent("adInterLoad", bundle);
        String inter_normal = "YOUR_MAX_AD_UNIT_ID";
        interstitialAd.loadAd(currentActivity, inter_normal, new NativeAdCallback() {
            @Override
            public void onLoaded(String creativeId) {
                Logger.log("InterstitialAdHelper.load success");
                loading.set(false);
                loaded.set(true);
                reloadCount = 0;
                Bundle bundle = new Bundle();
                // Load time rounded up to whole seconds, e.g. 3001 ms gives ceil(3.001) = 4.
                int time = (int) Math.ceil((System.currentTimeMillis() - startTime) / 1000.0);
                bundle.putString("medSource", "Max");
                bundle.putInt("loadTime", time);
                Analytics.logEvent("adInterFill", bundle);
            }

            @Override
            public void onError(final String msg) {
                // Failure is logged and reported; loaded is left unchanged.
                AdLogUtil.log("InterstitialAdHelper.load error,msg=", msg);
                Bundle bundle = BundleUtil.createBundle(loading, false);
                int time = (int) Math.ceil((System.currentTimeMillis() - startTime) / 1000.0);
                bundle.putString("medSource", "Max");
                bundle.putInt("loadTime", time);
                bundle.putString("loadError", msg);
                Analytics.logEvent("adInterLoadFailed", bundle);
            }
        });
    }

}
