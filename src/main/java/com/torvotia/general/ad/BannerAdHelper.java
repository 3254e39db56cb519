/*
 * Keeps one shared banner in static state and places it in whichever activity is current. load
 * avoids duplicate work with isLoaded and the loading flag, then creates a BannerAd whose
 * BannerLoadCallback clears loading and, on success, sets shown. show attaches the static
 * container to the activity, gives the ad its parent and AdShowCallback, and puts its view in the
 * container. While no banner is ready, show starts a load and posts delayed ToastEvents. Closing
 * the banner goes through hide, which destroys it and loads a replacement.
 */
package com.torvotia.general.ad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import common.Analytics;
import common.AppContext;
import common.AppHandler;
import common.Logger;
import app.startup.AppRuntimeState;
import sdk.AdSdk;

import java.util.concurrent.atomic.AtomicBoolean;

public class BannerAdHelper {
    /**
     * Current banner; replaced by load, and left null after hide when no activity is current.
     */
    @SuppressLint("StaticFieldLeak")
    public static BannerAd bannerAd;
    /**
     * One container is reused across activities; show detaches it from its old parent before
     * adding it to the new activity.
     */
    @SuppressLint("StaticFieldLeak")
    public static final FrameLayout container = new FrameLayout(AppContext.context);
    /**
     * Set by load and cleared by BannerLoadCallback on success or error, so a load in flight
     * blocks new ones.
     */
    public static final AtomicBoolean loading = new AtomicBoolean();
    /**
     * True from a successful load until the banner is displayed, so isLoaded means ready but not
     * yet shown.
     */
    public static final AtomicBoolean shown = new AtomicBoolean();
    /**
     * Counts the checks scheduled by show; reset to 0 only when show finds a ready banner.
     */
    public static int retryCount = 0;

    /**
     * Destroying first makes isLoaded false, so the following load is not skipped for that reason;
     * it still returns early if a load is in flight.
     */
    public static void hide() {
        Logger.info("BannerAdHelper.hide ad");
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
        Activity activity = AppRuntimeState.getCurrentActivity();
        if (activity == null) {
            return;
        }
        BannerAdHelper.load(activity);
    }

    public static boolean isLoaded() {
        return bannerAd != null
                && bannerAd.adView != null && bannerAd.loaded.get()
                && shown.get();
    }

    public static void load(Activity activity) {
        if (BannerAdHelper.isLoaded()) {
            Logger.info("BannerAdHelper.is ad loaded,return");
            return;
        }
        // getAndSet claims the flag atomically, so of two callers only the first proceeds.
        if (loading.getAndSet(true)) {
            Logger.info("BannerAdHelper.is ad loading,return");
            return;
        }
        // A leftover banner, including one already displayed, is destroyed and detached before the
        // new one replaces it.
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
        // The start time lets BannerLoadCallback report loadTime in whole seconds.
        final long startTime = System.currentTimeMillis();
        bannerAd = new BannerAd();
        Logger.info("BannerAdHelper.start load");
        Bundle bundle = new Bundle();
        bundle.putString("medSource", "Max");
        Analytics.logEvent("adBannerLoad", bundle);
        bannerAd.load(activity, "YOUR_BANNER_AD_UNIT_ID", new BannerLoadCallback(startTime));
    }

    public static void show(String state) {
        // Without SDK initialization nothing is shown; a ToastEvent carrying the state is posted
        // after 2000 ms.
        if (!AdSdk.isInitialized()) {
            Logger.info("BannerAdHelper.Show ad,bannerAd Ad sdk not init,try again");
            AppHandler.handler.postDelayed(new ToastEvent(state, 5), 2000L);
            return;
        }

        final Activity activity = AppRuntimeState.getCurrentActivity();
        if (activity == null) {
            Logger.info("BannerAdHelper.currentActivity is null,return");
            return;
        }

        if (!isLoaded()) {
            // Only the first miss in a series logs adBannerShowFailed and starts a load, so
            // repeated checks do not restart loading.
            if (retryCount == 0) {
                Logger.info("BannerAdHelper.is ad not loaded,return");
                Bundle bundle =new Bundle();
                bundle.putString("failureReason", "noCache");
                bundle.putString("medSource", "Max");
                Analytics.logEvent("adBannerShowFailed", bundle);
                load(activity);
            }
            // A check is posted for retryCount 0 through 10, so at most 11 are scheduled; after
            // that show returns without posting until a ready banner resets the counter.
            if (retryCount <= 10) {
                Logger.info("BannerAdHelper.check BannerAd is loaded." + retryCount);
                ++retryCount;
                AppHandler.handler.postDelayed((new ToastEvent(state, 6)), 3000L);
            }
            return;
        }

        retryCount = 0;
        Logger.info("BannerAdHelper.Show ad");

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        if (state.equals("up")) {
            // Any state other than "up" uses the bottom.
            layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        } else {
            layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        }
        // A view can have only one parent, so the container is detached from the previous activity
        // before addContentView.
        if (container.getParent() != null) {
            Logger.info("BannerAdHelper.clean Container parent child");
            ((ViewGroup) container.getParent()).removeView(container);
        }
        activity.addContentView(container, layoutParams);
        Logger.info("BannerAdHelper.start show");
        // bannerAd is read once so the steps below all act on the same instance.
        final BannerAd ad = bannerAd;
        AdShowCallback showCallback = new AdShowCallback() {
            @Override
            public void onShown() {
                Logger.info("BannerAdHelper.show success");
                // Clearing shown marks the banner as used, so a later show sees isLoaded false and
                // loads a new one.
                Bundle bundle = BundleUtil.createBundle(BannerAdHelper.shown, false);
                bundle.putString("medSource", "Max");
                Analytics.logEvent("adBannerShow", bundle);
            }

            @Override
            public void onClick() {
                Logger.info("BannerAdHelper.show click");
                Bundle bundle =new Bundle();
                bundle.putString("medSource", "Max");
                Analytics.logEvent("adBannerClick", bundle);
            }

            @Override
            public void onRewarded() {
                Logger.info("BannerAdHelper.show rewarded");
            }

            @Override
            public void onClose() {
                Logger.info("BannerAdHelper.show close");
                // hide destroys the banner and starts the next load; BannerAdListener has already
                // destroyed the view, so this second destroy finds adView null.
                BannerAdHelper.hide();
            }

            @Override
            public void onError(String e) {
                Logger.info("BannerAdHelper.error,e=" + e);
                Bundle bundle =new Bundle();
                bundle.putString("medSource", "Max");
                bundle.putString("failureReason", e);
                Analytics.logEvent("adBannerShowFailed", bundle);
            }

        };
        // The view is attached only to a live activity; otherwise the container stays added but
        // empty.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            ad.parent = container;
            Logger.info("BannerAd.parent is " + container);
            ad.showCallback = showCallback;
            ad.adView.setVisibility(View.VISIBLE);
            // Refresh was stopped during load and starts only now, once the banner is visible.
            ad.adView.startAutoRefresh();
            // Clearing the container removes any previous banner view before the current one is
            // added.
            container.removeAllViews();
            Logger.info("BannerAd.add view to show ad");
            container.addView(ad.adView);
        } else {
            Logger.info("BannerAd.activity is finishing or destroyed,return");
        }
    }

}
