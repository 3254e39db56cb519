/*
 * Turns the Play Billing subscription query answer into a report to the AdCallbackHandler, or into
 * an acknowledgement step.
 */
package app.pay;

import androidx.annotation.NonNull;

import com.android.billingclient.api.Purchase;

import callback.AdCallbackHandler;
import common.Logger;

import java.util.List;

/**
 * Answers checkSubscribeState: code 0 when an acknowledged subscription is held, 1 when none is.
 * An unacknowledged one is acknowledged first, through SubsConsumeListener.
 */
public class SubscribeCallback implements e.k_2 {
    public final AdCallbackHandler callback;

    public SubscribeCallback(AdCallbackHandler callback) {
        this.callback = callback;
    }

    @Override
    public void a(@NonNull e.e_2 billingResult, @NonNull List<Purchase> list) {
        Logger.log("GooglePaySDK.checkSubsState back,billingResult=" + billingResult + ",list=" + list);
        // Only result code 0 with a non-empty list counts; an error code, a null list or an empty
        // list all fall through to the failure report.
        if (billingResult.a == 0 && list != null && !list.isEmpty()) {
            for (Purchase purchase : list) {
                // A purchase whose JSON lacks the acknowledged key counts as acknowledged, since
                // the default given is true.
                if (purchase.c.optBoolean("acknowledged", true)) {
                    callback.report(0, "success");
                    return;
                }
            }
            // Only the first purchase is handed on, and this method makes no report in this case.
            new SubsConsumeListener(list.get(0)).a(billingResult, list.get(0).b());
            return;
        }
        callback.report(1, "Subscription is null");
    }
}
