/*
 * Stand-in for AppLovin MAX's AppLovinSdkConfiguration: the empty result of initializeSdk.
 */
package com.applovin.sdk;

public final class AppLovinSdkConfiguration {
}
