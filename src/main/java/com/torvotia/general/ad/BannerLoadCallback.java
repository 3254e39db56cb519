/*
 * Reports the result of a BannerAdHelper load. Both outcomes clear BannerAdHelper.loading and log
 * an event with loadTime, and success also sets BannerAdHelper.shown.
 */
package com.torvotia.general.ad;

import android.os.Bundle;

import common.Analytics;
import common.Logger;

public class BannerLoadCallback implements NativeAdCallback {

    public final long startTime;
    public BannerLoadCallback(long startTime){
        this.startTime = startTime;
    }
    @Override
    public void onLoaded(String creativeId) {
        Logger.info("BannerAdHelper.load success");
        BannerAdHelper.loading.set(false);
        final Bundle bundle = BundleUtil.createBundle(BannerAdHelper.shown, true);
        // loadTime rounds up to whole seconds: 1200 ms gives ceil(1.2) = 2.
        bundle.putInt("loadTime", (int)Math.ceil((System.currentTimeMillis() - startTime) / 1000.0));
        bundle.putString("medSource", "Max");
        Analytics.logEvent("adBannerFill", bundle);
    }

    @Override
    public void onError(String s) {
        AdLogUtil.log("BannerAdHelper.load error,e=", s);
        // Here createBundle only clears loading; shown keeps its value.
        final Bundle bundle = BundleUtil.createBundle(BannerAdHelper.loading, false);
        int loadTime = (int)Math.ceil((System.currentTimeMillis() - startTime) / 1000.0);
        bundle.putString("medSource", "Max");
        bundle.putInt("loadTime", loadTime);
        bundle.putString("loadError", s);
        Analytics.logEvent("adBannerLoadFailed", bundle);
    }


}
