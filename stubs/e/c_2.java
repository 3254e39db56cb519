/*
 * Stand-in for Play Billing's AcknowledgePurchaseResponseListener: told how an acknowledge went.
 */
package e;

public interface c_2 {
    void a(e_2 billingResult);
}
