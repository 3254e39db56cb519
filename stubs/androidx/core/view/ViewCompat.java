/*
 * Stand-in for androidx.core's ViewCompat; called members only, each delegating to View.
 */
package androidx.core.view;

import android.view.View;

public class ViewCompat {
    public static int getPaddingStart(View view) {
        return view.getPaddingStart();
    }

    public static int getPaddingEnd(View view) {
        return view.getPaddingEnd();
    }

    public static void setPaddingRelative(View view, int start, int top, int end, int bottom) {
        view.setPaddingRelative(start, top, end, bottom);
    }

    public static boolean isLaidOut(View view) {
        return view.isLaidOut();
    }
}
