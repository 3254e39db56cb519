/*
 * Loads an AppLovin MAX rewarded ad. When the SDK is not yet initialized, it waits one second
 * through a DelayedInitTask. It holds the ad together with a loaded flag that RewardVideoListener
 * sets. That listener sends load results to callback and display events to eventListener. release
 * drops the ad reference after the ad is hidden or fails to display.
 */
package com.torvotia.general.ad;

import android.app.Activity;

import com.applovin.mediation.ads.MaxRewardedAd;

import common.AppHandler;
import common.Logger;
import revenue.AdRevenueHolder;
import sdk.AdSdk;
import task.DelayedInitTask;

import java.util.concurrent.atomic.AtomicBoolean;

public class RewardVideoAd {
	public final AtomicBoolean loaded = new AtomicBoolean();
	public AdShowCallback eventListener;
	public NativeAdCallback callback;
	public MaxRewardedAd rewardedAd;

	public void release() {
		if (rewardedAd != null) {
			rewardedAd = null;
		}
	}

	public boolean isReady() {
		return rewardedAd != null && rewardedAd.isReady() && loaded.get();
	}

	public void load(Activity activity, String adId, NativeAdCallback callback) {
		if (!AdSdk.isInitialized()) {
			Logger.log("RewardVideoAd.Ad sdk not init");
			DelayedInitTask task = new DelayedInitTask(this, activity, adId, callback);
			AppHandler.handler.postDelayed(task, 1000);
			return;
		}

		if (adId.isEmpty()) {
			if (callback != null) {
				callback.onError("PlacementId is Empty!");
			}
			return;
		}

		// When an ad is already ready, nothing is loaded and the new callback is neither stored
		// nor called.
		if (isReady()) {
			Logger.log("RewardVideoAd.is loaded,return");
			return;
		}

		Logger.log("RewardVideoAd.start load");
		rewardedAd = MaxRewardedAd.getInstance(adId, activity);
		rewardedAd.setRevenueListener(AdRevenueHolder.revenueListener);
		Logger.log("RewardVideoAd.bind listener");
		rewardedAd.setListener(new RewardVideoListener(this));

		// The callback is stored before loadAd so that the listener can reach it when results
		// arrive.
		this.callback = callback;
		rewardedAd.loadAd();
	}
}
