/*
 * Stand-in for Play Billing's BillingFlowParams: what a billing flow is launched with.
 */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public class d_2 {
    /** Set when the sku has a package name of its own. */
    public boolean a;
    /** The obfuscated account id; the purchase the flow makes carries it. */
    public String b;
    /** Left null by the app. */
    public String c;
    /** Left null by the app; set, it asks for extra params. */
    public String d;
    /** Left 0 by the app; set, it asks for extra params. */
    public int e;
    /** The product details params; the app leaves it empty. */
    public List<c_2> f;
    /** The skus to buy. */
    public ArrayList<SkuDetails> g;
    /** Left false by the app; set, it asks for extra params. */
    public boolean h;
}
