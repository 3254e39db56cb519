/*
 * Stand-in for Play in-app review's review service: the app's package name, and a connection to
 * the Play Store when the Play Store app is installed.
 */
package k4;

import android.content.Context;
import android.content.pm.PackageManager;

import i4.f_2;
import i4.p_2;

public class h_2 {
    private static final String PLAY_STORE = "com.android.vending";

    public static final f_2 c = new f_2("ReviewService");

    /** The connection to the Play Store, or null when the Play Store app is not installed. */
    public final p_2 a;
    /** The app's package name. */
    public final String b;

    public h_2(Context context) {
        b = context.getPackageName();
        a = isInstalled(context, PLAY_STORE) ? new p_2() : null;
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException ex) {
            return false;
        }
    }
}
