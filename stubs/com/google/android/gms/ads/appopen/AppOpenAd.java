/*
 * Stand-in for Google Mobile Ads' AppOpenAd: load answers on the main looper (or fails on
 * AdRequest.loadError); each ad shows once, and a second show fails.
 */
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import java.util.function.Consumer;

public class AppOpenAd {
    private static final String DOMAIN = "com.google.android.gms.ads";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private FullScreenContentCallback callback;
    private boolean shown;

    private AppOpenAd() {
    }

    /**
     * Fails with AdRequest.loadError as it is when called, else answers with a new ad.
     */
    public static void load(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback loadCallback) {
        String error = AdRequest.loadError;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != null) {
                loadCallback.onAdFailedToLoad(new LoadAdError(3, error, DOMAIN));
            } else {
                loadCallback.onAdLoaded(new AppOpenAd());
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /**
     * The ad is shown, makes its impression and is dismissed by the player at once.
     */
    public void show(Activity activity) {
        if (shown) {
            send(c -> c.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown", DOMAIN)));
            return;
        }
        shown = true;
        send(FullScreenContentCallback::onAdShowedFullScreenContent);
        send(FullScreenContentCallback::onAdImpression);
        send(FullScreenContentCallback::onAdDismissedFullScreenContent);
    }

    /**
     * Posts one event to the callback set when it is delivered, if any.
     */
    private void send(Consumer<FullScreenContentCallback> event) {
        mainHandler.post(() -> {
            if (callback != null) {
                event.accept(callback);
            }
        });
    }

    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd ad) {
        }

        public void onAdFailedToLoad(LoadAdError error) {
        }
    }
}
