package com.applovin.mediation;

/**
 * Stand-in for AppLovin MAX's MaxReward: the empty reward passed to onUserRewarded.
 */
public class MaxReward {
}
