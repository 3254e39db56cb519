/*
 * Stand-in for Play Core's connection to the Play Store service: runs tasks on the main looper.
 */
package i4;

import android.os.Handler;
import android.os.Looper;

import n4.m_2;

public class p_2 {
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** Runs the task, posted to the main looper; the task completes source itself. */
    public void b(Runnable task, m_2 source) {
        handler.post(task);
    }
}
