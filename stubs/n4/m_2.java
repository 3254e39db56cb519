/*
 * Stand-in for Play Core's TaskCompletionSource: the task, and the call that completes it.
 */
package n4;

public class m_2 {
    public final e_2 a = new e_2();

    /** Completes the task successfully with the result. */
    public void b(Object result) {
        a.complete(true, result);
    }
}
