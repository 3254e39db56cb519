/*
 * Stand-in for AppLovin MAX's MaxAd: one fill made up by the stand-ins, from the network
 * "AppLovin", with a new creative id each time and a revenue of 0.0012 USD.
 */
package com.applovin.mediation;

import java.util.concurrent.atomic.AtomicInteger;

public class MaxAd {
    private static final AtomicInteger fills = new AtomicInteger();

    private final String adUnitId;
    private final String creativeId = "max-creative-" + fills.incrementAndGet();

    public MaxAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getCreativeId() {
        return creativeId;
    }

    public String getNetworkName() {
        return "AppLovin";
    }

    /**
     * The waterfall that filled this ad, as readable text.
     */
    public Object getWaterfall() {
        return adUnitId + ": AppLovin filled";
    }

    public double getRevenue() {
        return 0.0012;
    }

    @Override
    public String toString() {
        return "MaxAd{adUnitId=" + adUnitId + ", creativeId=" + creativeId + ", network="
                + getNetworkName() + ", revenue=" + getRevenue() + "}";
    }
}
