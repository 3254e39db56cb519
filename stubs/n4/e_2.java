/*
 * Stand-in for Play Core's Task: a result to come; its listeners are posted to the main looper
 * once it completes.
 */
package n4;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class e_2 {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<a_2> listeners = new ArrayList<>();
    private boolean complete;
    private boolean successful;
    private Object result;

    /** Adds a completion listener: posted once the task completes, or at once if it has. */
    public void a(a_2 listener) {
        if (complete) {
            handler.post(() -> listener.a(this));
        } else {
            listeners.add(listener);
        }
    }

    /** Whether the task completed successfully. */
    public boolean c() {
        return successful;
    }

    /** The result, or null when the task failed or is not complete. */
    public Object d() {
        return result;
    }

    /** Completes the task, once, and posts its listeners. */
    void complete(boolean successful, Object result) {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        complete = true;
        this.successful = successful;
        this.result = result;
        for (a_2 listener : listeners) {
            handler.post(() -> listener.a(this));
        }
        listeners.clear();
    }
}
