/*
 * Stand-in for Play Billing's ProductDetailsParams: the app only casts to it, so it holds nothing.
 */
package com.android.billingclient.api;

public class c_2 {
}
