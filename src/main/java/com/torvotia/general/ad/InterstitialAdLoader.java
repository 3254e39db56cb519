/*
 * Loads and shows one rewarded video through shared static state: the ad, two flags and a retry
 * counter. load builds a fresh ad and calls doLoad, which logs analytics, starts the request and
 * posts a ReloadTask retry. show attaches a listener that notes the reward and reports it on
 * close, then reloads. showWithTimeout polls once a second until an ad is ready or the seconds run
 * out.
 */
package com.torvotia.general.ad;

import android.app.Activity;
import android.os.Bundle;

import app.startup.AppRuntimeState;
import common.Analytics;
import common.AppHandler;
import common.Logger;
import revenue.AdRevenueHolder;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The rewarded video (RewardVideoAdHelper in the logs), on the ad unit of sixthModuleKey. The game
 * hears true only when the video is closed after its reward.
 */
public class InterstitialAdLoader {
    public static RewardVideoAd rewardVideoAd;
    /**
     * loading blocks overlapping requests; loaded is cleared on close and must be true, along with
     * the ad's own readiness, for isReady.
     */
    public static final AtomicBoolean loading = new AtomicBoolean();
    public static final AtomicBoolean loaded = new AtomicBoolean();
    /**
     * Counts attempts since the last fresh load or success, and is passed to ReloadTask.
     */
    public static int reloadCount = 0;

    public static boolean isReady() {
        return rewardVideoAd != null && rewardVideoAd.isReady() && loaded.get();
    }

    public static void load(Activity activity) {
        if (isReady()) {
            Logger.log("RewardVideoAdHelper.ad is loaded,return");
            return;
        }
        // getAndSet checks and claims the flag in one step, so a second call during a request
        // returns without creating another ad.
        if (loading.getAndSet(true)) {
            Logger.log("RewardVideoAdHelper.ad is loading,return");
            return;
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.release();
        }
        reloadCount = 0;
        rewardVideoAd = new RewardVideoAd();
        doLoad(activity, System.currentTimeMillis(), "load");
    }

    public static void doLoad(Activity activity, long startTime, String type) {
        AdLogUtil.log("RewardVideoAdHelper.start ", type);
        Bundle bundle = BundleUtil.createBundle(loading, true);
        bundle.putString("medSource", "Max");
        Analytics.logEvent("adRVLoad", bundle);
        rewardVideoAd.load(activity, AppRuntimeState.sixthModuleKey, new NativeAdCallback() {
            @Override
            public void onLoaded(String creativeId) {
                Logger.log("RewardVideoAdHelper.load success");
                loading.set(false);
                loaded.set(true);
                reloadCount = 0;
                Bundle bundle = new Bundle();
                bundle.putString("medSource", "Max");
                // Load time is rounded up to whole seconds, so 2100 ms gives 3 and 0 ms gives 0.
                bundle.putInt("loadTime", (int) Math.ceil((System.currentTimeMillis() - startTime) / 1000.0));
                Analytics.logEvent("adRVFill", bundle);
            }

            @Override
            public void onError(String msg) {
                AdLogUtil.log("RewardVideoAdHelper.load error,msg=", msg);
                Bundle bundle = BundleUtil.createBundle(loading, false);
                bundle.putString("medSource", "Max");
                bundle.putString("loadError", msg);
                Analytics.logEvent("adRVLoadFailed", bundle);
            }
        });
        // The counter is raised and the retry posted right after the request starts, without
        // waiting for its result.
        reloadCount++;
        ReloadTask.postAfter(activity, startTime, 3, reloadCount);
    }

    public static void show(AdRevenueHolder callback) {
        Activity activity = AppRuntimeState.getCurrentActivity();
        // With no ready ad, the game hears false at once, and a new load starts if there is a
        // current activity.
        if (!isReady()) {
            Logger.log("RewardVideoAdHelper.ad is not load,ad failed");
            Bundle bundle = new Bundle();
            bundle.putString("medSource", "Max");
            bundle.putString("failureReason", "noCache");
            Analytics.logEvent("adRVShowFailed", bundle);
            callback.onShowResult(false);
            if (activity != null) {
                load(activity);
            }
            return;
        }
        // Each show gets a fresh flag, so a reward from an earlier show cannot carry over.
        final AtomicBoolean rewarded = new AtomicBoolean();
        // The listener is set before showAd, so it receives the first events.
        rewardVideoAd.eventListener = new AdShowCallback() {
            @Override
            public void onShown() {
                Logger.log("RewardVideoAdHelper.show success");
                Bundle bundle = BundleUtil.createBundle(loaded, false);
                bundle.putString("medSource", "Max");
                Analytics.logEvent("adRVShow", bundle);
            }

            @Override
            public void onClick() {
                Logger.log("RewardVideoAdHelper.show click");
            }

            @Override
            public void onRewarded() {
                Logger.log("RewardVideoAdHelper.show rewarded");
                rewarded.set(true);
            }

            @Override
            public void onClose() {
                Logger.log("RewardVideoAdHelper.show close,rewarded=" + rewarded.get());
                // Clearing loaded makes isReady false, so the load below builds a new ad instead
                // of returning early.
                loaded.set(false);
                callback.onShowResult(rewarded.get());
                Activity current = AppRuntimeState.getCurrentActivity();
                if (current != null) {
                    load(current);
                }
            }

            @Override
            public void onError(String e) {
                Logger.log("RewardVideoAdHelper.show error,e=" + e);
                Bundle bundle = BundleUtil.createBundle(loaded, false);
                bundle.putString("medSource", "Max");
                bundle.putString("failureReason", e);
                Analytics.logEvent("adRVShowFailed", bundle);
                callback.onShowResult(false);
            }
        };
        rewardVideoAd.rewardedAd.showAd();
    }

    /**
     * Waits for a load, checking once a second, until the seconds run out; then shows, or fails.
     */
    public static void showWithTimeout(AdRevenueHolder callback, int seconds) {
        // A count of 0 or less ends the wait, and show then reports false if no ad is ready. With
        // 3 seconds and no ad, readiness is checked at 0, 1 and 2 seconds and show is called at 3
        // seconds.
        if (isReady() || seconds <= 0) {
            show(callback);
            return;
        }
        Activity activity = AppRuntimeState.getCurrentActivity();
        if (activity != null) {
            load(activity);
        }
        AppHandler.handler.postDelayed(() -> showWithTimeout(callback, seconds - 1), 1000L);
    }
}
