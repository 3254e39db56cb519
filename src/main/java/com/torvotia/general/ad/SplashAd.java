/*
 * Loads a Google app-open ad. Until the ad SDK is up, load hands itself to a DelayedInitTask; it
 * rejects an empty id, and on success stores the ad and sets loaded. destroy drops both.
 */
package com.torvotia.general.ad;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import common.AppHandler;
import common.Logger;
import sdk.AdSdk;
import task.DelayedInitTask;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One Google app-open ad for the splash.
 */
public class SplashAd {
    public AppOpenAd fullScreenAd;
    public final AtomicBoolean loaded = new AtomicBoolean();

    /**
     * Waits for the SDK and rejects an empty id as NativeAdManager.load does.
     */
    public void load(Activity activity, String id, NativeAdCallback callback) {
        // The same activity, id and callback go to a DelayedInitTask posted one second later; the
        // callback hears nothing meanwhile.
        if (!AdSdk.isInitialized()) {
            Logger.log("SplashAd.Ad sdk not init");
            DelayedInitTask task = new DelayedInitTask(this, activity, id, callback);
            AppHandler.handler.postDelayed(task, 1000);
            return;
        }
        // id must not be null. An empty id is reported to the callback as an error, and no request
        // is made.
        if (id.isEmpty()) {
            if (callback != null) {
                callback.onError("PlacementId is Empty!");
            }
            return;
        }
        Logger.log("SplashAd.start load");
        AppOpenAd.load(activity, id, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull AppOpenAd appOpenAd) {
                Logger.log("SplashAd.onAdLoaded");
                // The ad is stored before loaded is set, so code that sees loaded as true finds
                // fullScreenAd in place.
                fullScreenAd = appOpenAd;
                loaded.set(true);
                if (callback != null) {
                    callback.onLoaded(null);
                }
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Logger.error("SplashAd.onAdFailedToLoad: " + loadAdError.getMessage());
                if (callback != null) {
                    callback.onError(loadAdError.getMessage());
                }
            }
        });
    }

    public void destroy() {
        Logger.log("SplashAd.destroy ad");
        fullScreenAd = null;
        loaded.set(false);
    }
}
