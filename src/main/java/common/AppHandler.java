package common;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs the SDK's posted work on the main thread.
 */
public class AppHandler {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        handler.post(runnable);
    }
}
