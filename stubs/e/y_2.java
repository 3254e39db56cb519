/*
 * Stand-in for Play Billing's plain client calls: a buy intent without extra params, or the
 * acknowledgement of a purchase.
 */
package e;

import java.util.concurrent.Callable;

public class y_2 implements Callable<Object> {
    private final com.android.billingclient.api.b_2 client;
    private final String sku;
    private final String skuType;
    private final b_2 params;
    private final c_2 listener;

    /** Asks for a buy intent, with no account id. */
    public y_2(com.android.billingclient.api.b_2 client, String sku, String skuType) {
        this.client = client;
        this.sku = sku;
        this.skuType = skuType;
        this.params = null;
        this.listener = null;
    }

    /** Acknowledges the purchase with the token params.a; the answer goes to listener. */
    public y_2(com.android.billingclient.api.b_2 client, b_2 params, c_2 listener) {
        this.client = client;
        this.sku = null;
        this.skuType = null;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Object call() {
        if (params != null) {
            client.acknowledge(params.a, listener);
            return null;
        }
        return client.buyIntent(sku, skuType, null);
    }
}
