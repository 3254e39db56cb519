/*
 * Stand-in for Play Billing's BillingResult: a response code and a debug message.
 */
package e;

public class e_2 {
    /** The response code: 0 is OK. */
    public int a;
    /** The debug message. */
    public String b;

    public e_2() {
    }

    public e_2(int responseCode, String debugMessage) {
        a = responseCode;
        b = debugMessage;
    }

    @Override
    public String toString() {
        return "BillingResult(code=" + a + ", message=" + b + ")";
    }
}
