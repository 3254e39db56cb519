/*
 * Stand-in for AppLovin MAX's MaxAdRevenueListener: told of the revenue of each ad shown.
 */
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
