package common;

import android.annotation.SuppressLint;
import android.content.Context;

/**
 * The application context, set first when the app starts.
 */
public class AppContext {
    @SuppressLint("StaticFieldLeak")
    public static Context context;
}
