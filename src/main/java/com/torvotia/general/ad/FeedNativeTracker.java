/*
 * Keeps a single native feed ad in static state, loads it through NativeFeedAd and shows it inside
 * one shared FrameLayout placed on the current activity. load drops any earlier ad and calls
 * doLoad, unless an ad is ready and no show was requested, or a load is already running. doLoad's
 * success callback sets loaded and, if asked, calls show. show reads the "native" config into the
 * control fields, places the container, sets up the close icon and reports revenue. Closing
 * destroys the ad and starts the next load.
 */
package com.torvotia.general.ad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.monster.draw.creatures.fight.R;

import common.Analytics;
import common.AdConfigStore;
import common.AppContext;
import common.AppHandler;
import common.Logger;
import app.startup.AppRuntimeState;
import config.AdConfig;

import java.util.concurrent.atomic.AtomicBoolean;

public class FeedNativeTracker {

    /**
     * Current ad object; load replaces it with a fresh one, and the close callback sets it to null
     * before reloading.
     */
    @SuppressLint("StaticFieldLeak")
    public static NativeFeedAd nativeAd;

    /**
     * Filled by show from the "native" config, where -1 means unset. If no config has been read
     * they stay 0, so show stops at the feedSwitch check.
     */
    public static int feedSwitch;
    public static int delaySeconds;
    public static int showChance;
    public static int closeMode;
    /**
     * Built once from the application context and reused by every show, which moves it to the
     * current activity.
     */
    @SuppressLint("StaticFieldLeak")
    public static final FrameLayout container = new FrameLayout(AppContext.context);

    /**
     * loading is claimed by load's getAndSet and cleared on success; loaded is set on success and
     * cleared by onShown.
     */
    public final static AtomicBoolean loading = new AtomicBoolean();
    public final static AtomicBoolean loaded = new AtomicBoolean();
    public static int reloadCount = 0;

    /**
     * Cleared by the first show whose type is above 0, so only that show forces a fresh ad.
     */
    public static boolean firstLoad = true;

    /**
     * Both flags must hold; after onShown clears this class's flag, the same ad is not reported
     * ready again.
     */
    public static boolean isAdReady() {
        return nativeAd != null && nativeAd.ad != null && nativeAd.loaded.get() && loaded.get();
    }

    public static void start(final Activity currentActivity) {
        load(currentActivity, false, "", "", "", "");
    }

    public static void load(
            final Activity currentActivity, final boolean showAfterLoad,
            final String source, final String type, final String position, final String format) {
        reloadCount = 0;
        // A ready ad is kept unless the caller wants a show after loading; show's first-refresh
        // path passes true to force a new ad.
        if (isAdReady() && !showAfterLoad) {
            Logger.log("NativeFeedAdHelper.ad is loaded,return");
            return;
        }
        // Only one load runs at a time; a second call, even one asking to show afterwards, returns
        // with no effect.
        if (loading.getAndSet(true)) {
            Logger.log("NativeFeedAdHelper.ad is loading,return");
            return;
        }
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        Logger.log("NativeFeedAdHelper.start load,");
        final long startTime = System.currentTimeMillis();
        nativeAd = new NativeFeedAd();
        doLoad(currentActivity, startTime, "load", showAfterLoad, source, type, position, format);
    }

