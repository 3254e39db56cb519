/*
 * Stand-in for Play Billing's ConsumeParams: the token of the purchase to consume.
 */
package e;

public class f_2 {
    /** The purchase token. */
    public String a;
}
