/*
 * Stand-in for Google Mobile Ads' NativeAdView: it keeps the asset views registered with it;
 * setNativeAd records an impression, and a click on the call to action opens the ad and closes it
 * again (the player comes back from the landing page).
 */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;

public class NativeAdView extends FrameLayout {
    private NativeAd nativeAd;
    private View callToActionView;
    private View headlineView;
    private MediaView mediaView;
    private View storeView;
    private View advertiserView;
    private View bodyView;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallToActionView(View view) {
        if (callToActionView != null) {
            callToActionView.setOnClickListener(null);
        }
        callToActionView = view;
        if (view != null) {
            view.setOnClickListener(clicked -> click());
        }
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    public void setMediaView(MediaView view) {
        mediaView = view;
    }

    public void setStoreView(View view) {
        storeView = view;
    }

    public void setAdvertiserView(View view) {
        advertiserView = view;
    }

    public void setBodyView(View view) {
        bodyView = view;
    }

    public void setNativeAd(NativeAd ad) {
        nativeAd = ad;
        if (ad != null) {
            ad.send(AdListener::onAdImpression);
        }
    }

    private void click() {
        if (nativeAd != null) {
            nativeAd.send(AdListener::onAdClicked);
            nativeAd.send(AdListener::onAdOpened);
            nativeAd.send(AdListener::onAdClosed);
        }
    }
}
