package app.pay;

import android.content.Context;
import android.os.Bundle;

import com.android.billingclient.api.Purchase;

import billing.SkuQueryBuilder;
import callback.AdCallbackHandler;
import common.Analytics;
import common.Logger;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The Play Billing client and the state of the purchase under way. AdSDK sets the callback, the
 * order id and the event names before each call; the billing listeners report through them.
 */
public class GooglePayManager {
    public static com.android.billingclient.api.a_2 billingClient;
    /**
     * True once the billing connection is set up.
     */
    public static boolean connectionEnd;
    public static AdCallbackHandler adCallback;
    /**
     * The game's order id of the purchase under way, reported back with its result.
     */
    public static String orderId;
    /**
     * The order ids that checkPayOrder found, joined with "&".
     */
    public static String orderIds;
    public static String payType;
    public static String failedEvent = "iapInAppFailed";
    public static String errorEvent = "iapInAppFailed";
    public static String cancelEvent = "iapInAppCancel";
    public static String paySuccessEvent = "iapInAppSuccess";
    /**
     * A listener kept from an earlier request; cleared before each check.
     */
    public static Object pendingListener;
    public static final e.c_2 subsPayListener = new SubsPayListener();

    /**
     * Called by the app's start.
     */
    public static void connect(Context context) {
        billingClient = new com.android.billingclient.api.b_2(context, new PayPurchaseListener());
        billingClient.startConnection(new BillingConnectListener());
    }

    /**
     * Logs the error event with its reason.
     */
    public static void logError(String msg) {
        Logger.log("GooglePaySDK.error," + msg);
        Bundle params = new Bundle();
        params.putString("failureReason", msg);
        Analytics.logEvent(errorEvent, params);
    }

    /**
     * A purchase whose payment is still pending is not granted: the game hears of a failure.
     */
    public static void handleSuspiciousPurchase(Purchase purchase) {
        Logger.log("GooglePaySDK.purchase is pending,orderId=" + purchase.c.optString("orderId"));
        logError("Purchase is pending");
        if (adCallback != null) {
            adCallback.report(1, orderId);
        }
    }

    /**
     * The callback gets the product's price, or code 1 and "" when the store does not know it.
     */
    public static void queryPrice(String productId, String type, AdCallbackHandler callback) {
        SkuQueryBuilder query = new SkuQueryBuilder();
        query.skuType = type;
        query.skuList = new ArrayList<>(Collections.singletonList(productId));
        billingClient.c(query, (billingResult, list) -> {
            Logger.log("GooglePaySDK.queryPrice back,billingResult=" + billingResult + ",list=" + list);
            if (list != null && !list.isEmpty()) {
                callback.report(0, list.get(0).b.optString("price"));
            } else {
                callback.report(1, "");
            }
        });
    }
}
