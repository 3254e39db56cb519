/*
 * Stand-in for Play Billing's ConsumeResponseListener: told how a consume went, with the token.
 */
package e;

public interface g_2 {
    void a(e_2 billingResult, String purchaseToken);
}
