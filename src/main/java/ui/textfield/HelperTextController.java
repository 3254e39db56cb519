/*
 * Manages the error and helper-text captions shown under a TextInputLayout. addCaptionView puts
 * caption views into a lazily built row whose weighted frame stacks the views for indexes 0 and 1,
 * and removeCaptionView undoes this and hides the row once it is empty. Which caption shows is a
 * three-state machine (none, error, helper): refreshCaption picks targetState, and setCaptionState
 * moves currentState to it either at once or through a fade-and-slide AnimatorSet built by
 * addCaptionAnimators. currentState only changes when a transition finishes, so refreshCaption
 * cancels any running animator before reading it.
 */
package ui.textfield;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import animation.AnimatorUtils;
import animation.Interpolators;

import com.google.android.material.textfield.TextInputLayout;
import com.monster.draw.creatures.fight.R;

import resources.LayoutDirectionUtils;

import java.util.ArrayList;
import java.util.List;

public final class HelperTextController {
    public final Context context;
    @NonNull
    public final TextInputLayout inputLayout;

    // 默认状态
    private static final int CAPTION_STATE_NONE = 0;
    // 错误状态
    private static final int CAPTION_STATE_ERROR = 1;
    // 帮助状态
    private static final int CAPTION_STATE_HELPER_TEXT = 2;

    /**
     * Set in setCaptionState and cleared when that set ends, so it is non-null only while a
     * caption transition runs.
     */
    @Nullable
    public Animator currentAnimator;

    // 用于包裹所有 caption 视图的 LinearLayout
    public LinearLayout captionContainer;

    /**
     * Weighted to take the row's leftover width; views at index 0 and 1 overlap inside it, while
     * other indexes sit beside it in captionContainer.
     */
    public FrameLayout captionFrame;
    /**
     * Views added minus views removed; reaching zero in removeCaptionView hides captionContainer.
     */
    public int captionViewCount;

    //当前的 caption 状态（如错误 or helper text）
    public int currentState;
    /**
     * May differ from currentState while an animation runs; shouldAnimateCaption counts that
     * difference as a reason to animate.
     */
    public int targetState;

    // 是否启用了错误提示
    public boolean errorEnabled;

    // 用于显示错误状态的 TextView
    @Nullable
    public TextView errorView;

    @Nullable
    public CharSequence errorText;

    // 错误文本，为空时不显示错误
    @Nullable
    public CharSequence pendingErrorText;

    public int errorTextAppearance;

    @Nullable
    public ColorStateList errorTextColor;

    // 是否启用了 helper text
    public boolean helperTextEnabled;

    // 用来显示 helper text 的 TextView
    @Nullable
    public TextView helperTextView;

    // helper text
    public CharSequence helperText;

    public int helperTextAppearance;

    @Nullable
    public ColorStateList helperTextColor;

    /**
     * Pixel distance an incoming caption slides down from, ending at translation 0.
     */
    public final float translationDistance;

    public Typeface captionTypeface;

    public HelperTextController(@NonNull TextInputLayout inputLayout) {
        context = inputLayout.getContext();
        this.inputLayout = inputLayout;
        translationDistance = context.getResources().getDimensionPixelSize(R.dimen.design_textinput_caption_translate_y);
    }

    public void addCaptionView(TextView captionView, int index) {
        // Both layouts are built together on the first call, so this runs once per controller;
        // padding is aligned now only if the edit text already exists.
        if (captionContainer == null && captionFrame == null) {
            captionContainer = new LinearLayout(context);
            captionContainer.setOrientation(LinearLayout.HORIZONTAL);
            // LinearLayout 占满整个 TextInputLayout 的宽度
            inputLayout.addView(captionContainer, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // 创建占据剩余宽度的 FrameLayout
            captionFrame = new FrameLayout(context);
            LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            captionContainer.addView(captionFrame, frameParams);

            if (inputLayout.getEditText() != null) {
                updateCaptionPadding();
            }
        }

        // 索引 0 和 1 的视图放入 FrameLayout，其余直接加入 LinearLayout
        if (index != 0 && index != 1) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            captionContainer.addView(captionView, params);
        } else {
            // The frame is made visible before stacking; other indexes get wrap-content params and
            // are appended after the frame.
            captionFrame.setVisibility(View.VISIBLE);
            captionFrame.addView(captionView);
        }

        captionContainer.setVisibility(View.VISIBLE);
        // Counted for every index, and removeCaptionView decrements for every index, so adds and
        // removes must match for the row to hide at zero.
        captionViewCount++;
    }

