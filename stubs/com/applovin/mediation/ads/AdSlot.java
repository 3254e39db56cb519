/*
 * Stand-in helper shared by the MAX banner, interstitial and rewarded ads: it loads, keeps the
 * loaded ad and posts every event to the main looper, each on its own, so that destroy stops the
 * events not yet delivered.
 */
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;

import java.util.function.BiConsumer;

final class AdSlot<L extends MaxAdListener> {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private MaxAd ad;
    private boolean shown;
    private boolean destroyed;

    L listener;
    MaxAdRevenueListener revenueListener;

    AdSlot(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Fills with a new MaxAd, or fails with AppLovinSdk.loadError as it is when called.
     */
    void load() {
        String error = AppLovinSdk.loadError;
        post(() -> {
            if (error != null) {
                if (listener != null) {
                    listener.onAdLoadFailed(adUnitId, new MaxError(error, adUnitId + ": AppLovin " + error));
                }
                return;
            }
            ad = new MaxAd(adUnitId);
            shown = false;
            if (listener != null) {
                listener.onAdLoaded(ad);
            }
        });
    }

    boolean isLoaded() {
        return ad != null && !destroyed;
    }

    boolean isReady() {
        return isLoaded() && !shown;
    }

    /**
     * Shows a ready ad once, as display does; any other ad fails with "Ad not ready".
     */
    @SafeVarargs
    final void show(BiConsumer<L, MaxAd>... events) {
        if (!isReady()) {
            MaxAd failed = ad;
            post(() -> {
                if (listener != null) {
                    listener.onAdDisplayFailed(failed, new MaxError("Ad not ready", null));
                }
            });
            return;
        }
        shown = true;
        display(events);
    }

    /**
     * Pays the loaded ad's revenue, then sends the events to the listener in order.
     */
    @SafeVarargs
    final void display(BiConsumer<L, MaxAd>... events) {
        MaxAd displayed = ad;
        post(() -> {
            if (revenueListener != null) {
                revenueListener.onAdRevenuePaid(displayed);
            }
        });
        for (BiConsumer<L, MaxAd> event : events) {
            post(() -> {
                if (listener != null) {
                    event.accept(listener, displayed);
                }
            });
        }
    }

    void destroy() {
        destroyed = true;
    }

    private void post(Runnable event) {
        mainHandler.post(() -> {
            if (!destroyed) {
                event.run();
            }
        });
    }
}
