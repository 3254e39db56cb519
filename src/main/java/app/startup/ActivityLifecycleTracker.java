/*
 * Drives app-wide ad startup and activity bookkeeping from the Application's activity lifecycle
 * callbacks. For each created activity that passes ActivityChecks, it initializes the AppLovin SDK
 * once, starts each ad helper whose module key in AppRuntimeState is longer than one character,
 * and stamps the launch time. The start/stop and resume/pause callbacks keep AppRuntimeState's
 * counters and foreground-activity reference current and forward resume and pause to Adjust. The
 * keys are read anew on every create, so changing them affects later activities only.
 */
package app.startup;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.adjust.sdk.Adjust;
import com.applovin.sdk.AppLovinSdk;
import com.torvotia.general.ad.BannerAdHelper;
import com.torvotia.general.ad.BannerAdHelper2;
import com.torvotia.general.ad.InterstitialManager;
import com.torvotia.general.ad.InterstitialAdLoader;
import com.torvotia.general.ad.MaxRewardLoader;
import com.torvotia.general.ad.NativeAdHelper;
import com.torvotia.general.ad.FeedNativeTracker;
import com.torvotia.general.ad.RewardedAdLoader;
import com.torvotia.general.ad.SplashAdHelper;

import revenue.AdRevenueHolder;
import common.AdConfigStore;
import common.ActivityChecks;
import common.Logger;
import sdk.AdSdk;

import java.lang.ref.WeakReference;
import java.util.Collections;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {


    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        if (ActivityChecks.isValidActivity(activity)) {
            // getAndSet(true) returns the previous flag, so only the first caller that finds it
            // false runs the SDK setup; every later valid activity, even on another thread, skips
            // it.
            if (!AdSdk.initialized.getAndSet(true)) {
                AppLovinSdk.getInstance(activity).getSettings().setTestDeviceAdvertisingIds(Collections.singletonList("YOUR_TEST_DEVICE_ADVERTISING_ID"));
                AppLovinSdk.getInstance(activity).setMediationProvider("max");
                AppLovinSdk.initializeSdk(activity, AdRevenueHolder.listener);
            }
            // A key enables its helper only when non-null and at least two characters long: the
            // default "" gives false, a one-character key also gives false, a full unit id gives
            // true. Each log line is the key followed by the flag, e.g. just "false" for an empty
            // key.
            boolean splashEnabled = AppRuntimeState.firstModuleKey != null && AppRuntimeState.firstModuleKey.length() > 1;
            Logger.log(AppRuntimeState.firstModuleKey + splashEnabled);
            if (splashEnabled) {
                SplashAdHelper.load(activity);
            }
            // The remaining checks repeat the same rule, and their order fixes the order in which
            // the helpers start loading.
            boolean bannerEnabled = AppRuntimeState.secondModuleKey != null && AppRuntimeState.secondModuleKey.length() > 1;
            Logger.log(AppRuntimeState.secondModuleKey + bannerEnabled);
            if (bannerEnabled) {
                BannerAdHelper.load(activity);
            }
            boolean nativeEnabled = AppRuntimeState.thirdModuleKey != null && AppRuntimeState.thirdModuleKey.length() > 1;
            Logger.log(AppRuntimeState.thirdModuleKey + nativeEnabled);
            if (nativeEnabled) {
                NativeAdHelper.loadAd(activity);
            }
            boolean interstitialEnabled = AppRuntimeState.fourthModuleKey != null && AppRuntimeState.fourthModuleKey.length() > 1;
            Logger.log(AppRuntimeState.fourthModuleKey + interstitialEnabled);
            if (interstitialEnabled) {
                InterstitialManager.load(activity);
            }
            boolean feedEnabled = AppRuntimeState.fifthModuleKey != null && AppRuntimeState.fifthModuleKey.length() > 1;
            Logger.log(AppRuntimeState.fifthModuleKey + feedEnabled);
            if (feedEnabled) {
                FeedNativeTracker.start(activity);
            }
            boolean rewardVideoEnabled = AppRuntimeState.sixthModuleKey != null && AppRuntimeState.sixthModuleKey.length() > 1;
            Logger.log(AppRuntimeState.sixthModuleKey + rewardVideoEnabled);
            if (rewardVideoEnabled) {
                InterstitialAdLoader.load(activity);
            }

            boolean secondBannerEnabled = AppRuntimeState.seventhModuleKey != null && AppRuntimeState.seventhModuleKey.length() > 1;
            Logger.log(AppRuntimeState.seventhModuleKey + secondBannerEnabled);
            if (secondBannerEnabled) {
                BannerAdHelper2.load(activity);
            }
            boolean secondInterstitialEnabled = AppRuntimeState.eighthModuleKey != null && AppRuntimeState.eighthModuleKey.length() > 1;
            Logger.log(AppRuntimeState.eighthModuleKey + secondInterstitialEnabled);
            if (secondInterstitialEnabled) {
                MaxRewardLoader.load(activity);
            }
            boolean secondRewardVideoEnabled = AppRuntimeState.ninthModuleKey != null && AppRuntimeState.ninthModuleKey.length() > 1;
            Logger.log(AppRuntimeState.ninthModuleKey + secondRewardVideoEnabled);
            if (secondRewardVideoEnabled) {
                RewardedAdLoader.load(activity);
            }

            AdConfigStore.EventTrackerInstance instance = AdConfigStore.EventTrackerInstance.instance;
            // Clearing first leaves only this creation's timestamp under launchMillis, so the map
            // holds the most recent valid creation time rather than the first.
            instance.launchTimes.clear();
            instance.launchTimes.put("launchMillis", System.currentTimeMillis());
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Paired with the decrement in onActivityStopped; unlike the resumed counter it has no
        // floor at zero.
        AppRuntimeState.startedActivityCount++;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // Replaced on every resume and not cleared on pause, so getCurrentActivity can still
        // return a paused activity until it is collected or another one resumes.
        AppRuntimeState.currentActivityRef = new WeakReference<>(activity);
        AppRuntimeState.resumedActivityCount.incrementAndGet();
        Adjust.onResume();
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        // The floor at zero keeps a pause with no recorded resume from leaving the count negative.
        if (AppRuntimeState.resumedActivityCount.decrementAndGet() < 0) AppRuntimeState.resumedActivityCount.set(0);
        Adjust.onPause();
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        AppRuntimeState.startedActivityCount--;
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Runs for every valid activity destroyed, not just the last, so the shared banner is
        // hidden and the native ad refreshed whenever any of them goes away.
        if (ActivityChecks.isValidActivity(activity)) {
            BannerAdHelper.hide();
            NativeAdHelper.refresh();
        }
    }
}