    //把 caption 的内边距与输入框内容对齐
    public void updateCaptionPadding() {
        // In left-to-right layouts the row copies the edit text's start and end padding and uses
        // the default top padding; in right-to-left layouts all three come from the font-scale
        // dimensions. Bottom padding is always 0.
        if (captionContainer != null && inputLayout.getEditText() != null) {
            EditText editText = inputLayout.getEditText();
            boolean isRtl = LayoutDirectionUtils.isRtl(context);
            int paddingStart = resolvePaddingOrDimension(isRtl, R.dimen.material_helper_text_font_1_3_padding_horizontal, ViewCompat.getPaddingStart(editText));
            int paddingTop = resolvePaddingOrDimension(
                    isRtl,
                    R.dimen.material_helper_text_font_1_3_padding_top,
                    context.getResources().getDimensionPixelSize(R.dimen.material_helper_text_default_padding_top));
            int paddingEnd = resolvePaddingOrDimension(isRtl, R.dimen.material_helper_text_font_1_3_padding_horizontal, ViewCompat.getPaddingEnd(editText));

            ViewCompat.setPaddingRelative(captionContainer, paddingStart, paddingTop, paddingEnd, 0);
        }
    }

    public void cancelAnimator() {
        if (currentAnimator != null) {
            // Cancelling a started AnimatorSet also fires onAnimationEnd, so the listener in
            // setCaptionState still commits the interrupted target as currentState and resets that
            // caption.
            currentAnimator.cancel();
        }
    }

    /**
     * setCaptionState passes fromState as the fifth argument and toState as the sixth. Example,
     * error (1) to helper (2): the helper view matches the sixth, so it fades to alpha 1 over 167
     * ms and slides from -translationDistance to 0 over 217 ms; the error view matches the fifth,
     * so it only fades to 0. A null or disabled view, or one in neither state, gets no animator.
     */
    public final void addCaptionAnimators(@NonNull List<Animator> animators, boolean captionEnabled, @Nullable TextView captionTextView, int captionState, int showCaptionState, int hideCaptionState) {
        if (captionTextView != null && captionEnabled) {
            // 这个 TextView 属于起始状态或目标状态时才需要动画
            if (captionState == hideCaptionState || captionState == showCaptionState) {
                // 属于目标状态时淡入，否则淡出
                boolean show = hideCaptionState == captionState;
                float endAlpha = show ? 1.0F : 0.0F;
                ObjectAnimator animator = ObjectAnimator.ofFloat(captionTextView, View.ALPHA, endAlpha);
                animator.setDuration(167L);
                animator.setInterpolator(Interpolators.linear);
                animators.add(animator);
                if (hideCaptionState == captionState) {
                    ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(captionTextView, View.TRANSLATION_Y, -translationDistance, 0.0F);
                    translationAnimator.setDuration(217L);
                    translationAnimator.setInterpolator(Interpolators.fastOutLinearIn);
                    animators.add(translationAnimator);
                }
            }
        }
    }

    // 目标状态为错误状态，且有错误信息，那么就应该显示错误
    public boolean shouldShowError() {
        // An error target with a null errorView or empty pendingErrorText gives false.
        return targetState == CAPTION_STATE_ERROR && errorView != null && !TextUtils.isEmpty(pendingErrorText);
    }

    @Nullable
    public final TextView getCaptionView(int captionState) {
        switch (captionState) {
            case CAPTION_STATE_ERROR:
                return errorView;
            case CAPTION_STATE_HELPER_TEXT:
                return helperTextView;
            default:
                return null;
        }
    }

    @ColorInt
    public int getCaptionTextColor() {
        return errorView != null ? errorView.getCurrentTextColor() : Color.WHITE;
    }

    /**
     * Example: with isRtl false the given padding comes back unchanged; with isRtl true the
     * dimension is read in pixels and the given padding ignored.
     */
    public final int resolvePaddingOrDimension(boolean isRtl, @DimenRes int dimenResId, int originalPadding) {
        return isRtl ? context.getResources().getDimensionPixelSize(dimenResId) : originalPadding;
    }

