/*
 * Stand-in for Play Billing's SkuDetailsResponseListener: told the product details a query found.
 */
package e;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

public interface n_2 {
    void a(e_2 billingResult, List<SkuDetails> skuDetails);
}
