/*
 * Stand-in for AppLovin MAX's MaxReward: the empty reward passed to onUserRewarded.
 */
package com.applovin.mediation;

public class MaxReward {
}
