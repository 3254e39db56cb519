/*
 * Keeps one shared native ad in static state and drives its loading, display and reloading for the
 * current activity. loadAd checks the ready and loading flags, creates a fresh NativeAdManager and
 * passes control to loadWithTrigger. That method's callback clears loading and, on success, sets
 * ready and resets the reload count. show attaches the shared container to the current activity
 * and inflates the ad template into it. The ad's impression clears ready, and its close calls
 * refresh, which destroys the manager and loads again. requestShow checks the show interval, the
 * activity and the cache before opening the splash activity.
 */
package com.torvotia.general.ad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bz.simplesdk.realname.R;
import com.torvotia.general.ui.NativeSplashActivity;

import common.AppContext;
import common.Analytics;
import common.Logger;
import app.startup.AppRuntimeState;

import java.util.concurrent.atomic.AtomicBoolean;

public class NativeAdHelper {
	@SuppressLint("StaticFieldLeak")
	public static NativeAdManager manager;
	@SuppressLint("StaticFieldLeak")
	public static final FrameLayout container = new FrameLayout(AppContext.context);
	/**
	 * True from the start of a load until its callback runs; getAndSet in loadAd lets only one
	 * caller start a load.
	 */
	public static final AtomicBoolean loading = new AtomicBoolean();
	/**
	 * Set when a load succeeds and cleared on impression; isReady also requires the manager's own
	 * readiness.
	 */
	public static final AtomicBoolean ready = new AtomicBoolean();
	/**
	 * Counts load attempts since the last success; it is reported in the load event and passed to
	 * ReloadTask.
	 */
	public static int reloadCount = 0;
	public static int retryDelaySeconds = 5;
	public static int maxRetry = 2;

	public static void refresh() {
		if (manager != null) {
			manager.destroy();
			manager = null;
		}

		Activity activity = AppRuntimeState.getCurrentActivity();
		if (activity == null) {
			return;
		}

		loadAd(activity);
	}

	public static boolean isReady() {
		// All three conditions must hold, so a shown ad stays not ready even while the manager
		// still holds it.
		return manager != null && manager.isReady() && ready.get();
	}

	public static void loadAd(Activity activity) {
		if (isReady()) {
			return;
		}

		// getAndSet returns the old value, so a call made while a load is in flight returns here
		// without starting a second load.
		if (loading.getAndSet(true)) {
			return;
		}

		// Any previous manager is destroyed before it is replaced, so its ad and template view are
		// released.
		if (manager != null) {
			manager.destroy();
			manager = null;
		}

		Logger.log("NativeAdHelperload ad");
		long startTime = System.currentTimeMillis();
		manager = new NativeAdManager();
		loadWithTrigger(activity, startTime, "load");
	}

	public static void loadWithTrigger(Activity activity, long startTime, String trigger) {
		AdLogUtil.log("NativeAdHelperstart ", trigger);

		Bundle bundle = BundleUtil.createBundle(loading, true);
		bundle.putString("medSource", "Max");
		bundle.putInt("reLoad", reloadCount);

		Analytics.logEvent("adNatLoad", bundle);
		manager.load(activity, "YOUR_NATIVE_AD_UNIT_ID", new NativeAdCallback() {
			@Override
			public void onError(String msg) {
				// A failure clears only loading; ready stays as it was and reloadCount keeps
				// growing.
				loading.set(false);

				Bundle bundle = new Bundle();
				// Elapsed time is rounded up to whole seconds: 1200 ms gives 2, and exactly 1000
				// ms gives 1.
				int loadTime = (int) Math.ceil((System.currentTimeMillis() - startTime) / 1000.0);
				bundle.putInt("loadTime", loadTime);
				bundle.putString("loadType", trigger);
				bundle.putString("loadError", msg);
				Analytics.logEvent("adNatLoadFailed", bundle);
			}

			@Override
			public void onLoaded(String creativeId) {
				loading.set(false);
				ready.set(true);
				reloadCount = 0;

				Bundle bundle = new Bundle();
				int loadTime = (int) Math.ceil((System.currentTimeMillis() - startTime) / 1000.0);
				bundle.putInt("loadTime", loadTime);
				bundle.putString("loadType", trigger);
				bundle.putString("creativeId", creativeId);
				Analytics.logEvent("adNatFill", bundle);
			}
		});
		// The count is incremented after the load call, so the first attempt reports 0 in its
		// event and passes 1 to ReloadTask.
		reloadCount++;

		// The delay grows with every load attempt.
		ReloadTask.postAfter(activity, startTime, 2, reloadCount);
	}

	public static void show() {
		Activity activity = AppRuntimeState.getCurrentActivity();
		if (activity == null) {
			return;
		}

		// When no ad is cached, show starts a load and returns instead of displaying anything.
		if (!isReady()) {
			loadAd(activity);
			return;
		}

		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

		// The shared container moves to the current activity; it is detached first, because a
		// view can belong to only one parent.
		if (container.getParent() != null) {
			((ViewGroup) container.getParent()).removeView(container);
		}
		activity.addContentView(container, params);

		// Clearing ready on impression keeps the same ad from counting as ready again; closing
		// triggers refresh to fetch the next one.
		AdShowCallback eventListener = new AdShowCallback() {
			@Override
			public void onShown() {
				ready.set(false);
			}

			@Override
			public void onClose() {
				refresh();
			}

			@Override
			public void onClick() {
			}

			@Override
			public void onRewarded() {

			}

			@Override
			public void onError(String msg) {

			}
		};

		if (manager.isReady()) {
			// Binding is skipped for a finishing or destroyed activity, even though the container
			// has already been added to it.
			if (activity.isFinishing() || activity.isDestroyed()) {
				return;
			}

			// Storing the container lets manager.destroy remove the template from it later; the
			// listener receives the ad's click, impression and close events.
			manager.container = container;
			manager.eventListener = eventListener;

			TemplateStyle style = new TemplateStyle();
			style.background = new ColorDrawable(Color.WHITE);

			LayoutInflater li = LayoutInflater.from(activity);
			manager.templateView = (TemplateView)
					li.inflate(R.layout.native_ad_template, container, false);
			manager.templateView.applyStyle(style);
			manager.templateView.bindAd(manager.nativeAd);

			// The container is cleared first, so an earlier template is replaced rather than
			// stacked.
			container.removeAllViews();
			container.addView(manager.templateView);
		}
	}

	/**
	 * The request is counted first. Then the interval, the activity and the cache are checked in
	 * that order, and each failure logs adNatShowFailed with its own reason. On a cache miss a
	 * load is also started.
	 */
	public static void requestShow() {
		Analytics.logEvent("adNatRequest", Bundle.EMPTY);
		if (!AdConfigTracker.canShow("backToGame")) {
			Bundle bundle = new Bundle();
			bundle.putString("failureReason", "interval");
			Analytics.logEvent("adNatShowFailed", bundle);
			return;
		}

		Activity activity = AppRuntimeState.getCurrentActivity();
		if (activity == null) {
			Bundle bundle = new Bundle();
			bundle.putString("failureReason", "currentActivity is null");

			Analytics.logEvent("adNatShowFailed", bundle);
			return;
		}

		if (!isReady()) {
			Bundle bundle = new Bundle();
			bundle.putString("failureReason", "noCache");
			Analytics.logEvent("adNatShowFailed", bundle);
			loadAd(activity);
			return;
		}

		// The ad is not displayed here; the splash activity is opened to show it.
		activity.startActivity(new Intent(activity, NativeSplashActivity.class));
	}
}
