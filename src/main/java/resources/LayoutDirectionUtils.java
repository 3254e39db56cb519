package resources;

import android.content.Context;
import android.view.View;

/**
 * Reads the layout direction from a context's configuration.
 */
public class LayoutDirectionUtils {
    public static boolean isRtl(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
