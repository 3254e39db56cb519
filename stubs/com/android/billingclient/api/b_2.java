/*
 * Stand-in for Play Billing's BillingClient implementation: a tiny local store that knows only the
 * products a test (or an example) registers, and holds only the purchases it is paid for.
 */
package com.android.billingclient.api;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import billing.SkuQueryBuilder;
import e.e_2;
import e.f_2;
import e.g_2;
import e.k_2;
import e.l_2;
import e.n_2;
import e.s_2;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public class b_2 extends a_2 {
    private static final String TAG = "BillingClient";

    /** The client whose billing flow is pending, for ProxyBillingActivity to end. */
    static b_2 flowClient;

    /** The library version text. */
    public final String b = "stand-in-1.0";
    /** Answers are posted here, on the main looper. */
    public final Handler c = new Handler(Looper.getMainLooper());
    public final Context e_4;
    /** Subscriptions are supported. */
    public final boolean h = true;
    /** Extra params for the buy intent are supported. */
    public final boolean j = true;
    /** Acknowledging purchases (api 9) is supported. */
    public final boolean k = true;
    /** Offer id tokens are supported. */
    public final boolean m = true;
    /** Sku package names are supported. */
    public final boolean n = true;
    /** Multi-item purchases are supported. */
    public final boolean o = true;
    /** Product details are not supported. */
    public final boolean p = false;
    /** Only passed on to the buy intent's extra params: false here. */
    public final boolean q = false;
    /** Alternative billing is not supported. */
    public final boolean r = false;

    /**
     * Set only by a test or the example: how the next billing flow ends. 0 unpaid (cancelled, the
     * default), 1 paid, 4 paid but pending. It goes back to 0 once a flow has ended.
     */
    public int payState;

    /**
     * Set only by a test or the example: while not 0, every consume answers with this code and
     * removes nothing.
     */
    public int consumeResponse;

    private final l_2 purchasesListener;
    private final Map<String, SkuDetails> products = new LinkedHashMap<>();
    private final List<Purchase> held = new ArrayList<>();
    private boolean ready;
    private int purchaseCount;
    private String flowSku;
    private String flowType;
    private String flowAccountId;

    public b_2(Context context, l_2 purchasesListener) {
        Context app = context.getApplicationContext();
        e_4 = app != null ? app : context;
        this.purchasesListener = purchasesListener;
    }

    /** Called only by a test or the example: makes a product known to the store. */
    public void registerProduct(String sku, String type, String price) {
        JSONObject json = new JSONObject();
        try {
            json.put("productId", sku);
            json.put("type", type);
            json.put("price", price);
            products.put(sku, new SkuDetails(json.toString()));
        } catch (JSONException ex) {
            throw new IllegalArgumentException(ex);
        }
    }

    /** Called only by a test or the example: the store holds a paid purchase of the sku. */
    public Purchase hold(String sku, String type, String accountId, boolean acknowledged) {
        return addPurchase(sku, type, accountId, 1, acknowledged);
    }

    @Override
    public void startConnection(e.d_2 listener) {
        ready = true;
        c.post(() -> listener.a(s_2.k));
    }

    /** Whether the client is ready: true once startConnection has run. */
    public boolean d() {
        return ready;
    }

    public Handler e() {
        return c;
    }

    /** The outcome of a billing-flow launch that failed: it is only logged. */
    public void f(e_2 result) {
        Log.w(TAG, "Billing flow not launched: " + result);
    }

    /** The result to report when a call cannot be queued. */
    public e_2 g() {
        return s_2.l;
    }

    /**
     * Runs the callable at once on the calling thread, not on a worker with a timeout, so that a
     * flow stays deterministic under a test: the timeout and onTimeout are never needed.
     */
    public <T> Future<T> i(Callable<T> callable, long timeoutMillis, Runnable onTimeout,
            Handler handler) {
        FutureTask<T> task = new FutureTask<>(callable);
        task.run();
        return task;
    }

    @Override
    public void a(f_2 params, g_2 listener) {
        String token = params.a;
        Purchase purchase = findPurchase(token);
        e_2 result;
        if (consumeResponse != 0) {
            result = new e_2(consumeResponse, "Consume refused.");
        } else if (purchase != null) {
            held.remove(purchase);
            result = s_2.k;
        } else {
            result = s_2.ITEM_NOT_OWNED;
        }
        c.post(() -> listener.a(result, token));
    }

    @Override
    public void b(String skuType, k_2 listener) {
        if (!ready) {
            c.post(() -> listener.a(s_2.l, new ArrayList<>()));
            return;
        }
        List<Purchase> found = new ArrayList<>();
        for (Purchase purchase : held) {
            if (purchase.c.optString("type").equals(skuType)) {
                found.add(purchase);
            }
        }
        c.post(() -> listener.a(s_2.k, found));
    }

    @Override
    public void c(SkuQueryBuilder query, n_2 listener) {
        if (!ready) {
            c.post(() -> listener.a(s_2.l, null));
            return;
        }
        List<SkuDetails> found = new ArrayList<>();
        for (String sku : query.skuList) {
            SkuDetails details = products.get(sku);
            if (details != null && details.a().equals(query.skuType)) {
                found.add(details);
            }
        }
        if (found.isEmpty()) {
            c.post(() -> listener.a(s_2.ITEM_UNAVAILABLE, null));
        } else {
            c.post(() -> listener.a(s_2.k, found));
        }
    }

    /**
     * A buy intent for the sku: unknown, RESPONSE_CODE 4; known, the flow is kept pending on this
     * client and the intent opens ProxyBillingActivity, which ends it.
     */
    public Bundle buyIntent(String sku, String skuType, String accountId) {
        Bundle response = new Bundle();
        SkuDetails details = products.get(sku);
        if (details == null || !details.a().equals(skuType)) {
            response.putInt("RESPONSE_CODE", s_2.ITEM_UNAVAILABLE.a);
            response.putString("DEBUG_MESSAGE", "Unknown sku: " + sku);
            return response;
        }
        flowSku = sku;
        flowType = skuType;
        flowAccountId = accountId;
        flowClient = this;
        Intent intent = new Intent(e_4, ProxyBillingActivity.class);
        response.putInt("RESPONSE_CODE", 0);
        response.putParcelable("BUY_INTENT",
                PendingIntent.getActivity(e_4, 0, intent, PendingIntent.FLAG_IMMUTABLE));
        return response;
    }

    /** Acknowledges the held purchase with the token; the answer is posted to the listener. */
    public void acknowledge(String token, e.c_2 listener) {
        Purchase purchase = findPurchase(token);
        e_2 result;
        if (purchase != null) {
            try {
                purchase.c.put("acknowledged", true);
            } catch (JSONException ex) {
                throw new IllegalStateException(ex);
            }
            result = s_2.k;
        } else {
            result = s_2.ITEM_NOT_OWNED;
        }
        c.post(() -> listener.a(result));
    }

    /**
     * Ends the pending flow, as payState says: unpaid, cancelled; paid, a new purchase is held.
     * payState then goes back to 0, so each payment is one call's own.
     */
    void endFlow() {
        if (flowClient == this) {
            flowClient = null;
        }
        if (flowSku == null) {
            return;
        }
        String sku = flowSku;
        flowSku = null;
        if (payState == 1 || payState == 4) {
            Purchase purchase = addPurchase(sku, flowType, flowAccountId, payState, false);
            List<Purchase> purchases = new ArrayList<>();
            purchases.add(purchase);
            c.post(() -> purchasesListener.a(s_2.k, purchases));
        } else {
            c.post(() -> purchasesListener.a(s_2.USER_CANCELED, null));
        }
        payState = 0;
    }

    private Purchase addPurchase(String sku, String type, String accountId, int state,
            boolean acknowledged) {
        purchaseCount++;
        JSONObject json = new JSONObject();
        try {
            json.put("orderId", "GPA." + purchaseCount);
            json.put("productId", sku);
            json.put("purchaseToken", "token." + purchaseCount + "." + sku);
            json.put("purchaseState", state);
            json.put("acknowledged", acknowledged);
            json.put("obfuscatedAccountId", accountId);
            json.put("type", type);
            Purchase purchase = new Purchase(json.toString());
            held.add(purchase);
            return purchase;
        } catch (JSONException ex) {
            throw new IllegalArgumentException(ex);
        }
    }

    private Purchase findPurchase(String token) {
        for (Purchase purchase : held) {
            if (purchase.b() != null && purchase.b().equals(token)) {
                return purchase;
            }
        }
        return null;
    }
}
