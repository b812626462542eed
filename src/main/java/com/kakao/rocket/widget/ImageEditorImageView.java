/*
 * ImageView locked to the MATRIX scale type, so all placement goes through the image matrix.
 * requestImageFit fits the drawable inside the view, centered, on the next pre-draw. rotate
 * animates a 90 degree turn about the view center while scaling so the turned image fits the
 * visible area, then snaps to a matrix computed in advance, and getRotateMatrix builds such a
 * matrix for a given angle without animating. Every setImageMatrix call, each animation frame
 * included, is reported to the matrix listener, and the rotate listener gets a copy of the matrix
 * when the animation ends.
 */
package com.kakao.rocket.widget;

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

public class ImageEditorImageView extends ImageView {
    private boolean animating;
    /**
     * Only stores the argument of rotate; the animation itself always turns 90 degrees.
     */
    private float degree = 0;
    private OnRotateAnimationListener rotateAnimationListener = null;
    private OnImageMatrixListener imageMatrixListener = null;

    public interface OnRotateAnimationListener {
        void onRotateAnimationSuccess(Matrix updatedMatrix);
    }

    public interface OnImageMatrixListener {
        void onImageMatrixUpdated(Matrix imageMatrix);
    }

    public ImageEditorImageView(Context context) {
        this(context, null);
    }

