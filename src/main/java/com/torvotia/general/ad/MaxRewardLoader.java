/*
 * Keeps one interstitial in static state. load starts work only when no ready ad exists and no
 * request is under way; doLoad starts the request and posts a ReloadTask retry, with startTime
 * passed on unchanged.
 */
package com.torvotia.general.ad;

import android.app.Activity;

import app.startup.AppRuntimeState;
import common.Logger;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The second interstitial (InterstitialAdHelper2 in the logs), on the ad unit of eighthModuleKey.
 */
public class MaxRewardLoader {
    public static InterstitialAdHolder interstitialAd;
    public static final AtomicBoolean loading = new AtomicBoolean();
    public static final AtomicBoolean loaded = new AtomicBoolean();
    public static int reloadCount = 0;

    public static void load(Activity activity) {
        // Readiness here comes only from the holder's isAdReady; the loaded flag plays no part.
        if (interstitialAd != null && interstitialAd.isAdReady()) {
            Logger.log("InterstitialAdHelper2.ad is loaded,return");
            return;
        }
        // getAndSet checks and claims the flag in one step, so two quick calls start only one
        // request.
        if (loading.getAndSet(true)) {
            Logger.log("InterstitialAdHelper2.ad is loading,return");
            return;
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        reloadCount = 0;
        interstitialAd = new InterstitialAdHolder();
        doLoad(activity, System.currentTimeMillis(), "load");
    }

    public static void doLoad(Activity activity, long startTime, String type) {
        AdLogUtil.log("InterstitialAdHelper2.start ", type);
        // Set again here because doLoad is public and can be called without going through load.
        loading.set(true);
        interstitialAd.loadAd(activity, AppRuntimeState.eighthModuleKey, new NativeAdCallback() {
            @Override
            public void onLoaded(String creativeId) {
                Logger.log("InterstitialAdHelper2.load success");
                loading.set(false);
                loaded.set(true);
                reloadCount = 0;
            }

            @Override
            public void onError(String msg) {
                AdLogUtil.log("InterstitialAdHelper2.load error,msg=", msg);
                // Clearing loading on error lets the next load call try again.
                loading.set(false);
            }
        });
        reloadCount++;
        ReloadTask.postAfter(activity, startTime, 1, reloadCount);
    }
}
