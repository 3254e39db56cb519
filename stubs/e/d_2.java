/*
 * Stand-in for Play Billing's BillingClientStateListener: told when the connection is set up.
 */
package e;

public interface d_2 {
    void a(e_2 billingResult);
}
