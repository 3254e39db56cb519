/*
 * Relays MAX banner events for one BannerAd. Load results update its loaded flag and loadCallback,
 * and display events go to its showCallback. A hidden banner is destroyed before close is
 * reported. Null callbacks are skipped, so events that arrive before BannerAdHelper.show sets
 * showCallback are only logged.
 */
package com.torvotia.general.ad;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

import common.Logger;

public class BannerAdListener implements MaxAdViewAdListener {
    public final BannerAd owner;

    public BannerAdListener(BannerAd owner) {
        this.owner = owner;
    }

    @Override
    public void onAdExpanded(MaxAd ad) {
        Logger.info("BannerAd.onAdExpanded");
    }

    @Override
    public void onAdCollapsed(MaxAd ad) {
        Logger.info("BannerAd.onAdCollapsed");
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        Logger.info("BannerAd.onBannerLoaded");
        // loaded is set before the callback runs, so when BannerLoadCallback sets shown, isLoaded
        // already sees a ready banner.
        owner.loaded.set(true);
        if (owner.loadCallback != null) {
            owner.loadCallback.onLoaded(ad.getCreativeId());
        }
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError adError) {
        // A load failure leaves loaded unchanged and passes only the error message on.
        Logger.error("BannerAd.onAdLoadFailed: " + adError.getMessage());
        Logger.error("BannerAd.getWaterfall(): " + adError.getWaterfall());
        if (owner.loadCallback != null) {
            owner.loadCallback.onError(adError.getMessage());
        }
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        Logger.info("BannerAd.onAdDisplayed");
        String adSource = ad.getNetworkName();
        Logger.info("BannerAd.adSource=" + adSource);
        Logger.info("BannerAd.waterfall=" + ad.getWaterfall());
        // Revenue for this impression is reported in USD with the network name, format Banner and
        // mediator Max.
        double amount = ad.getRevenue();
        AdConfigTracker.trackRevenue(amount, "USD", adSource, "Banner", "Max");
        if (owner.showCallback != null) {
            owner.showCallback.onShown();
        }
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        Logger.info("BannerAd.onAdHidden");
        // The view is destroyed before onClose, so anything the close handler does sees adView
        // already null.
        owner.destroy();
        if (owner.showCallback != null) {
            owner.showCallback.onClose();
        }
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        Logger.info("BannerAd.onAdClicked");
        if (owner.showCallback != null) {
            owner.showCallback.onClick();
        }
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        Logger.error("BannerAd.onAdDisplayFailed: " + error.getMessage());
        if (owner.showCallback != null) {
            owner.showCallback.onError(error.getMessage());
        }
    }

}
