/*
 * Stand-in for Play Billing's BillingClient: the calls the app makes on its billing client.
 */
package com.android.billingclient.api;

import billing.SkuQueryBuilder;
import e.f_2;
import e.g_2;
import e.k_2;
import e.n_2;

public abstract class a_2 {
    /** Consumes the purchase with the token params.a. */
    public abstract void a(f_2 params, g_2 listener);

    /** Queries the held purchases of the type ("inapp" or "subs"). */
    public abstract void b(String skuType, k_2 listener);

    /** Queries the details of the products in the query. */
    public abstract void c(SkuQueryBuilder query, n_2 listener);

    public abstract void startConnection(e.d_2 listener);
}
