/*
 * Wraps a Context in a ContextThemeWrapper for the materialThemeOverlay found in the given attrs
 * or default style. Any android:theme or AppCompat theme attribute is then re-applied on top of
 * that overlay. The original context is returned when no overlay is set or the context is already
 * wrapped with that overlay.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.R;
import androidx.appcompat.view.ContextThemeWrapper;

public class ThemeOverlayHelper {

    /**
     * Index 0 is android:theme and index 1 the AppCompat theme attribute; the helper reads them by
     * those indices.
     */
    public static final int[] themeAttrs = {
            android.R.attr.theme, R.attr.theme};
    public static final int[] overlayAttrs = {
            com.monster.draw.creatures.fight.R.attr.materialThemeOverlay};

    @NonNull
    public static Context wrapWithOverlay(@NonNull Context context,
                                           @Nullable AttributeSet attrs,
                                           @AttrRes int defStyleAttr,
                                           @StyleRes int defStyleRes) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);
        int materialThemeOverlayId = typedArray.getResourceId(0, 0);
        typedArray.recycle();

        // Comparing theme resource ids stops repeated calls from stacking the same overlay
        // wrapper.
        boolean alreadyWrapped = context instanceof ContextThemeWrapper && ((ContextThemeWrapper) context).getThemeResId() == materialThemeOverlayId;
        if (materialThemeOverlayId == 0 || alreadyWrapped) {
            return context;
        } else {

            ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, materialThemeOverlayId);

            typedArray = context.obtainStyledAttributes(attrs, themeAttrs);
            int androidTheme = typedArray.getResourceId(0, 0);
            int appTheme = typedArray.getResourceId(1, 0);
            typedArray.recycle();

            // Example: android:theme X with app theme Y gives X; the app theme is used only when
            // android:theme resolves to 0.
            final int theme = androidTheme != 0 ? androidTheme : appTheme;

            if (theme != 0) {
                // Applying with force true lets the view's own theme override the overlay for the
                // attributes both define.
                contextThemeWrapper.getTheme().applyStyle(theme, true);
            }

            return contextThemeWrapper;
        }
    }

}
