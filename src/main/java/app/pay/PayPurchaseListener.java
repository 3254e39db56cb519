/*
 * Handles the result of a purchase flow. Code 0 with a purchase list requests consumption of each
 * purchase, and the success report is left to PurchaseConsumeListener. Code 1 is logged as a
 * cancel, records GooglePayManager.cancelEvent and reports 1. Any other outcome goes to logError
 * and reports 2 with GooglePayManager.orderId.
 */
package app.pay;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.Purchase;

import java.util.List;

import common.Analytics;
import common.Logger;

public class PayPurchaseListener implements e.l_2 {



    @Override
    public void a(@NonNull e.e_2 billingResult, @Nullable List<Purchase> purchases) {
        Logger.log("GooglePaySDK.Pay back,billingResult=" + billingResult + ",list=" + purchases);
        int responseCode = billingResult.a;
        // Code 0 with a null list does not match here or the cancel branch, so it ends in the
        // error branch and reports 2.
        if (responseCode == 0 && purchases != null) {
            Logger.log("GooglePaySDK.Pay handle success");
            for (Purchase purchase : purchases) {
                String itemId = purchase.a().a;
                Logger.log("GooglePaySDK.Consume " + itemId);
                String purchaseToken = purchase.b();
                // A purchase without a token throws, which aborts consumption of the remaining
                // purchases in the list.
                if (purchaseToken == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                e.f_2 consumeParams = new e.f_2();
                consumeParams.a = purchaseToken;
                // The item id is captured now so the consume callback can report it without
                // reading the purchase again.
                PurchaseConsumeListener consumeListener = new PurchaseConsumeListener(purchase, itemId);
                GooglePayManager.billingClient.a(consumeParams, consumeListener);
            }
            return;
        }
        if (responseCode == 1) {
            Logger.log("GooglePaySDK.Pay canceled");
            Analytics.logEvent(GooglePayManager.cancelEvent, Bundle.EMPTY);
            // On cancel, one report is sent per returned purchase, carrying its a().a value. With
            // no purchases, a single report carries GooglePayManager.orderId instead.
            if (purchases != null && purchases.size() > 0) {
                for (Purchase purchase2 : purchases) {
                    String itemId2 = purchase2.a().a;
                    if (GooglePayManager.adCallback != null) {
                        GooglePayManager.adCallback.report(1, itemId2);
                    }
                }
                return;
            }
            if (GooglePayManager.adCallback != null) {
                GooglePayManager.adCallback.report(1, GooglePayManager.orderId);
                return;
            }
            return;
        }
        String responseCodeString = responseCode + "";
        Logger.log("GooglePaySDK.Pay error " + responseCodeString);
        GooglePayManager.logError(responseCodeString);
        if (GooglePayManager.adCallback != null) {
            GooglePayManager.adCallback.report(2, GooglePayManager.orderId);
        }
    }
}
