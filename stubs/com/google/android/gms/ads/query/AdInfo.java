/*
 * Stand-in for Google Mobile Ads' AdInfo: the ad unit and format that a request is for.
 */
package com.google.android.gms.ads.query;

import com.google.android.gms.ads.AdFormat;

public class AdInfo {
    public final String adUnitId;
    public final AdFormat format;

    public AdInfo(String adUnitId, AdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }
}
