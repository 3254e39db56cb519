package com.torvotia.general.ad;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Passes the splash ad's full-screen events to its show callback. An ad that has been shown, or
 * has failed to show, is no longer loaded.
 */
public class SplashFullScreenCallback extends FullScreenContentCallback {
    public final SplashAd ad;
    public final AdShowCallback showCallback;

    public SplashFullScreenCallback(SplashAd ad, AdShowCallback showCallback) {
        this.ad = ad;
        this.showCallback = showCallback;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        showCallback.onShown();
    }

    @Override
    public void onAdClicked() {
        showCallback.onClick();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        ad.loaded.set(false);
        showCallback.onClose();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        ad.loaded.set(false);
        showCallback.onError(adError.getMessage());
    }
}
