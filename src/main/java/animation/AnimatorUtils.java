package animation;

import android.animation.Animator;
import android.animation.AnimatorSet;

import java.util.List;

/**
 * Helpers for building animator sets.
 */
public class AnimatorUtils {
    /**
     * Makes the set play every animator in the list together.
     */
    public static void playTogether(AnimatorSet set, List<Animator> animators) {
        set.playTogether(animators);
    }
}
