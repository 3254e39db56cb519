/*
 * Loads one MAX native ad into a MaxNativeAdView built from a layout chosen by the static adType,
 * and keeps the loader, view and ad for FeedNativeTracker to display. The load callback stores the
 * ad, sets loaded and notifies the caller. Ad clicks may close the ad through closeListener,
 * depending on FeedNativeTracker.closeMode and closeDisabled. destroy releases the loader and
 * takes the view out of container.
 */
package com.torvotia.general.ad;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.monster.draw.creatures.fight.R;

import revenue.AdRevenueHolder;
import common.AppHandler;
import common.Logger;
import task.DelayedInitTask;
import sdk.AdSdk;

import java.util.concurrent.atomic.AtomicBoolean;

public class NativeFeedAd {

    /**
     * Shared by every instance and written by FeedNativeTracker.show; "1" selects the alternate
     * layout and any other value the default one.
     */
    public static String adType = "0";

    /**
     * Set only when the loader delivers an ad; FeedNativeTracker also checks its own flag.
     */
    public final AtomicBoolean loaded = new AtomicBoolean();

    public MaxAd ad;
    public MaxNativeAdLoader nativeAdLoader;
    public MaxNativeAdView nativeAdView;
    /**
     * These four are filled by FeedNativeTracker.show before display; destroy uses container, and
     * the click handler uses closeListener.
     */
    public ViewGroup container;
    public AdShowCallback closeListener;
    public ImageView closeIcon;
    public boolean closeDisabled = false;

    public void destroy() {
        Logger.log("NativeFeedAd.destroy ad");
        if (nativeAdLoader != null) {
            nativeAdLoader.destroy();
            nativeAdLoader = null;
        }
        if (nativeAdView != null) {
            // 移除之前的广告视图
            if (container != null) {
                // Taking the view out of the container removes the ad from the screen.
                container.removeView(nativeAdView);
            }
            nativeAdView = null;
        }
    }

    public void loadAd(Activity currentActivity, String placementId, NativeAdCallback callback) {
        Logger.log("NativeFeedAd.loadAd.");
        if (!AdSdk.isInitialized()) {
            Logger.log("NativeFeedAd.loadAd.Ad sdk not init");
            // Before SDK initialization the arguments go to a DelayedInitTask posted 1000 ms
            // later, and the callback is not called.
            DelayedInitTask task = new DelayedInitTask(this, currentActivity, placementId, callback);
            AppHandler.handler.postDelayed(task, 1000);
            return;
        }
        if (placementId.isEmpty()) {
            Logger.log("NativeFeedAd.loadAd.placementId is null");
            if (callback != null) {
                callback.onError("PlacementId is Empty!");
            }
            return;
        }
        Logger.log("NativeFeedAd.loadAd,binder");
        //自定义广告视图布局
        int layoutId = R.layout.general_native_custom_ad_view;
        switch (adType) {
            case "0":
                layoutId = R.layout.general_native_custom_ad_view;
                break;
            case "1":
                layoutId = R.layout.general_native_custom_ad_view_01;
                break;
        }
        // 创建广告视图的定义
        MaxNativeAdViewBinder maxNativeAdViewBinder = new MaxNativeAdViewBinder.Builder(layoutId)
                .setTitleTextViewId(R.id.title_text_view)
                .setBodyTextViewId(R.id.body_text_view)
                .setAdvertiserTextViewId(R.id.advertiser_textView)
                .setIconImageViewId(R.id.icon_image_view)
                .setMediaContentViewGroupId(R.id.media_view_container)
                .setOptionsContentViewGroupId(R.id.ad_options_view)
                .setCallToActionButtonId(R.id.cta_button)
                .build();
// 创建一个新的MaxNativeAdView
        nativeAdView = new MaxNativeAdView(maxNativeAdViewBinder, currentActivity);
        // The field keeps the view built from the binder, which is passed to loadAd below; the
        // listener's nativeAdView parameter shadows it and is not stored.
        Logger.log("NativeFeedAd.loadAd,loading");
        // 初始化NativeAdLoader
        nativeAdLoader = new MaxNativeAdLoader(placementId, currentActivity);
        Logger.log("NativeFeedAd.loadAd,setRevenueListener");
        nativeAdLoader.setRevenueListener(AdRevenueHolder.nativeRevenueListener);
        Logger.log("NativeFeedAd.loadAd,setNativeAdListener");
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdClicked(final MaxAd ad) {
                Logger.log("NativeFeedAd.loadAd,onNativeAdClicked,ad=" + ad);
                // In close mode 0 a click leaves the ad up unless the close icon was disabled for
                // this show; any other mode, or a disabled icon, closes it at once through
                // closeListener.
                if (FeedNativeTracker.closeMode == 0 && !closeDisabled) {
                    Logger.log("NativeFeedAd.loadAd,onNativeAdClicked,unNeed close");
                    return; // 不需要关闭的话直接返回
                }
                //立即关闭
                if (null != closeListener) {
                    closeListener.onClose();
                }
            }

            //在广告加载失败时触发。
            //adUnitId为广告单元id,
            //error为错误信息

            @Override
            public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
                Logger.log("NativeFeedAd.loadAd,NativeAdLoadFailed,adUnitId=" + adUnitId + "\nerror=" + error);
                // Only the message is passed on; loaded is not set.
                if (callback != null) {
                    callback.onError(error.getMessage());
                }
            }

            // 在广告加载成功时触发。
            // nativeAdView: 加载的原生广告视图,ad: 加载的原生广告对象
            @Override
            public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd maxAd) {
                Logger.log("NativeFeedAd.loadAd,NativeAdLoaded,nativeAdView=" + nativeAdView + "\nad=" + maxAd);
                // 清理之前的广告
                if (ad != null) {
                    // A previous ad from this loader is destroyed before the new one replaces it.
                    nativeAdLoader.destroy(ad);
                }
                ad = maxAd;
                loaded.set(true);
                if (callback != null) {
                    callback.onLoaded(maxAd.getCreativeId());
                }
            }
        });
        // 加载广告
        nativeAdLoader.loadAd(nativeAdView);
    }

}
