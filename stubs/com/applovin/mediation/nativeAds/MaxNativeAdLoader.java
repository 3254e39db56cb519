/*
 * Stand-in for AppLovin MAX's MaxNativeAdLoader: a load fills the given view with made-up text,
 * pays revenue and answers onNativeAdLoaded (or fails on AppLovinSdk.loadError); a click on the
 * call to action is reported until the ad or the loader is destroyed.
 */
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;

import java.util.HashSet;
import java.util.Set;

public class MaxNativeAdLoader {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private final Set<MaxAd> liveAds = new HashSet<>();
    private MaxAdRevenueListener revenueListener;
    private MaxNativeAdListener listener;
    private boolean destroyed;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        revenueListener = listener;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * Fills with a new MaxAd, or fails with AppLovinSdk.loadError as it is when called.
     */
    public void loadAd(MaxNativeAdView view) {
        String error = AppLovinSdk.loadError;
        post(() -> {
            if (error != null) {
                listener.onNativeAdLoadFailed(adUnitId, new MaxError(error, adUnitId + ": AppLovin " + error));
                return;
            }
            MaxAd ad = new MaxAd(adUnitId);
            liveAds.add(ad);
            fill(view, ad);
            if (revenueListener != null) {
                revenueListener.onAdRevenuePaid(ad);
            }
            listener.onNativeAdLoaded(view, ad);
        });
    }

    public void destroy(MaxAd ad) {
        liveAds.remove(ad);
    }

    public void destroy() {
        destroyed = true;
        liveAds.clear();
    }

    private void fill(MaxNativeAdView view, MaxAd ad) {
        MaxNativeAdViewBinder binder = view.getBinder();
        setText(view.findAssetView(binder.titleTextViewId), "Stand-in native ad");
        setText(view.findAssetView(binder.bodyTextViewId), "A made-up ad from the AppLovin MAX stand-in.");
        setText(view.findAssetView(binder.advertiserTextViewId), ad.getNetworkName());
        View callToAction = view.findAssetView(binder.callToActionButtonId);
        setText(callToAction, "Install");
        if (callToAction != null) {
            callToAction.setOnClickListener(clicked -> post(() -> {
                if (liveAds.contains(ad)) {
                    listener.onNativeAdClicked(ad);
                }
            }));
        }
    }

    private static void setText(View view, String text) {
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }

    /**
     * Posts an event to the main looper; it is dropped if the loader is destroyed or has no
     * listener by then.
     */
    private void post(Runnable event) {
        mainHandler.post(() -> {
            if (!destroyed && listener != null) {
                event.run();
            }
        });
    }
}
