/*
 * Stand-in for AppLovin MAX's MaxInterstitialAd: each loaded ad shows once (revenue,
 * onAdDisplayed, onAdHidden); showing one that is not ready fails with "Ad not ready".
 */
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;

public class MaxInterstitialAd {
    private final AdSlot<MaxAdListener> slot;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        slot = new AdSlot<>(adUnitId);
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        slot.revenueListener = listener;
    }

    public void setListener(MaxAdListener listener) {
        slot.listener = listener;
    }

    public void loadAd() {
        slot.load();
    }

    public boolean isReady() {
        return slot.isReady();
    }

    public void showAd() {
        slot.show(MaxAdListener::onAdDisplayed, MaxAdListener::onAdHidden);
    }

    public void destroy() {
        slot.destroy();
    }
}
