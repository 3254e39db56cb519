/*
 * Wraps one MaxInterstitialAd: loadAd creates it and attaches the shared revenue listener plus an
 * InterstitialAdListener that sets loaded and forwards events to callback and listener; destroy
 * releases it.
 */
package com.torvotia.general.ad;

import android.app.Activity;

import com.applovin.mediation.ads.MaxInterstitialAd;

import revenue.AdRevenueHolder;
import common.AppHandler;
import common.Logger;
import task.DelayedInitTask;
import sdk.AdSdk;

import java.util.concurrent.atomic.AtomicBoolean;

public class InterstitialAdHolder {

    /**
     * Whole seconds since the epoch, written by InterstitialAdListener on click and on hide.
     */
    public static int lastShowTime;

    public MaxInterstitialAd ad;
    public AdShowCallback listener;
    public NativeAdCallback callback;
    public final AtomicBoolean loaded = new AtomicBoolean();

    public void destroy() {
        Logger.log("InterstitialAd.destroy ad");
        if (ad != null) {
            ad.destroy();
            ad = null;
        }
    }

    public boolean isAdReady() {
        // The SDK's own readiness and the loaded flag must both hold.
        return ad != null && ad.isReady() && loaded.get();
    }

    public void loadAd(Activity activity, String id, NativeAdCallback callback) {
        if (!AdSdk.isInitialized()) {
            Logger.log("InterstitialAd.Ad sdk not init");
            // Before SDK initialization the same arguments go to a DelayedInitTask posted 1000 ms
            // later, and callback hears nothing yet.
            DelayedInitTask task = new DelayedInitTask(this, activity, id, callback);
            AppHandler.handler.postDelayed(task, 1000);
            return;
        }
        if (id.isEmpty()) {
            if (callback != null) {
                callback.onError("PlacementId is Empty!");
            }
            return;
        }
        Logger.log("InterstitialAd.start load");
        ad = new MaxInterstitialAd(id, activity);
        ad.setRevenueListener(AdRevenueHolder.interstitialRevenueListener);
        Logger.log("InterstitialAd.bind listener");
        ad.setListener(new InterstitialAdListener(this));
        this.callback = callback;
        ad.loadAd();
    }

}
