/*
 * An image button that keeps a checked flag and shows it to its drawables as the platform
 * state_checked, so state-list images can draw a checked look. setChecked stores the flag and asks
 * for the drawable state to be rebuilt, and onCreateDrawableState adds state_checked to that state
 * while the flag is set.
 */
package com.kakao.rocket.ui.picker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageButton;

public class CheckableImageButton extends AppCompatImageButton implements Checkable {
    private static final int[] STATE_CHECKED = {
            android.R.attr.state_checked
    };
    private boolean checked;

    public CheckableImageButton(Context context) {
        super(context);
    }

    public CheckableImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckableImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Asks the parent for one extra slot, so mergeDrawableStates has room to add
        // state_checked.
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            View.mergeDrawableStates(state, STATE_CHECKED);
        }
        return state;
    }

    @Override
    public void setChecked(boolean checked) {
        // Skips the redraw when nothing changed. refreshDrawableState makes onCreateDrawableState
        // run again with the new flag.
        if (this.checked != checked) {
            this.checked = checked;
            invalidate();
            refreshDrawableState();
        }
    }

    @Override
    public void toggle() {
        checked = !checked;
    }
}
