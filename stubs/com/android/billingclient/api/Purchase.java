/*
 * Stand-in for Play Billing's Purchase: a held purchase, read from its JSON.
 */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    public final JSONObject c;

    public Purchase(String json) throws JSONException {
        c = new JSONObject(json);
    }

    /** The account identifiers the purchase was made with. */
    public AccountIdentifiers a() {
        return new AccountIdentifiers(c.optString("obfuscatedAccountId", null));
    }

    /** The purchase token, or null when there is none. */
    public String b() {
        return c.optString("purchaseToken", null);
    }

    @Override
    public String toString() {
        return "Purchase: " + c;
    }

    public static final class AccountIdentifiers {
        /** The obfuscated account id, or null. */
        public final String a;

        AccountIdentifiers(String obfuscatedAccountId) {
            a = obfuscatedAccountId;
        }
    }
}
