/*
 * Stand-in for Play Billing's acknowledge timeout task: tells the listener the call timed out.
 */
package e;

public class p_2 implements Runnable {
    private final c_2 listener;

    public p_2(c_2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(s_2.m);
    }
}
