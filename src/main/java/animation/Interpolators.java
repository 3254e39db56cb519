/*
 * Holds two shared interpolators: a constant-rate one, and a cubic Bezier curve with control
 * points (0.4, 0) and (1, 1).
 */
package animation;

import android.animation.TimeInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;

/**
 * Shared interpolators for caption animations.
 */
public class Interpolators {
    public static final TimeInterpolator linear = new LinearInterpolator();
    public static final TimeInterpolator fastOutLinearIn = new PathInterpolator(0.4f, 0f, 1f, 1f);
}