    public void refreshCaption() {
        // Only the error state picks a new target, helper if enabled with text else none; from
        // other states targetState keeps its value, and if it equals currentState nothing happens.
        pendingErrorText = null;
        cancelAnimator();
        if (currentState == CAPTION_STATE_ERROR) {
            if (helperTextEnabled && !TextUtils.isEmpty(helperText)) {
                targetState = CAPTION_STATE_HELPER_TEXT;
            } else {
                targetState = CAPTION_STATE_NONE;
            }
        }

        setCaptionState(currentState, targetState, shouldAnimateCaption(errorView, null));
    }

    public void removeCaptionView(TextView captionView, int index) {
        // Removal before any add is a no-op and leaves the counter untouched.
        if (captionContainer == null) {
            return;
        }

        // The index must be the one used when adding, since it selects which parent the view is
        // removed from.
        if ((index == 0 || index == 1) && captionFrame != null) {
            captionFrame.removeView(captionView);
        } else {
            captionContainer.removeView(captionView);
        }

        --captionViewCount;

        if (captionViewCount == 0) {
            captionContainer.setVisibility(View.GONE);
        }
    }

    public final boolean shouldAnimateCaption(@Nullable TextView captionTextView, @Nullable CharSequence text) {
        // Needs the layout laid out and enabled, plus one reason: a pending state change, no
        // caption view, or caption text differing from text.
        return ViewCompat.isLaidOut(inputLayout) && inputLayout.isEnabled() && (targetState != currentState || captionTextView == null || !TextUtils.equals(captionTextView.getText(), text));
    }


    public final void setCaptionState(int fromState, int toState, boolean animate) {
        // Equal states return before any view or layout work, including the three inputLayout
        // calls at the end.
        if (fromState == toState) {
            return;
        }

        if (animate) {
            AnimatorSet set = new AnimatorSet();
            currentAnimator = set;
            ArrayList<Animator> animators = new ArrayList<>();
            addCaptionAnimators(animators, helperTextEnabled, helperTextView, CAPTION_STATE_HELPER_TEXT, fromState, toState);
            addCaptionAnimators(animators, errorEnabled, errorView, CAPTION_STATE_ERROR, fromState, toState);
            AnimatorUtils.playTogether(set, animators);
            // Resolved now and captured by the listener, so the end callback hides and resets
            // these exact views.
            final TextView fromCaptionView = getCaptionView(fromState);
            final TextView toCaptionView = getCaptionView(toState);
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Until this runs, currentState still reports fromState.
                    currentState = toState;
                    currentAnimator = null;
                    if (fromCaptionView != null) {
                        // INVISIBLE keeps the caption's space in the layout; leaving the error
                        // state also empties its text.
                        fromCaptionView.setVisibility(View.INVISIBLE);
                        if (fromState == CAPTION_STATE_ERROR && errorView != null) {
                            errorView.setText(null);
                        }

                    }
                    if (toCaptionView != null) {
                        // Leaves the new caption fully shown even when the animation was cancelled
                        // partway.
                        toCaptionView.setTranslationY(0.0F);
                        toCaptionView.setAlpha(1.0F);
                    }
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    if (toCaptionView != null) {
                        // Made visible at start so the fade-in can be seen, since an earlier
                        // transition may have left it INVISIBLE.
                        toCaptionView.setVisibility(View.VISIBLE);
                    }
                }
            });
            set.start();
        } else {
            if (fromState != toState) {
                // Without animation the target is shown at full alpha, the old view hidden and, if
                // it was the error view, emptied, and currentState updated immediately.
                if (toState != CAPTION_STATE_NONE) {
                    TextView captionViewToShow = getCaptionView(toState);
                    if (captionViewToShow != null) {
                        captionViewToShow.setVisibility(View.VISIBLE);
                        captionViewToShow.setAlpha(1.0F);
                    }
                }

                if (fromState != CAPTION_STATE_NONE) {
                    TextView captionViewToHide = getCaptionView(fromState);
                    if (captionViewToHide != null) {
                        captionViewToHide.setVisibility(View.INVISIBLE);
                        if (fromState == CAPTION_STATE_ERROR) captionViewToHide.setText(null);
                    }
                }

                currentState = toState;
            }
        }

        // Reached after either branch whenever the state actually changed; the animate flag is
        // passed on to the second call.
        inputLayout.w();
        inputLayout.y(animate, false);
        inputLayout.F();

    }
}
