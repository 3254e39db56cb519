/*
 * Reports the show events of one interstitial to analytics, tagged with the action as gameSpot,
 * and passes the result to the game; a close also starts the next load through
 * InterstitialManager.
 */
package com.torvotia.general.ad;

import android.app.Activity;
import android.os.Bundle;

import common.Analytics;
import common.Logger;
import revenue.AdRevenueHolder;

/**
 * Show events of the interstitial: the game hears of the close (true) or of an error (false).
 */
public class InterstitialShowCallback implements AdShowCallback {
    public final Activity activity;
    public final String action;
    public final AdRevenueHolder callback;

    public InterstitialShowCallback(Activity activity, String action, AdRevenueHolder callback) {
        this.activity = activity;
        this.action = action;
        this.callback = callback;
    }

    /**
     * Each event gets a fresh bundle, so the failure reason added in onError never reaches other
     * events.
     */
    private Bundle params() {
        Bundle bundle = new Bundle();
        bundle.putString("medSource", "Max");
        Logger.putBundleValue(action, bundle, "gameSpot");
        return bundle;
    }

    @Override
    public void onShown() {
        Logger.log("InterstitialAdHelper.show success");
        Analytics.logEvent("adInterShow", params());
    }

    @Override
    public void onClick() {
        Logger.log("InterstitialAdHelper.show click");
        // The return to the app right after an ad click shows no native ad.
        AppOpenManager.setAdClickTime();
        Analytics.logEvent("adInterClick", params());
    }

    @Override
    public void onRewarded() {
        Logger.log("InterstitialAdHelper.show rewarded");
    }

    @Override
    public void onClose() {
        Logger.log("InterstitialAdHelper.show close");
        // The result is sent before the reload starts, and a close reports true whether or not the
        // ad was clicked.
        callback.onShowResult(true);
        InterstitialManager.load(activity);
    }

    @Override
    public void onError(String e) {
        Logger.log("InterstitialAdHelper.show error,e=" + e);
        Bundle bundle = params();
        bundle.putString("failureReason", e);
        Analytics.logEvent("adInterShowFailed", bundle);
        // Unlike onClose, an error starts no new load.
        callback.onShowResult(false);
    }
}
