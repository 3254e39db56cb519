/*
 * Tests HelperTextController, which switches the caption under a TextInputLayout between no
 * caption, the error view and the helper text view. Setup sets the controller's fields directly
 * and adds both views to its caption container, the error at index 0 and the helper at index 1.
 * Switches are immediate unless animation is asked for on a laid-out layout. In that case the new
 * state, visibility and cleared animator apply only when the animator ends, which the tests reach
 * by advancing the looper.
 */
package ui.textfield;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HelperTextControllerTest {
    /**
     * These three values mirror the states the controller stores in currentState.
     */
    private static final int NONE = 0;
    private static final int ERROR = 1;
    private static final int HELPER = 2;

    private TextInputLayout layout;
    private HelperTextController controller;
    private TextView errorView;
    private TextView helperView;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        layout = new TextInputLayout(context);
        EditText editText = new EditText(context);
        // In left-to-right layouts the caption container copies this start and end padding.
        editText.setPaddingRelative(7, 0, 9, 0);
        layout.addView(editText);
        controller = new HelperTextController(layout);
        errorView = new TextView(context);
        helperView = new TextView(context);
        controller.errorEnabled = true;
        controller.errorView = errorView;
        controller.helperTextEnabled = true;
        controller.helperTextView = helperView;
        controller.helperText = "Use 8 letters";
        controller.addCaptionView(errorView, 0);
        controller.addCaptionView(helperView, 1);
    }

    private void showHelperThenError(boolean animate) {
        // The first switch is not animated, so the helper is already showing before the error is
        // set.
        controller.setCaptionState(NONE, HELPER, false);
        errorView.setText("Too short");
        controller.setCaptionState(HELPER, ERROR, animate);
    }

    private void assertShown(TextView shown, TextView hidden) {
        assertEquals(View.VISIBLE, shown.getVisibility());
        assertEquals(1f, shown.getAlpha(), 0f);
        assertEquals(View.INVISIBLE, hidden.getVisibility());
    }

    @Test
    public void switchesFromHelperToErrorAtOnce() {
        showHelperThenError(false);

        assertShown(errorView, helperView);
        assertEquals(ERROR, controller.currentState);
    }

    @Test
    public void animatedSwitchesCompleteWhenTheAnimationEnds() {
        // Without measuring and laying out, the switch below would not animate.
        layout.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 300, 300);

        showHelperThenError(true);
        // One second is enough for the animation to run and its end listener to apply the final
        // state.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertShown(errorView, helperView);
        assertEquals(0f, helperView.getAlpha(), 0f); // faded out
        assertEquals(ERROR, controller.currentState);
        assertNull(controller.currentAnimator);

        // On a laid-out layout refreshCaption animates too; the error text goes when it ends.
        controller.refreshCaption();
        assertEquals("Too short", errorView.getText().toString());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertShown(helperView, errorView);
        assertEquals("", errorView.getText().toString());
    }

    @Test
    public void refreshCaptionLeavesTheErrorForTheHelperTextOrNone() {
        showHelperThenError(false);
        // With helper text set, refreshCaption leaves the error for the helper and clears the
        // error text.
        controller.refreshCaption();
        assertEquals(HELPER, controller.currentState);
        assertShown(helperView, errorView);
        assertEquals("", errorView.getText().toString());

        controller.setCaptionState(HELPER, ERROR, false);
        // With empty helper text, refreshCaption falls back to no caption instead.
        controller.helperText = "";
        controller.refreshCaption();
        assertEquals(NONE, controller.currentState);
        assertEquals(View.INVISIBLE, errorView.getVisibility());
    }

    @Test
    public void removingTheLastCaptionViewHidesTheContainer() {
        // The helper view still remains after this removal, so the container stays visible.
        controller.removeCaptionView(errorView, 0);
        assertEquals(View.VISIBLE, controller.captionContainer.getVisibility());

        controller.removeCaptionView(helperView, 1);
        assertEquals(View.GONE, controller.captionContainer.getVisibility());
    }

    @Test
    public void captionPaddingFollowsTheEditTextLeftToRight() {
        // Start and end follow the EditText's 7 and 9 from setUp, and the top of 2 comes from the
        // controller itself.
        assertPadding(7, 2, 9);
    }

    @Test
    @Config(qualifiers = "ar-ldrtl") // "ldrtl" alone gives way to the default en-US locale.
    public void captionPaddingUsesTheDimensRightToLeft() {
        // In right-to-left the container takes 12, 4 and 12 from its dimensions instead of the
        // EditText's padding.
        assertPadding(12, 4, 12);
    }

    private void assertPadding(int start, int top, int end) {
        View container = controller.captionContainer;
        assertEquals(start, container.getPaddingStart());
        assertEquals(top, container.getPaddingTop());
        assertEquals(end, container.getPaddingEnd());
    }
}
