/*
 * An image view that shows an animated ProgressDrawable and keeps it running only while the view
 * is visible and attached. Every constructor calls init, which reads two pixel sizes from
 * dimension resources, installs the drawable with a fixed ARGB color and starts it if the view is
 * already visible. After that, onAttachedToWindow, onDetachedFromWindow and setVisibility start or
 * stop the same drawable instance, and onMeasure caps AT_MOST specs with the minimum size.
 */
package com.kakao.rocket.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.kakao.rocket.R;
import com.kakao.tv.player.widget.ProgressDrawable;

public class KakaoTVProgressBar extends AppCompatImageView {
    private int maxProgressSize;
    private int minProgressSize;
    private ProgressDrawable progressDrawable;

    public KakaoTVProgressBar(Context context) {
        super(context);
        init();
    }

    public KakaoTVProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public KakaoTVProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * For an AT_MOST spec this returns the smaller of the spec size and minProgressSize; EXACTLY
     * and UNSPECIFIED sizes pass through unchanged. Example with minProgressSize 100: AT_MOST 500
     * gives 100, AT_MOST 60 gives 60, EXACTLY 500 gives 500.
     */
    private int getMeasureSpecSize(int measureSpec) {
        final int mode = MeasureSpec.getMode(measureSpec);
        final int specSize = MeasureSpec.getSize(measureSpec);
        if (mode == MeasureSpec.AT_MOST) {
            if (specSize > minProgressSize) {
                return minProgressSize;
            } else {
                return specSize;
            }
        }

        return specSize;
    }

    private void init() {
        maxProgressSize = getResources().getDimensionPixelSize(R.dimen.kakaotv_progress_max_width_height);
        minProgressSize = getResources().getDimensionPixelSize(R.dimen.kakaotv_progress_min_width_height);

        progressDrawable = new ProgressDrawable(getContext());
        progressDrawable.setProgressColor(0xB2FFFFFF);

        setImageDrawable(progressDrawable);

        // A view inflated as VISIBLE starts animating at once; otherwise the animation waits for
        // setVisibility(VISIBLE) or attachment.
        if (getVisibility() == VISIBLE) {
            progressDrawable.start();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Restarts the animation that onDetachedFromWindow stopped, but only when the view is
        // visible.
        if (progressDrawable != null && getVisibility() == VISIBLE) {
            progressDrawable.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // The animation is restarted on reattach if the view is visible, or by a change to
        // VISIBLE through setVisibility.
        if (progressDrawable != null) {
            progressDrawable.stop();
        }
    }

    @Override
    protected void onLayout(boolean change, int left, int top, int right, int bottom) {
        super.onLayout(change, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size computed by the superclass from the drawable is replaced below, so only the
        // specs and minProgressSize decide the result.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMeasureSize = getMeasureSpecSize(widthMeasureSpec);
        int heightMeasureSize = getMeasureSpecSize(heightMeasureSpec);
        setMeasuredDimension(widthMeasureSize, heightMeasureSize);
    }

    @Override
    public void setVisibility(int visibility) {
        // An unchanged visibility returns early, so repeated calls do not restart or re-stop the
        // drawable.
        if (visibility == getVisibility()) {
            return;
        }

        super.setVisibility(visibility);

        if (visibility == VISIBLE) {
            progressDrawable.start();
        } else {
            progressDrawable.stop();
        }
    }
}
