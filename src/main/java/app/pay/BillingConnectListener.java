/*
 * Handles the result of connecting to the billing service. Code 0 sets
 * GooglePayManager.connectionEnd and logs iapInAppConnect with no params; any other code logs the
 * same event with the code as failedCode.
 */
package app.pay;

import android.os.Bundle;

import common.Analytics;
import common.Logger;

public class BillingConnectListener implements e.d_2 {


    @Override
    public void a(e.e_2 billingResult) {
        Logger.log("GooglePaySDK.connection google,billingResult=" + billingResult);
        if (billingResult.a == 0) {
            GooglePayManager.connectionEnd = true;
            Analytics.logEvent("iapInAppConnect", Bundle.EMPTY);
        } else {
            Bundle params = new Bundle();
            params.putString("failedCode", "" + billingResult.a);
            Analytics.logEvent("iapInAppConnect", params);
        }
    }
}
