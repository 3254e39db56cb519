/*
 * Wraps one Google Mobile Ads native ad. load builds an AdLoader whose NativeLoadListener receives
 * the ad and whose AdListener forwards clicks, impressions and closes to eventListener, and load
 * failures to the callback. show inflates a template into a container and binds the stored ad.
 * destroy releases the ad and removes the template view. The fields are public, so NativeAdHelper
 * sets the container, listener and template itself.
 */
package com.torvotia.general.ad;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

import ads.NativeLoadListener;
import common.AppHandler;
import common.Logger;
import sdk.AdSdk;
import task.DelayedInitTask;

import java.util.concurrent.atomic.AtomicBoolean;

public class NativeAdManager {
	public final AtomicBoolean loaded = new AtomicBoolean();
	public AdShowCallback eventListener;
	public TemplateView templateView;
	public ViewGroup container;
	public NativeAd nativeAd;

	public void destroy() {
		// Each field is nulled after release, so repeated calls do nothing and isReady turns
		// false.
		if (nativeAd != null) {
			nativeAd.destroy();
			nativeAd = null;
		}

		if (templateView != null) {
			// Without a container, the template reference is dropped without being detached.
			if (container != null) {
				container.removeView(templateView);
			}
			templateView = null;
		}
	}

	/**
	 * Both conditions must hold: an ad is stored and the loaded flag is true.
	 */
	public boolean isReady() {
		return nativeAd != null && loaded.get();
	}

	public void load(Activity activity, String adId, NativeAdCallback callback) {
		// Before the SDK is initialized, a DelayedInitTask is posted one second later and the
		// callback is not called yet.
		if (!AdSdk.isInitialized()) {
			DelayedInitTask task = new DelayedInitTask(this, activity, adId, callback);
			AppHandler.handler.postDelayed(task, 1000);
			return;
		}

		// An empty id is reported to the callback at once and no request is made.
		if (adId.isEmpty()) {
			if (callback != null) {
				callback.onError("PlacementId is Empty!");
			}
			return;
		}

		AdLoader adLoader = new AdLoader.Builder(activity, adId)
				.forNativeAd(new NativeLoadListener(this, callback))
				.withAdListener(new AdListener() {
					@Override
					public void onAdClicked() {
						super.onAdClicked();
						Logger.log("NativeAd onAdClicked");
						if (eventListener != null) {
							eventListener.onClick();
						}
					}

					@Override
					public void onAdClosed() {
						super.onAdClosed();
						Logger.log("NativeAd onAdClosed");
						// The ad is destroyed before onClose runs, so a listener that reloads
						// starts from a released manager.
						destroy();
						if (eventListener != null) {
							eventListener.onClose();
						}
					}

					@Override
					public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
						super.onAdFailedToLoad(loadAdError);
						Logger.error("NativeAd onAdFailedToLoad: " + loadAdError.getMessage());
						// Load failures go only to the load callback; eventListener is not told.
						if (callback != null) {
							callback.onError(loadAdError.getMessage());
						}
					}

					@Override
					public void onAdImpression() {
						super.onAdImpression();
						Logger.log("NativeAd onAdImpression");
						if (eventListener != null) {
							// The impression is what marks the ad as shown to eventListener.
							eventListener.onShown();
						}
					}

					@Override
					public void onAdLoaded() {
						super.onAdLoaded();
						Logger.log("NativeAd onAdLoaded");
					}

					@Override
					public void onAdOpened() {
						super.onAdOpened();
						Logger.log("NativeAd onAdOpened");
					}
				})
				.build();

		// The request uses default settings; the result arrives through the listeners above.
		adLoader.loadAd(new AdRequest.Builder().build());
	}

	/**
	 * Returns silently when no ad is ready or the activity is finishing or destroyed. Otherwise it
	 * replaces the container's contents with the bound template.
	 */
	public void show(Activity activity, ViewGroup container, int layoutId, AdShowCallback callback) {
		if (!isReady()) {
			return;
		}

		if (activity.isFinishing() || activity.isDestroyed()) {
			return;
		}

		this.container = container;
		eventListener = callback;

		TemplateStyle style = new TemplateStyle();
		style.background = new ColorDrawable(Color.WHITE);

		LayoutInflater li = LayoutInflater.from(activity);
		templateView = (TemplateView)
				li.inflate(layoutId, container, false);
		templateView.applyStyle(style);
		templateView.bindAd(nativeAd);

		container.removeAllViews();
		container.addView(templateView);
	}
}
