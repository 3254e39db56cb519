/*
 * Stand-in for Play Billing's SkuDetails: a product's details, read from its JSON.
 */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    public final JSONObject b;

    public SkuDetails(String json) throws JSONException {
        b = new JSONObject(json);
    }

    /** The type: "inapp" or "subs". */
    public String a() {
        return b.optString("type");
    }

    /** The package name, or "" when there is none. */
    public String b() {
        return b.optString("packageName");
    }

    @Override
    public String toString() {
        return "SkuDetails: " + b;
    }
}
