/*
 * Loads and shows one full-screen splash ad held in static fields, and reuses a static container
 * across activities. load skips work when a ready ad exists or a load is in flight, then starts a
 * SplashAd whose callback clears loading and, on success, sets shown. show reads a switch value
 * from the splash AdConfig or, without one, from RemoteConfig, and a value of zero stops it.
 * Without a ready ad, show starts a load and in mode 1 posts up to three SPLASH_RETRY events. With
 * a ready ad it checks AdConfigTracker, attaches the container and shows the ad through a
 * SplashFullScreenCallback.
 */
package com.torvotia.general.ad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import common.AdConfigStore;
import common.Analytics;
import common.AppContext;
import common.AppHandler;
import common.Logger;
import common.RemoteConfig;
import config.AdConfig;
import event.AdActionEvent;
import app.startup.AppRuntimeState;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class SplashAdHelper {
    @SuppressLint("StaticFieldLeak")
    public static SplashAd splashAd;
    @SuppressLint("StaticFieldLeak")
    public static final FrameLayout container;
    public static final AtomicBoolean loading;
    // true while a loaded splash ad has not been shown yet
    public static final AtomicBoolean shown;
    public static int retryCount;

    /**
     * Ready means a full-screen ad object exists, its loaded flag is set and it has not been shown
     * yet.
     */
    public static boolean isLoaded() {
        return splashAd != null
                && splashAd.fullScreenAd != null && splashAd.loaded.get()
                && shown.get();
    }

    public static void load(Activity activity) {
        Logger.info("SplashAdHelper,load");
        if (isLoaded()) {
            Logger.info("SplashAdHelper, is loaded,return");
            return;
        }

        // Atomic getAndSet lets only the first caller through until a load callback clears the
        // flag.
        if (loading.getAndSet(true)) {
            Logger.info("SplashAdHelper, is loading,return");
            return;
        }
        // A leftover ad, for example one already shown, is destroyed before it is replaced.
        if (splashAd != null) {
            splashAd.destroy();
            splashAd = null;
        }
        final long startTime = System.currentTimeMillis();
        Analytics.logEvent("adSplashLoad", Bundle.EMPTY);
        splashAd = new SplashAd();
        Logger.info("SplashAdHelper, start load");
        splashAd.load(activity, "YOUR_SPLASH_AD_UNIT_ID", new NativeAdCallback() {
            @Override
            public void onLoaded(String creativeId) {
                Logger.info("SplashAdHelper, load success");
                loading.set(false);
                // createBundle sets shown to true, which marks the new ad ready; the returned
                // bundle starts empty.
                final Bundle bundle = BundleUtil.createBundle(shown, true);
                bundle.putInt("loadTime", (int) Math.ceil((System.currentTimeMillis() - startTime) / 1000.0));
                Analytics.logEvent("adSplashFill", bundle);
            }

            @Override
            public void onError(String e) {
                Logger.info("SplashAdHelper, load error");
                // On failure only loading is cleared, so the next load call can start again.
                Bundle bundle = BundleUtil.createBundle(loading, false);
                bundle.putInt("loadTime", (int) Math.ceil((System.currentTimeMillis() - startTime) / 1000.0));
                bundle.putString("loadError", e);
                Analytics.logEvent("adSplashLoadFailed", bundle);
            }
        });
    }

    public static void show() {
        AdConfigStore configStore = AdConfigStore.Holder.INSTANCE;
        AdConfig adConfig = configStore.getConfig("splash");
        Logger.info("adConfig: " + adConfig);
        // Without a splash AdConfig the switch comes from RemoteConfig key splash_swi, with a
        // default of 0, which disables the splash.
        int swi = 0;
        if(adConfig == null) {
            swi = RemoteConfig.getInt("splash_swi", 0);
            Logger.info("SplashAdHelper.splashSwi is " + swi);
        }else {
            swi = adConfig.switchValue;
        }
        Logger.info("switch: " + swi);
        if (swi == 0) {
            Logger.info("SplashAdHelper.Not open splash.return");
            Bundle bundle =new Bundle();
            bundle.putString("failureReason", "notMatch");
            Analytics.logEvent("adSplashShowFailed", bundle);
            return;
        }

        final Activity currentActivity = AppRuntimeState.getCurrentActivity();
        if (currentActivity == null) {
            Logger.info("SplashAdHelper.currentActivity is null");
            Bundle bundle =new Bundle();
            bundle.putString("failureReason", "currentActivity is null");
            Analytics.logEvent("adSplashShowFailed", bundle);
            return;
        }

        if (!isLoaded()) {
            Logger.info("SplashAdHelper.Show Splash Ad,not loaded." + retryCount);
            Bundle bundle =new Bundle();
            bundle.putString("failureReason", "noCache");
            Analytics.logEvent("adSplashShowFailed", bundle);
            // A load starts on every miss; if a load is already running, this call returns at
            // once.
            load(currentActivity);

            AdConfig modeConfig = configStore.getConfig("splash");
            Logger.info("adConfig: " + modeConfig);
            // Mode uses the same source order: AdConfig modeValue, else RemoteConfig splash_mode
            // with a default of 0.
            int mode = 0;
            if(modeConfig == null) {
                mode = RemoteConfig.getInt("splash_mode", 0);
                Logger.info("SplashAdHelper.splashMode is " + mode);
            }else {
                mode = modeConfig.modeValue;
            }

            Logger.info("mode: " + mode);
            // Only mode 1 schedules another attempt, at most three in a row: retryCount 0, 1 and 2
            // post, and 3 stops until a ready ad resets the counter.
            if (mode == 1 && retryCount < 3) {
                ++retryCount;
                AppHandler.handler.postDelayed(AdActionEvent.SPLASH_RETRY, 1000L);
            }
        } else {
            // The counter resets even when AdConfigTracker then blocks the show with failure
            // reason interval.
            retryCount = 0;
            if (!AdConfigTracker.isAdEnabled("splash")) {
                Logger.info("SplashAdHelper.Not open splash.return");
                Bundle bundle =new Bundle();
                bundle.putString("failureReason", "interval");
                Analytics.logEvent("adSplashShowFailed", bundle);
                return;
            } else {
                // Full width and content height, at the bottom center.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                // The static container moves to the current activity. It is detached first,
                // because a view can belong to only one parent.
                if (container.getParent() != null) {
                    ((ViewGroup) container.getParent()).removeView(container);
                }
                currentActivity.addContentView(container, layoutParams);

                Logger.info("Show Splash Ad");
                // The ad is read once so the callback setup and show below use the same instance.
                final SplashAd ad = splashAd;
                AdShowCallback showCallback = new AdShowCallback() {
                    @Override
                    public void onShown() {
                        Logger.info("Show Splash Ad,onShown");
                        // Clearing shown makes isLoaded false, so the same ad is not shown twice.
                        SplashAdHelper.shown.set(false);
                        Analytics.logEvent("adSplashShow", Bundle.EMPTY);
                    }

                    @Override
                    public void onClick() {
                    }

                    @Override
                    public void onRewarded() {
                        Logger.info("Show Splash Ad,onRewarded");
                    }

                    @Override
                    public void onClose() {
                        Logger.info("Show Splash Ad,onClose");
                        // The shown ad is released, and a new load starts right away if an
                        // activity is current.
                        if (SplashAdHelper.splashAd != null) {
                            SplashAdHelper.splashAd.destroy();
                            SplashAdHelper.splashAd = null;
                        }
                        Activity activity = AppRuntimeState.getCurrentActivity();
                        if (activity != null) {
                            SplashAdHelper.load(activity);
                        }
                        Map<String, Object> configMap = AdConfigStore.Holder.INSTANCE.configMap;
                        // splashImpCapacity counts closed splash impressions: an absent entry
                        // becomes 1 and 2 becomes 3. splashShowMillis records the close time in
                        // milliseconds.
                        int splashImp = 0;
                        if(configMap.get("splashImpCapacity") != null) {
                            splashImp = (int) configMap.get("splashImpCapacity");
                        }
                        splashImp++;
                        configMap.put("splashImpCapacity", splashImp);
                        configMap.put("splashShowMillis", System.currentTimeMillis());
                    }

                    @Override
                    public void onError(String e) {
                        Logger.info("Show Splash Ad,onError,e=" + e);
                        Bundle bundle =new Bundle();
                        bundle.putString("failureReason", e);
                        Analytics.logEvent("adSplashShowFailed", bundle);
                    }

                };
                // The captured ad is checked again before its full-screen callback is replaced and
                // it is shown over the current activity.
                if (ad.fullScreenAd != null && ad.loaded.get()) {
                    ad.fullScreenAd.setFullScreenContentCallback(new SplashFullScreenCallback(ad, showCallback));
                    ad.fullScreenAd.show(currentActivity);
                }
            }
        }
    }

    static {
        // Static initialization creates the container with the application context, starts both
        // flags false and sets retryCount to 0.
        container = new FrameLayout(AppContext.context);
        loading = new AtomicBoolean();
        shown = new AtomicBoolean();
        retryCount = 0;
    }
}
