/*
 * Stand-in for Play Core's logger: logs with android.util.Log under its tag.
 */
package i4;

import android.util.Log;

import java.util.Locale;

public class f_2 {
    private final String tag;

    public f_2(String tag) {
        this.tag = tag;
    }

    public void d(String format, Object... args) {
        Log.d(tag, String.format(Locale.US, format, args));
    }

    public void b(String msg) {
        Log.w(tag, msg);
    }
}
