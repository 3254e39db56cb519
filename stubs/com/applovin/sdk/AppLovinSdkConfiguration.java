package com.applovin.sdk;

/**
 * Stand-in for AppLovin MAX's AppLovinSdkConfiguration: the empty result of initializeSdk.
 */
public final class AppLovinSdkConfiguration {
}
