/*
 * Forwards AppLovin MAX rewarded-ad events to the owning RewardVideoAd. Load results go to its
 * callback and display events to its eventListener, and each is skipped when that listener is
 * null. A successful load sets the owner's loaded flag, while hiding or a display failure releases
 * the ad before notifying. A reward also records revenue through AdConfigTracker.
 */
package com.torvotia.general.ad;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import common.Logger;

public class RewardVideoListener implements MaxRewardedAdListener {
	public final RewardVideoAd owner;

	public RewardVideoListener(RewardVideoAd rewardVideoAd) {
		owner = rewardVideoAd;
	}

	@Override
	public void onAdClicked(MaxAd maxAd) {
		Logger.log("RewardVideoAd.onAdClicked");
		if (owner.eventListener != null) {
			owner.eventListener.onClick();
		}
	}

	@Override
	public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
		Logger.error("RewardVideoAd.onAdDisplayFailed: " + maxError.getMessage());
		// The ad is released before notifying, so the listener already sees the owner as not
		// ready.
		owner.release();
		if (owner.eventListener != null) {
			owner.eventListener.onError(maxError.getMessage());
		}
	}

	@Override
	public void onAdDisplayed(MaxAd maxAd) {
		Logger.log("RewardVideoAd.onAdDisplayed");
		if (owner.eventListener != null) {
			owner.eventListener.onShown();
		}
	}

	@Override
	public void onAdHidden(MaxAd maxAd) {
		Logger.log("RewardVideoAd.onAdHidden");
		// The ad is released on hide as well, so the owner must load again before the next show.
		owner.release();
		if (owner.eventListener != null) {
			owner.eventListener.onClose();
		}
	}

	@Override
	public void onAdLoadFailed(String adUnitId, MaxError maxError) {
		Logger.error("RewardVideoAd.onAdLoadFailed: " + maxError.getMessage());
		Logger.error("RewardVideoAd.getWaterfall(): " + maxError.getWaterfall());
		if (owner.callback != null) {
			owner.callback.onError(maxError.getMessage());
		}
	}

	@Override
	public void onAdLoaded(MaxAd maxAd) {
		Logger.log("RewardVideoAd.onAdLoaded");
		// The flag is set before the callback, so the callback already sees isReady as true.
		owner.loaded.set(true);
		if (owner.callback != null) {
			owner.callback.onLoaded(maxAd.getCreativeId());
		}
	}

	@Override
	public void onRewardedVideoCompleted(MaxAd maxAd) {
		// Video start and completion are only logged; the reward is handled in onUserRewarded.
		Logger.log("RewardVideoAd.onRewardedVideoCompleted");
	}

	@Override
	public void onRewardedVideoStarted(MaxAd maxAd) {
		Logger.log("RewardVideoAd.onRewardedVideoStarted");
	}

	@Override
	public void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
		Logger.log("RewardVideoAd.onReward,ad=" + maxAd.toString());
		String adSource = maxAd.getNetworkName();
		Logger.log("RewardVideoAd.adSource=" + adSource);
		Logger.log("RewardVideoAd.waterfall=" + maxAd.getWaterfall());
		// Revenue is recorded when the reward is granted rather than on display, in USD, with the
		// network name as the source and tagged RV and Max.
		AdConfigTracker.trackRevenue(maxAd.getRevenue(), "USD", adSource, "RV", "Max");
		if (owner.eventListener != null) {
			owner.eventListener.onRewarded();
		}
	}
}
