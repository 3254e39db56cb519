/*
 * Stand-in for Play Billing's ProxyBillingActivity: it ends the pending billing flow of the client
 * that launched it, paid or cancelled as that client's payState says, and finishes.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;

public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b_2 client = b_2.flowClient;
        if (client != null) {
            client.endFlow();
        }
        finish();
    }
}
