/*
 * An ImageView whose drawable is positioned only through its image matrix. requestImageFit centres
 * the drawable and scales it to fit on the next pre-draw, once the view has a size. rotate
 * animates a quarter turn plus a fit-to-view scale: each frame applies only the change since the
 * previous frame to the current matrix, and the end or a cancel snaps to a matrix computed up
 * front. Every matrix change reaches the image-matrix listener, and the rotate listener hears only
 * of a finished animation.
 */
package com.kakao.rocket.ui.picker.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import com.kakao.talk.widget.SimpleAnimatorListener;

public class AnimatedRotationImageView extends ImageView {
    private float degree = 0;
    private OnRotateAnimationListener rotateAnimationListener = null;
    private boolean animating;
    private OnImageMatrixListener imageMatrixListener = null;

    public AnimatedRotationImageView(Context context) {
        this(context, null);
    }

    public AnimatedRotationImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimatedRotationImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // MATRIX is forced so that setImageMatrix alone decides where the drawable is drawn.
        super.setScaleType(ImageView.ScaleType.MATRIX);
    }

    public float getDegree() {
        return degree;
    }

    public boolean isAnimating() {
        return animating;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int state = canvas.save();
        super.onDraw(canvas);
        canvas.restoreToCount(state);
    }

    /**
     * Does nothing without a drawable; the fit waits for pre-draw because getWidth and getHeight
     * are only meaningful after layout.
     */
    public void requestImageFit() {
        if (getDrawable() == null)
            return;

        final ViewTreeObserver vto = getViewTreeObserver();

        if (vto != null) {
            vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    ViewTreeObserver observer = getViewTreeObserver();
                    // The listener removes itself first, so each request fits the image only once.
                    observer.removeOnPreDrawListener(this);

                    Matrix matrix = new Matrix();
                    RectF imageViewRect = new RectF(0, 0, getWidth(), getHeight());
                    RectF drawableRect;

                    if (getDrawable() == null)
                        return true;

                    drawableRect = new RectF(getDrawable().getBounds());

                    // Fits by height when the view is relatively wider than the drawable,
                    // otherwise by width: a 1000x500 view and a 400x400 drawable give 2 > 1, so
                    // scale 500/400 = 1.25, showing a 500x500 image.
                    float invertScale = imageViewRect.width() / imageViewRect.height() > drawableRect.width() / drawableRect.height() ?
                            imageViewRect.height() / drawableRect.height() : imageViewRect.width() / drawableRect.width();

                    RectF endRect = new RectF(imageViewRect);

                    // Centring comes before scaling about the view centre, so the scale leaves the
                    // image centred.
                    matrix.postTranslate(endRect.centerX() - drawableRect.centerX(), endRect.centerY() - drawableRect.centerY());
                    matrix.postScale(invertScale, invertScale, endRect.centerX(), endRect.centerY());

                    setImageMatrix(matrix);

                    return true;
                }
            });

            // Requests a draw pass so that the pre-draw listener gets a chance to run.
            invalidate();
        }
    }

    /**
     * Stores degree for getDegree, but the animation always turns by 90 degrees. A drawable must
     * be set when initBounds is null.
     */
    public void rotate(float degree, Rect initBounds) {
        SimpleAnimatorListener animatorListener;
        ValueAnimator animator;
        this.degree = degree;

        Matrix current = getImageMatrix();
        RectF original;
        if (initBounds != null) {
            original = new RectF(initBounds);
        } else {
            original = new RectF(getDrawable().getBounds());
        }

        // Maps the image bounds into view coordinates, giving the rectangle as currently
        // displayed.
        current.mapRect(original);

        Rect dest = new Rect();
        getLocalVisibleRect(dest);
        dest.offsetTo(0, 0);

        // Width and height are crossed because after a quarter turn the image's height spans the
        // view's width: a 1000x500 view and an 800x400 image give min(2.5, 0.625) = 0.625.
        final float scale = Math.min(dest.width() / original.height(), dest.height() / original.width());
        final float x = getWidth() / 2.0f;
        final float y = getHeight() / 2.0f;
        // The exact end state, built from the matrix before any frame runs; the animated frames
        // only approach it.
        final Matrix destMatrix = new Matrix(getImageMatrix());
        destMatrix.postRotate(90, x, y);
        destMatrix.postScale(scale, scale, x, y);

        animatorListener = new SimpleAnimatorListener() {
            // The totals already applied, so each frame applies only the difference: with scale
            // 0.625, going from offset 0.25 to 0.5 adds 22.5 degrees and scales by 0.8125 /
            // 0.90625.
            float lastRotation = 0.0f;
            float lastScaleRate = 1.0f;

            @Override
            public void onAnimationStart(Animator animation) {
                setAnimating(AnimatedRotationImageView.this, true);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Snapping to destMatrix drops drift built up across frames; the listener receives
                // a copy of the final matrix.
                end();
                if (AnimatedRotationImageView.getRotateAnimationListener(AnimatedRotationImageView.this) != null) {
                    AnimatedRotationImageView.getRotateAnimationListener(AnimatedRotationImageView.this).onRotateAnimationSuccess(new Matrix(getImageMatrix()));
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancel still jumps to the end state, but does not report success.
                end();
            }

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final float offset = (float) animation.getAnimatedValue();

                float rotation = 0.0f + 90 * offset;
                float targetRotation = rotation - lastRotation;

                float scaleRate = 1.0f + (scale - 1.0f) * offset;
                float scaleTo = scaleRate / lastScaleRate;

                final Matrix matrix = new Matrix(getImageMatrix());
                matrix.postRotate(targetRotation, x, y);
                matrix.postScale(scaleTo, scaleTo, x, y);

                AnimatedRotationImageView.this.setImageMatrix(matrix);
                ViewCompat.postInvalidateOnAnimation(AnimatedRotationImageView.this);

                lastRotation = rotation;
                lastScaleRate = scaleRate;
            }

            private void end() {
                AnimatedRotationImageView.this.setImageMatrix(destMatrix);
                ViewCompat.postInvalidateOnAnimation(AnimatedRotationImageView.this);
                AnimatedRotationImageView.setAnimating(AnimatedRotationImageView.this, false);
            }
        };
        // Animates from 0 to 1, easing out; no duration is set.
        animator = ValueAnimator.ofFloat(0, 1);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(animatorListener);
        animator.addUpdateListener(animatorListener);
        animator.start();
    }

    @Override
    public void setImageMatrix(Matrix matrix) {
        super.setImageMatrix(matrix);

        if (imageMatrixListener != null)
            imageMatrixListener.onImageMatrixUpdated(matrix);
    }

    public void setImageMatrixListener(OnImageMatrixListener listener) {
        imageMatrixListener = listener;
    }

    public void setRotateAnimationListener(OnRotateAnimationListener rotateAnimationListener) {
        this.rotateAnimationListener = rotateAnimationListener;
    }

    /**
     * Static helpers that the anonymous animator listener uses to reach the view's fields.
     */
    static void setAnimating(AnimatedRotationImageView view, boolean animating) {
        view.animating = animating;
    }

    static OnRotateAnimationListener getRotateAnimationListener(AnimatedRotationImageView view) {
        return view.rotateAnimationListener;
    }

    public interface OnImageMatrixListener {
        void onImageMatrixUpdated(Matrix matrix);
    }

    public interface OnRotateAnimationListener {
        void onRotateAnimationSuccess(Matrix imageViewMatrix);
    }
}
