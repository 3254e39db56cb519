/*
 * Runs a second banner slot around a BannerAdWrapper, with its own static container, loading flag,
 * shown flag and retry counter. load takes the loading flag, swaps in a new wrapper and logs
 * adBannerLoad. show checks SDK state and readiness, then attaches the container to the current
 * activity at the top or bottom. Readiness here needs only a wrapper and the shown flag.
 */
package com.torvotia.general.ad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import common.Analytics;
import common.AppContext;
import common.AppHandler;
import common.Logger;
import app.startup.AppRuntimeState;
import sdk.AdSdk;
import wrapper.BannerAdWrapper;

import java.util.concurrent.atomic.AtomicBoolean;

public class BannerAdHelper2 {
    @SuppressLint("StaticFieldLeak")
    public static BannerAdWrapper bannerAd;
    @SuppressLint("StaticFieldLeak")
    public static final FrameLayout container = new FrameLayout(AppContext.context);
    public static final AtomicBoolean loading = new AtomicBoolean();
    public static final AtomicBoolean shown = new AtomicBoolean();
    public static int retryCount = 0;

    /**
     * Unlike BannerAdHelper.isLoaded, no view or loaded flag is checked: a wrapper plus the shown
     * flag suffice.
     */
    public static boolean isLoaded() {
        return bannerAd != null
                && shown.get();
    }

    public static void load(Activity activity) {
        if (BannerAdHelper2.isLoaded()) {
            Logger.info("BannerAdHelper2.is ad loaded,return");
            return;
        }
        // getAndSet lets only the first of concurrent callers continue.
        if (loading.getAndSet(true)) {
            Logger.info("BannerAdHelper2.is ad loading,return");
            return;
        }
        // The previous wrapper is dropped by clearing the reference; no destroy is called on it.
        if (bannerAd != null) {
            Logger.info("BannerAd2.destroy ad");
            bannerAd = null;
        }
        final long startTime = System.currentTimeMillis();
        bannerAd = new BannerAdWrapper(4);
        Logger.info("BannerAdHelper2.start load");
        Logger.info("BannerAdHelper2.start load");
        Bundle bundle = new Bundle();
        bundle.putString("medSource", "Max");
        Analytics.logEvent("adBannerLoad", bundle);
        Logger.info("BannerAd2.loadAd");
    }

    public static void show(String state) {
        // Before SDK initialization, a ToastEvent carrying the state is posted after 2000 ms and
        // nothing else happens.
        if (!AdSdk.isInitialized()) {
            Logger.info("BannerAdHelper2.Show ad,bannerAd Ad sdk not init,try again");
            AppHandler.handler.postDelayed(new ToastEvent(state, 7), 2000L);
            return;
        }

        final Activity activity = AppRuntimeState.getCurrentActivity();
        if (activity == null) {
            Logger.info("BannerAdHelper2.currentActivity is null,return");
            return;
        }

        if (!isLoaded()) {
            // The first miss logs adBannerShowFailed with noCache and calls load; later misses
            // only schedule checks.
            if (retryCount == 0) {
                Logger.info("BannerAdHelper2.is ad not loaded,return");
                Bundle bundle =new Bundle();
                bundle.putString("failureReason", "noCache");
                bundle.putString("medSource", "Max");
                Analytics.logEvent("adBannerShowFailed", bundle);
                load(activity);
            }
            // Posts happen while retryCount is 0 to 10, at most 11 in a row; the counter returns
            // to 0 only once isLoaded is true here.
            if (retryCount <= 10) {
                Logger.info("BannerAdHelper2.check BannerAd is loaded." + retryCount);
                ++retryCount;
                AppHandler.handler.postDelayed((new ToastEvent(state, 8)), 3000L);
            }
            return;
        }

        retryCount = 0;
        Logger.info("BannerAdHelper2.Show ad");

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // "up" places the container at top center, any other state at bottom center.
        if (state.equals("up")) {
            layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        } else {
            layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        }
        // The container is detached from any earlier activity, since a view can have only one
        // parent.
        if (container.getParent() != null) {
            Logger.info("BannerAdHelper2.clean Container parent child");
            ((ViewGroup) container.getParent()).removeView(container);
        }
        activity.addContentView(container, layoutParams);
        Logger.info("BannerAdHelper2.start show");
        Logger.info("BannerAd2.showAd");
    }
}