    public ImageEditorImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageEditorImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setScaleType(ImageView.ScaleType.MATRIX);
    }

    public float getDegree() {
        return degree;
    }

    public Matrix getRotateMatrix(float degree) {
        float viewCenterX;
        float viewCenterY;
        float scale;
        Matrix imageMatrix = getImageMatrix();
        // Mapping the drawable bounds through the current matrix gives the image's on-screen
        // rectangle; the visible rect moved to the origin gives the space available.
        RectF viewRect = new RectF(getDrawable().getBounds());
        imageMatrix.mapRect(viewRect);
        Rect canvasRect = new Rect();
        getLocalVisibleRect(canvasRect);
        canvasRect.offsetTo(0, 0);
        if (degree == 90 || degree == 270) {
            // A quarter turn swaps width and height, so the scale is the smaller of canvas width
            // over image height and canvas height over image width: canvas 1000x800 and image
            // 1000x500 give min(2.0, 0.8) = 0.8. Any other angle keeps scale 1.
            scale = Math.min(canvasRect.width() / viewRect.height(), canvasRect.height() / viewRect.width());
        } else {
            scale = 1.0f;
        }
        viewCenterX = getWidth() / 2.0f;
        viewCenterY = getHeight() / 2.0f;
        Matrix m = new Matrix(getImageMatrix());
        // Centers the image in the visible rect first, then rotates and scales about the view
        // center.
        m.postTranslate(canvasRect.centerX() - viewRect.centerX(), canvasRect.centerY() - viewRect.centerY());
        m.postRotate(degree, viewCenterX, viewCenterY);
        m.postScale(scale, scale, viewCenterX, viewCenterY);
        return m;
    }

    public boolean isAnimating() {
        return animating;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Saving and restoring around the superclass draw leaves the canvas state as it was found.
        int count = canvas.save();
        super.onDraw(canvas);
        canvas.restoreToCount(count);
    }

    public void requestImageFit() {
        if (getDrawable() == null) {
            return;
        }

        ViewTreeObserver vto = getViewTreeObserver();
        if (vto == null) {
            return;
        }

        // Waiting for pre-draw means getWidth and getHeight reflect layout; the listener removes
        // itself, so the fit runs once.
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                getViewTreeObserver().removeOnPreDrawListener(this);
                Matrix m = new Matrix();
                RectF viewRect = new RectF(0, 0, getWidth(), getHeight());
                if(getDrawable() == null) {
                    // Returning true lets the frame draw.
                    return true;
                }
                RectF drawableRect = new RectF(getDrawable().getBounds());
                float scale;
                // The side that limits is chosen by aspect ratio: a 1000x500 view and a 400x400
                // drawable give scale 500/400 = 1.25, a centered 500x500 image.
                if (viewRect.width() / viewRect.height() > drawableRect.width() / drawableRect.height()) {
                    scale = viewRect.height() / drawableRect.height();
                } else {
                    scale = viewRect.width() / drawableRect.width();
                }
                m.postTranslate(viewRect.centerX() - drawableRect.centerX(), viewRect.centerY() - drawableRect.centerY());
                m.postScale(scale, scale, viewRect.centerX(), viewRect.centerY());
                setImageMatrix(m);
                return true;
            }
        });

        // Forces a draw so the pre-draw listener fires.
        invalidate();
    }

    public void rotate(float degree) {
        this.degree = degree;
        final float toDegree = 90;
        float viewCenterX;
        float viewCenterY;
        float scale;
        Matrix imageMatrix = getImageMatrix();
        RectF viewRect = new RectF(getDrawable().getBounds());
        imageMatrix.mapRect(viewRect);
        Rect canvasRect = new Rect();
        getLocalVisibleRect(canvasRect);
        canvasRect.offsetTo(0, 0);
        // Always the quarter-turn fit scale, as in getRotateMatrix.
        scale = Math.min(canvasRect.width() / viewRect.height(), canvasRect.height() / viewRect.width());
        viewCenterX = getWidth() / 2.0f;
        viewCenterY = getHeight() / 2.0f;
        // Computed up front; end() installs it on end or cancel, replacing the result of the
        // per-frame steps.
        final Matrix finalMatrix = new Matrix(getImageMatrix());
        finalMatrix.postRotate(90, viewCenterX, viewCenterY);
        finalMatrix.postScale(scale, scale, viewCenterX, viewCenterY);

        SimpleAnimatorListener listener = new SimpleAnimatorListener() {
            float lastRotation = 0;
            float lastScale = 1;

            @Override
            public void onAnimationCancel(Animator animator) {
                end();
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                end();
                if (rotateAnimationListener != null) {
                    // Passes a copy, so later changes to the view's matrix do not alter what the
                    // receiver holds.
                    rotateAnimationListener.onRotateAnimationSuccess(new Matrix(getImageMatrix()));
                }
            }

            @Override
            public void onAnimationStart(Animator animator) {
                animating = true;
            }

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // The matrix already holds earlier frames, so each frame applies only the change
                // since the last one: a rotation difference and a scale ratio. With scale 0.8,
                // progress 0.5 gives 45 degrees and scale 0.9, and progress 1.0 then adds 45
                // degrees and a ratio of 0.8/0.9.
                float progress = (float) valueAnimator.getAnimatedValue();
                float scalePart = (scale - 1.0f) * progress;
                float currentRotation = toDegree * progress;
                float rotationDelta = currentRotation - lastRotation;
                float currentScale = 1.0f + scalePart;
                float scaleDelta = currentScale / lastScale;
                Matrix matrix = new Matrix(getImageMatrix());
                matrix.postRotate(rotationDelta, viewCenterX, viewCenterY);
                matrix.postScale(scaleDelta, scaleDelta, viewCenterX, viewCenterY);
                setImageMatrix(matrix);
                ViewCompat.postInvalidateOnAnimation(ImageEditorImageView.this);
                lastRotation = currentRotation;
                lastScale = currentScale;
            }

            private void end() {
                ImageEditorImageView.this.setImageMatrix(finalMatrix);
                ViewCompat.postInvalidateOnAnimation(ImageEditorImageView.this);
                animating = false;
            }
        };

        ValueAnimator a = ValueAnimator.ofFloat(0.0f, 1.0f);
        a.setInterpolator(new DecelerateInterpolator());
        a.addListener(listener);
        a.addUpdateListener(listener);
        a.start();
    }

    @Override
    public void setImageMatrix(Matrix matrix) {
        super.setImageMatrix(matrix);
        if(imageMatrixListener != null) {
            // The listener receives the same Matrix object that was passed in.
            imageMatrixListener.onImageMatrixUpdated(matrix);
        }
    }

    public void setImageMatrixListener(OnImageMatrixListener listener) {
        this.imageMatrixListener = listener;
    }

    public void setRotateAnimationListener(OnRotateAnimationListener listener) {
        this.rotateAnimationListener = listener;
    }
}
