/*
 * Stand-in for Play Billing's AcknowledgePurchaseParams: the token of the purchase to acknowledge.
 */
package e;

public class b_2 {
    /** The purchase token. */
    public String a;
}
