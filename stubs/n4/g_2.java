/*
 * Stand-in for Play Core's Tasks: makes a task that has already failed.
 */
package n4;

public final class g_2 {
    private g_2() {
    }

    /** A failed task. No caller reads the exception, so it is not kept. */
    public static e_2 b(Exception error) {
        e_2 task = new e_2();
        task.complete(false, null);
        return task;
    }
}
