/*
 * Wraps one MAX banner view. load builds the view hidden and without auto-refresh, and
 * BannerAdListener reports results back through the loaded flag and the two callbacks stored here.
 * A caller later sets parent and showCallback, makes the view visible and attaches it. destroy
 * detaches the view from parent and releases it. adView is null before load, after destroy, and
 * when load returns early.
 */
package com.torvotia.general.ad;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.ads.MaxAdView;

import common.AppHandler;
import common.Logger;
import revenue.AdRevenueHolder;
import sdk.AdSdk;

import java.util.concurrent.atomic.AtomicBoolean;

public class BannerAd {
    public MaxAdView adView;
    public ViewGroup parent;
    /**
     * Set by BannerAdListener.onAdLoaded; destroy does not reset it.
     */
    public final AtomicBoolean loaded = new AtomicBoolean();
    public NativeAdCallback loadCallback;
    public AdShowCallback showCallback;

    public BannerAd() {
    }

    public void destroy() {
        Logger.info("BannerAd.destroy ad");
        if (adView != null) {
            if (parent != null) {
                parent.removeView(adView);
            }

            adView.destroy();
            adView = null;
        }

    }

    public void load(Activity activity, String adUnitId, NativeAdCallback callback) {
        // Until the SDK reports initialized, the same load call is reposted every 1000 ms with no
        // limit.
        if (!AdSdk.isInitialized()) {
            Logger.info("BannerAd.Ad sdk not init");
            AppHandler.handler.postDelayed(() -> {
                this.load(activity, adUnitId, callback);
            }, 1000L);
        } else if (adUnitId.isEmpty()) {
            if (callback != null) {
                callback.onError("PlacementId is Empty!");
            }

        } else {
            Logger.info("BannerAd.start load");
            adView = new MaxAdView(adUnitId, activity);
            adView.setRevenueListener(AdRevenueHolder.revenueListener);
            // Banner height is 50 dp converted to pixels and rounded: at density 2.75, 50 × 2.75 +
            // 0.5 = 138.0, giving 138 px.
            float density = Resources.getSystem().getDisplayMetrics().density;
            int heightPx = (int) (50.0f * density + 0.5f);

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, heightPx);
            adView.setLayoutParams(layoutParams);
            Logger.info("BannerAd.bind listener");
            adView.setListener(new BannerAdListener(this));
            loadCallback = callback;
            // The view stays gone and does not refresh until BannerAdHelper.show makes it visible
            // and starts refresh.
            adView.stopAutoRefresh();
            adView.setVisibility(View.GONE);
            adView.loadAd();
        }
    }
}
