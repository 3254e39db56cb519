/*
 * Relays MAX interstitial events for one InterstitialAdHolder: load results go to the holder's
 * callback, show events to its listener. Display reports revenue. A failed display and a hide both
 * destroy the ad, so the holder must load again before another show.
 */
package com.torvotia.general.ad;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import common.Logger;

public class InterstitialAdListener implements MaxAdListener {

    public final InterstitialAdHolder interstitialAd;

    public InterstitialAdListener(InterstitialAdHolder holder) {
        interstitialAd = holder;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        Logger.log("InterstitialAd.onAdLoaded");
        // The flag is set before callback runs, so the holder already reads as loaded inside it.
        interstitialAd.loaded.set(true);
        if (interstitialAd.callback != null) {
            interstitialAd.callback.onLoaded(ad.getCreativeId());
        }
    }

    @Override
    public void onAdLoadFailed(String s, MaxError maxError) {
        // A failed load only logs and passes the message to callback; loaded is not touched.
        Logger.logError("InterstitialAd.onAdLoadFailed: " + maxError.getMessage());
        Logger.logError("InterstitialAd.getWaterfall(): " + maxError.getWaterfall());
        if (interstitialAd.callback != null) {
            interstitialAd.callback.onError(maxError.getMessage());
        }
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        Logger.log("InterstitialAd.onAdDisplayed");
        String adSource = ad.getNetworkName();
        Logger.log("InterstitialAd.adSource=" + adSource);
        Logger.log("InterstitialAd.waterfall=" + ad.getWaterfall());
        AdConfigTracker.trackRevenue(ad.getRevenue(), "USD", adSource, "Inter", "Max");
        if (interstitialAd.listener != null) {
            interstitialAd.listener.onShown();
        }
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        Logger.logError("InterstitialAd.onAdDisplayFailed: " + error.getMessage());
        // Destroyed before the listener is told, so the listener already sees isAdReady false.
        interstitialAd.destroy();
        if (interstitialAd.listener != null) {
            interstitialAd.listener.onError(error.getMessage());
        }
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        Logger.log("InterstitialAd.onAdClicked");
        // Truncated to whole seconds and stored in an int, in the same static field that
        // onAdHidden writes.
        InterstitialAdHolder.lastShowTime = (int) (System.currentTimeMillis() / 1000);
        if (interstitialAd.listener != null) {
            interstitialAd.listener.onClick();
        }
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        InterstitialAdHolder.lastShowTime = (int) (System.currentTimeMillis() / 1000);
        Logger.log("InterstitialAd.onAdHidden," + InterstitialAdHolder.lastShowTime);
        // The ad is single-use: after hiding it is destroyed, then onClose runs.
        interstitialAd.destroy();
        if (interstitialAd.listener != null) {
            interstitialAd.listener.onClose();
        }
    }
}