    /**
     * type is the attempt kind ("load" or "reLoad"); showType is the show's type string, passed on
     * to show on success.
     */
    public static void doLoad(
            final Activity currentActivity,
            final long startTime,
            final String type,
            final boolean showAfterLoad,
            final String source, final String showType, final String position, final String format) {
        Logger.log("NativeFeedAdHelper.start " + type);
        if (type.equals("reLoad")) {
            reloadCount++;
        }
        Bundle bundle = new Bundle();
        bundle.putString("medSource", "Max");
        Analytics.logEvent("adFeedLoad", bundle);
        nativeAd.loadAd(currentActivity, "YOUR_FEED_AD_UNIT_ID", new NativeAdCallback() {
            @Override
            public void onLoaded(String creativeId) {
                Logger.log("NativeFeedAdHelper.load success");
                loading.set(false);
                loaded.set(true);
                reloadCount = 0;
                Bundle bundle = new Bundle();
                // Elapsed time rounded up to whole seconds, e.g. 1200 ms gives ceil(1.2) = 2.
                int time = (int) Math.ceil((System.currentTimeMillis() - startTime) / 1000.0);
                bundle.putString("medSource", "Max");
                bundle.putInt("loadTime", time);
                Analytics.logEvent("adFeedFill", bundle);
                // Uses the saved arguments, which is how the refresh started in show gets
                // displayed.
                if (showAfterLoad) {
                    show(source, showType, position, format);
                }
            }

            @Override
            public void onError(final String e) {
                AdLogUtil.log("NativeFeedAdHelper.load error.", e);
                // Failure is only reported; the new NativeFeedAd's own loaded flag is never set,
                // so isAdReady stays false.
                Bundle bundle = BundleUtil.createBundle(loading, false);
                int time = (int) Math.ceil((System.currentTimeMillis() - startTime) / 1000.0);
                bundle.putString("medSource", "Max");
                bundle.putInt("loadTime", time);
                bundle.putString("loadError", e);
                Analytics.logEvent("adFeedLoadfailed", bundle);
            }
        });
    }

