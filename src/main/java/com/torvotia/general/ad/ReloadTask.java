/*
 * Runs after a delay to check whether one loader, chosen by type, has finished, and retries it
 * when it has not. Type 0 is InterstitialManager, 1 MaxRewardLoader, 2 NativeAdHelper, 3
 * InterstitialAdLoader and any other value RewardedAdLoader. Each branch retries through the
 * loader's reload entry while its reloadCount is below the configured maximum, and otherwise
 * clears its loading flag. postAfter builds the task and posts it on AppHandler.
 */
package com.torvotia.general.ad;

import android.app.Activity;

import common.AdConfigStore;
import common.AppHandler;
import common.Logger;

public final class ReloadTask implements Runnable {

    /**
     * Passed unchanged to the retried load.
     */
    public final Activity activity;
    /**
     * Kept so a retry's load time is measured from the first attempt.
     */
    public final long startTime;
    public final int type;
    @Override
    public final void run() {
        // A loader already marked loaded (ready, for type 2) is left alone.
        switch (type){
            case 0 : {
                if (!InterstitialManager.loaded.get()) {
                    // getReloadMaxNum is called with 3 here; case 2 passes
                    // NativeAdHelper.maxRetry instead. A retry happens only while
                    // reloadCount is below the result.
                    int reloadMaxNum = AdConfigStore.EventTrackerInstance.reader.getReloadMaxNum(3);
                    if (InterstitialManager.reloadCount < reloadMaxNum) {
                        Logger.log("InterstitialAdHelper.load timeout,reload." + InterstitialManager.reloadCount + ",reloadMaxNum=" + reloadMaxNum);
                        InterstitialManager.doLoad(activity, startTime, "reLoad");
                    } else {
                        // Giving up clears loading, so the next InterstitialManager.load call is
                        // no longer refused as already loading.
                        InterstitialManager.loading.set(false);
                    }
                }
                break;
            }
            case 1 : {
                if (!MaxRewardLoader.loaded.get()) {
                    int reloadMaxNum = AdConfigStore.EventTrackerInstance.reader.getReloadMaxNum(3);
                    // Unlike the other branches, this one logs before comparing the count.
                    Logger.log("InterstitialAdHelper2.load timeout,reload." + MaxRewardLoader.reloadCount + ",reloadMaxNum=" + reloadMaxNum);
                    if (MaxRewardLoader.reloadCount < reloadMaxNum) {
                        MaxRewardLoader.doLoad(activity, startTime, "reLoad");
                    } else {
                        MaxRewardLoader.loading.set(false);
                    }
                }
                break;
            }
            case 2 : {
                // Type 2 checks NativeAdHelper.ready rather than a loaded flag and retries through
                // loadWithTrigger.
                if (!NativeAdHelper.ready.get()) {
                    int reloadMaxNum = AdConfigStore.EventTrackerInstance.reader.getReloadMaxNum(NativeAdHelper.maxRetry);
                    if (NativeAdHelper.reloadCount < reloadMaxNum) {
                        Logger.log("NativeAdHelperload timeout,reload." + NativeAdHelper.reloadCount + ",reloadMaxNum=" + reloadMaxNum);
                        NativeAdHelper.loadWithTrigger(activity, startTime, "reLoad");
                    } else {
                        NativeAdHelper.loading.set(false);
                    }
                }
                break;
            }
            case 3 : {
                if (!InterstitialAdLoader.loaded.get()) {
                    int reloadMaxNum = AdConfigStore.EventTrackerInstance.reader.getReloadMaxNum(3);
                    if (InterstitialAdLoader.reloadCount < reloadMaxNum) {
                        Logger.log("RewardVideoAdHelper.load timeout,reload." + InterstitialAdLoader.reloadCount + ",reloadMaxNum=" + reloadMaxNum);
                        InterstitialAdLoader.doLoad(activity, startTime, "reLoad");
                    } else {
                        InterstitialAdLoader.loading.set(false);
                    }
                }
                break;
            }
            default: {
                // Any type other than 0 to 3 lands here, so an unexpected type still checks
                // RewardedAdLoader.
                if (!RewardedAdLoader.loaded.get()) {
                    int reloadMaxNum = AdConfigStore.EventTrackerInstance.reader.getReloadMaxNum(3);
                    if (RewardedAdLoader.reloadCount < reloadMaxNum) {
                        Logger.log("RewardVideoAdHelper2.load timeout,reload." + RewardedAdLoader.reloadCount + ",reloadMaxNum=" + reloadMaxNum);
                        RewardedAdLoader.doLoad(activity, startTime, "reLoad");
                    } else {
                        RewardedAdLoader.loading.set(false);
                    }
                }
            break;
            }
        }
    }


    /**
     * Posts the check that follows a loader's load attempt. The delay grows with each attempt: if
     * getSeconds yields 5 on the third attempt, the check runs after 5 * 1000 * 3 = 15000 ms.
     */
    public static void postAfter(Activity activity, long startTime, int type, int attempt) {
        // 1000L makes the product long; attempt 0 gives a delay of 0, so the check runs on the
        // handler's next turn.
        long delay = AdConfigStore.EventTrackerInstance.instance.getSeconds(NativeAdHelper.retryDelaySeconds) * 1000L * attempt;
        // The new task holds the activity and startTime until the post runs.
        AppHandler.handler.postDelayed(new ReloadTask(activity, startTime, type), delay);
    }

    /**
     * Every branch stores the same two values, so type only decides which loader run checks; each
     * final field is assigned exactly once on every path.
     */
    public ReloadTask(Activity activity, long startTime, int type){
        this.type = type;
        switch (type){
            case 0 :
                this.activity = activity;
                this.startTime = startTime;
                break;
            case 1 :
                this.activity = activity;
                this.startTime = startTime;
                break;
            case 2 :
                this.activity = activity;
                this.startTime = startTime;
                break;
            case 3 :
                this.activity = activity;
                this.startTime = startTime;
                break;
            default:
                this.activity = activity;
                this.startTime = startTime;
                break;
        }
    }
}
