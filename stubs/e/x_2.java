/*
 * Stand-in for Play Billing's buy intent call with extra params: asks the client for a buy intent
 * for the sku, with the account id that the extra params carry.
 */
package e;

import android.os.Bundle;

import com.android.billingclient.api.d_2;

import java.util.concurrent.Callable;

public class x_2 implements Callable<Bundle> {
    private final com.android.billingclient.api.b_2 client;
    private final String sku;
    private final String skuType;
    private final Bundle extraParams;

    /** The api version and the flow params are not needed here: extraParams has what is used. */
    public x_2(com.android.billingclient.api.b_2 client, int apiVersion, String sku, String skuType,
            d_2 flowParams, Bundle extraParams) {
        this.client = client;
        this.sku = sku;
        this.skuType = skuType;
        this.extraParams = extraParams;
    }

    @Override
    public Bundle call() {
        return client.buyIntent(sku, skuType, extraParams.getString("accountId"));
    }
}
