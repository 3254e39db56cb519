/*
 * Handles the list of existing purchases returned by an order check. It requests consumption of
 * each purchase and joins each purchase's a().a value into GooglePayManager.orderIds with "&". It
 * then reports that joined string with code 0, or code 1 with "Purchases is null" when nothing was
 * collected. Consume results are only logged and do not change the report.
 */
package app.pay;

import androidx.annotation.NonNull;

import com.android.billingclient.api.Purchase;

import java.util.List;

import common.Logger;

public class CheckOrderListener implements e.k_2 {



    @Override
    public void a(@NonNull e.e_2 billingResult, @NonNull List<Purchase> list) {
        Logger.log("GooglePaySDK.checkPayOrder back,billingResult=" + billingResult + ",list=" + list);
        // Reset first so that ids from an earlier check cannot end up in this report.
        GooglePayManager.orderIds = null;
        if (list != null) {
            for (final Purchase purchase : list) {
                String purchaseToken = purchase.b();
                // A missing token throws, which stops the loop; purchases earlier in the list have
                // already had consumption requested.
                if (purchaseToken == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                e.f_2 consumeParams = new e.f_2();
                consumeParams.a = purchaseToken;
                e.g_2 consumeListener = new e.g_2() {
                    @Override
                    public void a(e.e_2 billingResult2, String purchaseToken2) {
                        Logger.log("GooglePaySDK.checkPayOrder consume，billingResult=" + billingResult2 + ",purchaseToken=" + purchaseToken2);
                        if (billingResult2.a == 0) {
                            Logger.log("GooglePaySDK.checkPayOrder consume,success");
                        }
                    }
                };
                // The report below is sent right after the loop, without waiting for this listener
                // to be called.
                GooglePayManager.billingClient.a(consumeParams, consumeListener);
                // Example: two purchases whose values are "A" and "B" give orderIds "A&B".
                if (GooglePayManager.orderIds == null) {
                    GooglePayManager.orderIds = purchase.a().a;
                } else {
                    GooglePayManager.orderIds = GooglePayManager.orderIds + "&" + purchase.a().a;
                }
            }
            // A non-null but empty list leaves orderIds null, so it reports the same failure as a
            // null list.
            if (GooglePayManager.orderIds == null) {
                GooglePayManager.adCallback.report(1, "Purchases is null");
                return;
            } else {
                GooglePayManager.adCallback.report(0, GooglePayManager.orderIds);
                return;
            }
        }
        GooglePayManager.adCallback.report(1, "Purchases is null");
    }
}
