/*
 * Keeps the second rewarded video in static state. load skips work when the current ad is ready or
 * a request is running; otherwise it releases the old ad, resets the counter and starts a new
 * request through doLoad.
 */
package com.torvotia.general.ad;

import android.app.Activity;

import app.startup.AppRuntimeState;
import common.Logger;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The second rewarded video (RewardVideoAdHelper2 in the logs), on the ad unit of ninthModuleKey.
 */
public class RewardedAdLoader {
    public static RewardVideoAd rewardVideoAd;
    public static final AtomicBoolean loading = new AtomicBoolean();
    public static final AtomicBoolean loaded = new AtomicBoolean();
    public static int reloadCount = 0;

    public static void load(Activity activity) {
        // Only the ad's own readiness is checked; unlike InterstitialAdLoader, the loaded flag
        // plays no part.
        if (rewardVideoAd != null && rewardVideoAd.isReady()) {
            Logger.log("RewardVideoAdHelper2.ad is loaded,return");
            return;
        }
        if (loading.getAndSet(true)) {
            Logger.log("RewardVideoAdHelper2.ad is loading,return");
            return;
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.release();
        }
        // The counter restarts at 0 for a fresh ad, and doLoad raises it to 1 before posting the
        // first retry.
        reloadCount = 0;
        rewardVideoAd = new RewardVideoAd();
        doLoad(activity, System.currentTimeMillis(), "load");
    }

    public static void doLoad(Activity activity, long startTime, String type) {
        AdLogUtil.log("RewardVideoAdHelper2.start ", type);
        loading.set(true);
        rewardVideoAd.load(activity, AppRuntimeState.ninthModuleKey, new NativeAdCallback() {
            @Override
            public void onLoaded(String creativeId) {
                Logger.log("RewardVideoAdHelper2.load success");
                loading.set(false);
                loaded.set(true);
                reloadCount = 0;
            }

            @Override
            public void onError(String msg) {
                AdLogUtil.log("RewardVideoAdHelper2.load error,msg=", msg);
                loading.set(false);
            }
        });
        reloadCount++;
        // startTime is passed on unchanged, so ReloadTask gets the time given to this doLoad call.
        ReloadTask.postAfter(activity, startTime, 4, reloadCount);
    }
}
