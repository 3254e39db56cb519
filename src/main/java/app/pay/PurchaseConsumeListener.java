/*
 * Handles the consume result for one purchase, keeping the purchase and item id given when
 * consumption was requested. On success, a purchaseState of 4 is sent to
 * GooglePayManager.handleSuspiciousPurchase; any other state logs paySuccessEvent with the orderId
 * and reports 0 with the item id. Code 5 is only logged, and any other code logs the error and
 * reports 1.
 */
package app.pay;

import android.os.Bundle;

import com.android.billingclient.api.Purchase;

import common.Analytics;
import common.Logger;

public class PurchaseConsumeListener implements e.g_2 {
    public final Purchase purchase;
    public final String tempItemId;



    public PurchaseConsumeListener(Purchase purchase, String itemId) {
        this.purchase = purchase;
        tempItemId = itemId;
    }

    @Override
    public void a(e.e_2 billingResult, String purchaseToken) {
        Logger.log("GooglePaySDK.Consume back,billingResult=" + billingResult + ",purchaseToken=" + purchaseToken);
        int responseCode = billingResult.a;
        if (responseCode == 0) {

            // optInt falls back to 1 when purchaseState is absent, so a missing state is handled
            // like a normal purchase; only 4 gives finalState 2.
            int finalState = purchase.c.optInt("purchaseState",1) == 4 ? 2 : 1;
            if (finalState != 1) {
                Logger.log("GooglePaySDK.Consume back,but is sus,goto consume sus");
                GooglePayManager.handleSuspiciousPurchase(purchase);
                return;
            }

            // optString yields an empty string, not null, when orderId is absent, so the analytics
            // param is still set.
            String orderID = purchase.c.optString("orderId");
            String orderToken = purchase.a().a;
            Logger.log("GooglePaySDK.uOrderId=" + orderID + ",uObfuscatedAccountId=" + orderToken);
            Bundle params = new Bundle();

            params.putString("orderId", orderID);
            Analytics.logEvent(GooglePayManager.paySuccessEvent, params);



            if (GooglePayManager.adCallback != null) {
                GooglePayManager.adCallback.report(0, tempItemId);
            }
            return;
        }
        if (responseCode == 5) {
            Logger.log("GooglePaySDK.wait for pay back");
            return;
        }
        String responseCodeString = "Consume failed,code=" + billingResult.a;
        GooglePayManager.logError(responseCodeString);
        if (GooglePayManager.adCallback != null) {
            GooglePayManager.adCallback.report(1, tempItemId);
        }
    }
}
