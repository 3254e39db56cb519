/*
 * Stand-in for AppLovin MAX's MaxNativeAdView: it inflates the binder's layout into itself, and
 * the loader finds the asset views in it through the binder's ids.
 */
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

public class MaxNativeAdView extends FrameLayout {
    private final MaxNativeAdViewBinder binder;

    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        this.binder = binder;
        LayoutInflater.from(context).inflate(binder.layoutId, this, true);
    }

    MaxNativeAdViewBinder getBinder() {
        return binder;
    }

    /**
     * The asset view with this binder id, or null when the id is 0 or not in the layout.
     */
    View findAssetView(int id) {
        return id == 0 ? null : findViewById(id);
    }
}
