/*
 * Stand-in for Play Billing's PurchasesResponseListener: told the purchases a query found.
 */
package e;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface k_2 {
    void a(e_2 billingResult, List<Purchase> purchases);
}
