/*
 * Stand-in for Play Core's OnCompleteListener: told when a task completes.
 */
package n4;

public interface a_2 {
    void a(e_2 task);
}