    public static void show(String source, String type, String position, String format) {
        // type must be a decimal integer string; anything else throws NumberFormatException before
        // any other work.
        int typeNumber = Integer.parseInt(type);
        AdConfig adConfig = AdConfigStore.EventTrackerInstance.reader.getConfig("native");
        Logger.log("NativeFeedAdHelper.adConfig: " + adConfig);
        if(adConfig != null) {
            // Unset (-1) values default to switch 1, delay 5 s, chance 0 and close mode 1; a null
            // config keeps the earlier values.
            feedSwitch = adConfig.feedSwitch == -1 ? 1 : adConfig.feedSwitch;
            Logger.log("NativeFeedAdHelper.feedControlSwitch: " + feedSwitch);
            delaySeconds = adConfig.delaySeconds == -1 ? 5 : adConfig.delaySeconds;
            Logger.log("NativeFeedAdHelper.feedControlDelay: " + delaySeconds);
            showChance = adConfig.showChance == -1 ? 0 : adConfig.showChance;
            Logger.log("NativeFeedAdHelper.feedControlChance: " + showChance);
            closeMode = adConfig.closeMode == -1 ? 1 : adConfig.closeMode;
            Logger.log("NativeFeedAdHelper.feedControlClose: " + closeMode);
        }
        // Set before the checks, so any load started below builds its view with this type's
        // layout.
        NativeFeedAd.adType = type;
        if (feedSwitch == 0) {
            Logger.log("NativeFeedAdHelper.controlSwitch is 0,return");
            Bundle bundle = new Bundle();
            bundle.putString("other", "notMatch");
            Analytics.logEvent("adFeedShowfailed", bundle);
            return;
        }
        final Activity currentActivity = AppRuntimeState.getCurrentActivity();
        if (currentActivity == null) {
            Logger.log("NativeFeedAdHelper.currentActivity is null,return");
            return;
        }
        // With no ready ad the show fails, but a plain load starts so a later show can succeed.
        if (!isAdReady()) {
            Logger.log("NativeFeedAdHelper.not load,goto load ad,return");
            Bundle bundle = new Bundle();
            bundle.putString("other", "noCache");
            Analytics.logEvent("adFeedShowfailed", bundle);
            start(currentActivity);
            return;
        }
        //关卡通配置大于0的。第一次展示要重新刷一次广告
        if (typeNumber > 0 && firstLoad) {
            Logger.log("NativeFeedAdHelper.load new ad");
            firstLoad = false;
            load(currentActivity, true, source, type, position, format);
        }
        Logger.log("NativeFeedAdHelper.show,and type is " + type);
        // 设置广告展示布局,
        FrameLayout.LayoutParams params;
        // 设置广告展示布局,
        switch (type) {
            case "0":
                // 设置广告展示布局
                params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                );
                params.gravity = Gravity.CENTER;
                break;
            case "1":
                // 底部
                int containerHeight = (int) (280 * Resources.getSystem().getDisplayMetrics().density + 0.5f); // 转换为像素
                params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        containerHeight
                );
                params.gravity = Gravity.BOTTOM;
                break;
            default:
                // 设置广告展示布局
                params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                );
                params.gravity = Gravity.CENTER;
        }
        // The container moves to the current activity, with this show's position. It is detached
        // first, because a view can belong to only one parent.
        if (container.getParent() != null) {
            ((ViewGroup) container.getParent()).removeView(container);
        }
        currentActivity.addContentView(container, params);
        // Local reference to the ad shown now; onClose works on the static field instead.
        NativeFeedAd feedAd = nativeAd;
        AdShowCallback showCallback = new AdShowCallback() {
            @Override
            public void onShown() {
                Logger.log("NativeFeedAdHelper.show success");
                loaded.set(false);
                Analytics.logEvent("adFeedShow", Bundle.EMPTY);
            }

            @Override
            public void onClick() {
                Logger.log("NativeFeedAdHelper.onClick");
            }

            @Override
            public void onRewarded() {
                Logger.log("NativeFeedAdHelper.show rewarded");
            }

            @Override
            public void onClose() {
                Logger.log("NativeFeedAdHelper.click close");
                if (nativeAd != null) {
                    nativeAd.destroy();
                    nativeAd = null;
                }
                final Activity currentactivity = AppRuntimeState.getCurrentActivity();
                if (currentactivity != null) {
                    start(currentactivity);
                }
            }

            @Override
            public void onError(final String e) {
                Logger.log("NativeFeedAdHelper.show error,e=" + e);
                Bundle bundle = new Bundle();
                bundle.putString("other", e);
                Analytics.logEvent("adFeedShowfailed", bundle);
            }
        };
        try {
            Logger.log("NativeFeedAd.loadAd,showAd");
            // Only an ad whose loader has delivered is shown; otherwise the container is attached
            // but gets no new view.
            if (!(feedAd.ad != null && feedAd.loaded.get())) {
                Logger.log("NativeFeedAd.loadAd,not load end,return");
            } else {
                // The close icon comes from the ad's own layout and is stored on the ad for
                // ShowCloseIconTask.
                ImageView closeIcon = feedAd.closeIcon = feedAd.nativeAdView.findViewById(R.id.icon_image_close);
                // 延迟显示关闭按钮
                if (delaySeconds > 0) {
                    closeIcon.setVisibility(View.GONE);
                    ShowCloseIconTask closeTask = new ShowCloseIconTask(feedAd);
                    AppHandler.handler.postDelayed(closeTask, delaySeconds * 1000);
                }
                // 按概率禁用关闭按钮
                feedAd.closeDisabled = false;
                if (showChance > 0) {
                    // randomNum runs 0 to 9999, so showChance is out of 10000: 2500 disables
                    // closing on about a quarter of shows.
                    int randomNum = (int) (Math.random() * 10000.0);
                    Logger.log("NativeFeedAd.loadAd,randomNum=" + randomNum);
                    if (randomNum < showChance) {
                        feedAd.closeDisabled = true;
                    }
                }
                // A disabled icon gets no listener; NativeFeedAd's click handler then closes the
                // ad on an ad click, even in close mode 0.
                if (feedAd.closeDisabled) {
                    feedAd.closeIcon.setClickable(false);
                } else {
                    feedAd.closeIcon.setOnClickListener(new CloseClickListener(feedAd, showCallback));
                }
                // Lets the ad's destroy detach its view and its click handler reach onClose.
                feedAd.container = container;
                feedAd.closeListener = showCallback;
                container.removeAllViews();
                container.addView(feedAd.nativeAdView);
                String networkName = feedAd.ad.getNetworkName();
                Logger.log("NativeFeedAd.adSource=" + networkName);
                double revenue = feedAd.ad.getRevenue();
                AdConfigTracker.trackRevenue(revenue, "USD", networkName, "Feed", "Max");
                showCallback.onShown();
            }
        } catch (Exception e) {
            Logger.log("NativeFeedAd.show error,e=" + e);
        }
    }

}
