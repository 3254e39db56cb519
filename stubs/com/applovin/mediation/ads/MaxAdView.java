/*
 * Stand-in for AppLovin MAX's banner view: it loads one ad and displays it (revenue, then
 * onAdDisplayed) each time auto refresh is started on a loaded banner; destroy silences it.
 */
package com.applovin.mediation.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;

public class MaxAdView extends FrameLayout {
    private final AdSlot<MaxAdViewAdListener> slot;
    private boolean refreshing;

    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
        slot = new AdSlot<>(adUnitId);
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        slot.revenueListener = listener;
    }

    public void setListener(MaxAdViewAdListener listener) {
        slot.listener = listener;
    }

    public void loadAd() {
        slot.load();
    }

    public void stopAutoRefresh() {
        refreshing = false;
    }

    /**
     * Displays the loaded ad, unless refresh is already running or nothing is loaded yet.
     */
    public void startAutoRefresh() {
        if (refreshing || !slot.isLoaded()) {
            return;
        }
        refreshing = true;
        slot.display(MaxAdViewAdListener::onAdDisplayed);
    }

    public void destroy() {
        refreshing = false;
        slot.destroy();
    }
}
