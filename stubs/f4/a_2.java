/*
 * Stand-in for Play in-app review's ReviewException: a review request failed with an error code.
 */
package f4;

public class a_2 extends Exception {
    /** The caller's second argument carries nothing this stand-in uses. */
    public a_2(int errorCode, int unused) {
        super("Review error " + errorCode);
    }
}
