/*
 * Stand-in for Material's TextInputLayout; called members only: a vertical LinearLayout that
 * remembers the EditText added to it, and the three refresh calls HelperTextController makes.
 */
package com.google.android.material.textfield;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

public class TextInputLayout extends LinearLayout {
    private EditText editText;

    public TextInputLayout(Context context) {
        this(context, null);
    }

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child instanceof EditText) {
            editText = (EditText) child;
        }
        super.addView(child, index, params);
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * Refreshes the edit text's background and drawable state.
     */
    public void w() {
        if (editText != null) {
            editText.refreshDrawableState();
        }
    }

    /**
     * Refreshes the label state.
     */
    public void y(boolean animate, boolean force) {
        invalidate();
    }

    /**
     * Refreshes the box state.
     */
    public void F() {
        requestLayout();
    }
}
