/*
 * Records a loaded Google native ad in the NativeAdManager it was built with, then sets that
 * manager's loaded flag and tells the optional callback.
 */
package ads;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.nativead.NativeAd;
import com.torvotia.general.ad.NativeAdCallback;
import com.torvotia.general.ad.NativeAdManager;

import common.Logger;

/**
 * Keeps the loaded native ad in its manager and marks the manager ready.
 */
public class NativeLoadListener implements NativeAd.OnNativeAdLoadedListener {
    public final NativeAdManager manager;
    public final NativeAdCallback callback;

    public NativeLoadListener(NativeAdManager manager, NativeAdCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
        Logger.log("NativeAd onNativeAdLoaded");
        // The ad is stored before the flag is set, so code that sees loaded as true finds the ad
        // already in place.
        manager.nativeAd = nativeAd;
        manager.loaded.set(true);
        if (callback != null) {
            callback.onLoaded(null);
        }
    }
}
