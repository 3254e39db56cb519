/*
 * Watches the lifecycle of the whole process and, each time the app comes back to the foreground,
 * posts a back-to-app ad action unless an ad was clicked within the last 30 seconds. Building an
 * instance registers it as an observer. setAdClickTime records a click in whole seconds, and
 * onStart compares the current time against it.
 */
package com.torvotia.general.ad;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import event.AdActionEvent;
import common.AppHandler;
import common.Logger;

public class AppOpenManager implements LifecycleObserver {
	/**
	 * Cleared by the first firstSplash call, so the splash is logged only once per process.
	 */
	private static boolean isFirst = true;
	private static int adClickTime;

	public AppOpenManager() {
		ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
	}

	public static void firstSplash() {
		if (isFirst) {
			Logger.log("AppOpenManager.Splash");
			isFirst = false;
		}
	}

	public static LifecycleOwner getLifecycleOwner() {
		return ProcessLifecycleOwner.get();
	}

	public static void setAdClickTime() {
		adClickTime = (int) (System.currentTimeMillis() / 1000);
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_START)
	public void onStart() {
		try {
			// Example: a click at second 1000 and a return at second 1020 give 20, so nothing is
			// posted; a return at 1031 gives 31, which is free. With no recorded click,
			// adClickTime is 0, so any return counts as free.
			boolean free = ((int) (System.currentTimeMillis() / 1000) - adClickTime) > 30;
			Logger.log("Back to app," + free);
			if (free) {
				AppHandler.post(AdActionEvent.backToApp);
			}
		} catch (Exception e) {
			Logger.error("AppOpenManager error=" + e);
		}
	}
}
