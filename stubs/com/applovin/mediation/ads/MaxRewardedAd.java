/*
 * Stand-in for AppLovin MAX's MaxRewardedAd: each loaded ad shows once, the video plays to the end
 * and the user is rewarded before onAdHidden; showing one that is not ready fails.
 */
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

public class MaxRewardedAd {
    private final AdSlot<MaxRewardedAdListener> slot;

    private MaxRewardedAd(String adUnitId) {
        slot = new AdSlot<>(adUnitId);
    }

    /**
     * Makes a new ad on every call.
     */
    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        return new MaxRewardedAd(adUnitId);
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        slot.revenueListener = listener;
    }

    public void setListener(MaxRewardedAdListener listener) {
        slot.listener = listener;
    }

    public void loadAd() {
        slot.load();
    }

    public boolean isReady() {
        return slot.isReady();
    }

    public void showAd() {
        slot.show(
                MaxRewardedAdListener::onAdDisplayed,
                MaxRewardedAdListener::onRewardedVideoStarted,
                MaxRewardedAdListener::onRewardedVideoCompleted,
                (listener, ad) -> listener.onUserRewarded(ad, new MaxReward()),
                MaxRewardedAdListener::onAdHidden);
    }
}
