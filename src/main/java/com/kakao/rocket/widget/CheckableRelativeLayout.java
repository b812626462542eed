/*
 * A RelativeLayout that keeps its own checked flag and reports it as android's state_checked in
 * its drawable state, so a state-list background follows it. A click toggles the flag before the
 * usual click handling runs.
 */
package com.kakao.rocket.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.RelativeLayout;

public class CheckableRelativeLayout extends RelativeLayout implements Checkable {
    private static final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };

    private boolean mChecked;

    private boolean mBroadcasting;

    public CheckableRelativeLayout(Context context) {
        super(context);
    }

    public CheckableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /* (non-Javadoc)
     * @see android.view.View#drawableStateChanged()
     */
    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Only a present background is given the new state and redrawn; without one there is
        // nothing to update.
        if (getBackground() != null) {
            int[] myDrawableState = getDrawableState();

            // Set the state of the Drawable
            getBackground().setState(myDrawableState);

            invalidate();
        }
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    /**
     * Set the checked state of this view.
     *
     * @param checked The new checked state
     */
    @Override
    public void setChecked(boolean checked) {
        // Setting the current value again does nothing, so no redraw happens.
        if (mChecked != checked) {
            mChecked = checked;
            // This rebuilds the drawable state through onCreateDrawableState, and the background
            // then receives it in drawableStateChanged.
            refreshDrawableState();

            if (!mBroadcasting) {
                mBroadcasting = false;
            }
        }
    }

    /* (non-Javadoc)
     * @see android.view.View#onCreateDrawableState(int)
     */
    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Asking for one extra slot leaves room for mergeDrawableStates to append state_checked.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);

        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }

        return drawableState;
    }

    /**
     * Toggle the checked state of this view.
     */
    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    /* (non-Javadoc)
     * @see android.view.View#performClick()
     */
    @Override
    public boolean performClick() {
        // Toggling first means click listeners run by super.performClick already see the new
        // checked value.
        toggle();
        return super.performClick();
    }
}
