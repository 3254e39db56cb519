/*
 * Stand-in for Google Mobile Ads' NativeAd: made-up assets from the network "Google", and the
 * AdListener of the AdLoader that made it, which NativeAdView tells of impressions and clicks
 * until the ad is destroyed.
 */
package com.google.android.gms.ads.nativead;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdListener;

import java.util.function.Consumer;

public class NativeAd {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final AdListener adListener;
    private final Image icon = new Image() {
        private final Drawable drawable = new ColorDrawable(Color.rgb(66, 133, 244));

        @Override
        public Drawable getDrawable() {
            return drawable;
        }
    };
    private boolean destroyed;

    public NativeAd(AdListener adListener) {
        this.adListener = adListener;
    }

    public String getHeadline() {
        return "Stand-in native ad";
    }

    public String getBody() {
        return "A made-up ad from the Google Mobile Ads stand-in.";
    }

    public String getAdvertiser() {
        return "Google";
    }

    public String getStore() {
        return "Google Play";
    }

    public String getCallToAction() {
        return "Install";
    }

    public Double getStarRating() {
        return 4.5;
    }

    public Image getIcon() {
        return icon;
    }

    public void destroy() {
        destroyed = true;
    }

    /**
     * Posts one event to the AdListener; it is dropped if the ad is destroyed by then.
     */
    void send(Consumer<AdListener> event) {
        mainHandler.post(() -> {
            if (!destroyed && adListener != null) {
                event.accept(adListener);
            }
        });
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
