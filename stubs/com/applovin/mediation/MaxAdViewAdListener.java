/*
 * Stand-in for AppLovin MAX's MaxAdViewAdListener: a banner's events; the stand-in banner never
 * expands or collapses.
 */
package com.applovin.mediation;

public interface MaxAdViewAdListener extends MaxAdListener {
    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}
