/*
 * Tests ThemeOverlayHelper.wrapWithOverlay, which takes a context, an attribute set and two ints
 * (0 here) and returns either a themed wrapper or the context it was given. The overlay is named
 * by the materialThemeOverlay attribute. Its effect is checked through the primary text colour
 * that the result resolves.
 */
package app.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.monster.draw.creatures.fight.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemeOverlayHelperTest {
    private static final String DARK = "@android:style/ThemeOverlay.Material.Dark";
    private final Context app = RuntimeEnvironment.getApplication();

    // The primary text colour: 87% white in a dark theme, 87% black in a light one.
    private static int textColor(Context context) {
        return context.obtainStyledAttributes(new int[]{android.R.attr.textColorPrimary})
                .getColorStateList(0).getDefaultColor();
    }

    @Test
    public void wrapsInTheNamedOverlayWithTheThemeOnTop() {
        AttributeSet overlay = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.materialThemeOverlay, DARK).build();
        // With only the overlay given, the wrapper carries the dark overlay and text resolves to
        // the dark theme's white.
        Context dark = ThemeOverlayHelper.wrapWithOverlay(app, overlay, 0, 0);
        assertEquals(android.R.style.ThemeOverlay_Material_Dark, ((ContextThemeWrapper) dark).getThemeResId());
        assertEquals(0xdeffffff, textColor(dark));

        AttributeSet overlayAndTheme = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.materialThemeOverlay, DARK)
                .addAttribute(android.R.attr.theme, "@android:style/ThemeOverlay.Material.Light").build();
        // When a theme is also set, it sits above the overlay, so the light theme wins and text is
        // black.
        Context light = ThemeOverlayHelper.wrapWithOverlay(app, overlayAndTheme, 0, 0);
        assertEquals(0xde000000, textColor(light));
    }

    @Test
    public void returnsTheContextWithoutOverlayOrAlreadyWrappedUnchanged() {
        // With no overlay attribute, the same context comes back rather than a wrapper.
        assertSame(app, ThemeOverlayHelper.wrapWithOverlay(app, Robolectric.buildAttributeSet().build(), 0, 0));

        Context wrapped = new ContextThemeWrapper(app, android.R.style.ThemeOverlay_Material_Dark);
        AttributeSet overlay = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.materialThemeOverlay, DARK).build();
        // A context that is already a ContextThemeWrapper is returned as it is even when an
        // overlay is named, so wrappers do not stack.
        assertSame(wrapped, ThemeOverlayHelper.wrapWithOverlay(wrapped, overlay, 0, 0));
    }
}
