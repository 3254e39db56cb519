/*
 * Stand-in for Play Billing's PurchasesUpdatedListener: told how a billing flow ended.
 */
package e;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface l_2 {
    void a(e_2 billingResult, List<Purchase> purchases);
}
