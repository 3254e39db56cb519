/*
 * Runs after a subscription purchase's consume callback, ignoring that result and checking the
 * purchase's acknowledged flag. An acknowledged purchase, or one with no such flag, is logged as
 * paid and reports 1 with GooglePayManager.orderId. Otherwise the purchase token is submitted
 * through a y_2 task on the billing client, with results directed to
 * GooglePayManager.subsPayListener.
 */
package app.pay;

import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.zzb;

import e.p_2;
import e.s_2;
import e.y_2;
import common.Logger;

public class SubsConsumeListener implements e.g_2 {
    public final Purchase purchase;

    public SubsConsumeListener(Purchase purchase) {
        this.purchase = purchase;
    }

    @Override
    public void a(e.e_2 billingResult, String purchaseToken) {
        Logger.log("GooglePaySDK.Subs consume back,billingResult=" + billingResult + ",purchaseToken=" + purchaseToken);
        // optBoolean defaults to true, so purchase JSON without "acknowledged" takes the
        // already-paid path.
        if (purchase.c.optBoolean("acknowledged", true)) {
            Logger.log("GooglePaySDK.subs is payed");
            GooglePayManager.logError("Is payed");
            if (GooglePayManager.adCallback != null) {
                GooglePayManager.adCallback.report(1, GooglePayManager.orderId);
                return;
            }
            return;
        }
        Logger.log("GooglePaySDK.goto check subs,PurchaseToken=" + purchase.b());
        e.b_2 paramsBuilder = new e.b_2();
        String purchaseToken2 = purchase.b();
        if (purchaseToken2 == null) {
            // A purchase without a token throws here, before any result reaches subsPayListener.
            throw new IllegalArgumentException("Purchase token must be set");
        }
        paramsBuilder.a = purchaseToken2;
        com.android.billingclient.api.a_2 billingClient = GooglePayManager.billingClient;
        e.c_2 subsPayListener = GooglePayManager.subsPayListener;
        com.android.billingclient.api.b_2 clientImpl = (com.android.billingclient.api.b_2) billingClient;
        // Each check below that fails gives subsPayListener a static result from s_2 instead of
        // scheduling work: first d(), then an empty token, then client k.
        if (!clientImpl.d()) {
            subsPayListener.a(s_2.l);
            return;
        }
        String purchaseToken3 = paramsBuilder.a;
        if (TextUtils.isEmpty(purchaseToken3)) {
            zzb.zzn("BillingClient", "Please provide a valid purchase token.");
            subsPayListener.a(s_2.i);
        } else if (!clientImpl.k) {
            subsPayListener.a(s_2.b);
        } else if (clientImpl.i(new y_2(clientImpl, paramsBuilder, subsPayListener), 30000L, new p_2(subsPayListener), clientImpl.e()) == null) {
            subsPayListener.a(clientImpl.g());
        }
    }
}
