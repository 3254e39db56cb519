/*
 * Turns the subscription step's result into a report: code 0 reports 0 with "success" and any
 * other code reports 1 with "fail", each only when GooglePayManager.adCallback is set.
 */
package app.pay;

import androidx.annotation.NonNull;

import common.Logger;

public class SubsPayListener implements e.c_2 {


    @Override
    public void a(@NonNull e.e_2 billingResult) {
        Logger.log("GooglePaySDK.Subs pay back," + billingResult);
        if (billingResult.a == 0) {
            Logger.log("GooglePaySDK.Subs pay success");
            if (GooglePayManager.adCallback != null) {
                GooglePayManager.adCallback.report(0, "success");
            }
        } else {
            Logger.log("GooglePaySDK.Subs pay fail");
            if (GooglePayManager.adCallback != null) {
                GooglePayManager.adCallback.report(1, "fail");
            }
        }
    }
}
