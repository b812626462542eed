/*
 * A matrix-driven image view that fits a drawable into a bounding rectangle (or the whole view),
 * then lets the user pinch-zoom, double-tap-zoom and pan it. Setting an image, orientation or
 * bounding rect calls requestImageFit, which on the next pre-draw builds identityMatrix (the
 * fitted state) and copies it into transformedMatrix. Touch events feed a ScaleGestureDetector and
 * a GestureDetector: onScale post-scales the matrix, onScroll post-translates it after
 * adjustOffsetByBounds clamps the move, and ValueAnimators ease the zoom back into [MIN_ZOOM,
 * MAX_ZOOM]. currentScale (1.0 = fitted) and the animating flag are shared with the animator
 * listeners, and touch handling does nothing until the first fit has created both matrices.
 */
package com.kakao.rocket.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.GestureDetectorCompat;
import androidx.core.view.ViewCompat;

import com.kakao.rocket.util.MetricsUtils;
import com.kakao.talk.widget.SimpleAnimatorListener;

import java.io.File;

/**
 * The view is its own listener for plain gestures, scale gestures and double taps; the constructor
 * registers it with both detectors.
 */
public class BoundingPinchZoomImageView extends AppCompatImageView implements GestureDetector.OnGestureListener, ScaleGestureDetector.OnScaleGestureListener, GestureDetector.OnDoubleTapListener {
    private com.kakao.rocket.widget.BoundingPinchZoomImageView.OnScaleChangeListener onScaleChangeListener;
    /**
     * MAX_UNDER_ZOOM and MAX_OVER_ZOOM hard-clamp the scale during a pinch, while MIN_ZOOM and
     * MAX_ZOOM form the resting range that onScaleEnd animates back into.
     */
    protected float MAX_UNDER_ZOOM = 0.75F;
    protected float MAX_OVER_ZOOM = 4.0F;
    protected float MIN_ZOOM = 1.0F;
    protected float MAX_ZOOM = 3.0F;

    private ScaleGestureDetector scaleGestureDetector;

    /**
     * Zoom relative to the fitted matrix, tracked by multiplying in each applied scale factor
     * rather than reading it back from the matrix, so float drift can leave it slightly off 1.0.
     */
    protected float currentScale;

    private GestureDetectorCompat gestureDetector;
    private View.OnClickListener onClickListener;
    /**
     * Region in view coordinates that the image is fitted into and kept within while panning; null
     * means the whole view is used.
     */
    protected RectF boundingRect;
    /**
     * Source rectangle that invalidateViewport maps onto boundingRect; it is stored by reference,
     * not copied.
     */
    private RectF viewportRect;
    /**
     * Both matrices stay null until the first pre-draw after requestImageFit, and onTouchEvent
     * returns false until then.
     */
    protected Matrix transformedMatrix;
    protected Matrix identityMatrix;
    /**
     * When true, zoom and pan are enabled and getBoundRegionRect returns a region instead of null.
     */
    private boolean bound;
    private boolean zoomPanEnabled;
    protected boolean doubleTabEnable = true;
    /**
     * True from an animator's start to its end; while set, onTouchEvent drops everything but
     * ACTION_UP, and once cleared elsewhere the running animator's update listener stops changing
     * the matrix.
     */
    private boolean animating;
    /**
     * Rotation in degrees; getCurrentImageWidth/Height only recognise 0, 90, 180, 270 and 360.
     */
    private int rotate = 0;
    private Paint debugPaint;
    private File rawFile;
    private int loadedWidth;
    private int loadedHeight;

    public BoundingPinchZoomImageView(Context context) {
        this(context, null);
    }

    /**
     * Copies the rectangle but, unlike setBoundingRect, does not refit, so the current matrix
     * stays until the next requestImageFit.
     */
    public void setBoundingRectWithoutFitImage(RectF boundingRect) {
        if(boundingRect == null) {
            this.boundingRect = null;
            return;
        }
        this.boundingRect = new RectF(boundingRect);
    }
    public BoundingPinchZoomImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BoundingPinchZoomImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Goes straight to the superclass because this class turns setScaleType into a no-op;
        // MATRIX is required for setImageMatrix to take effect.
        super.setScaleType(ScaleType.MATRIX);

        if(!this.isInEditMode()) {
            this.gestureDetector = new GestureDetectorCompat(this.getContext(), this);
            this.gestureDetector.setOnDoubleTapListener(this);
            this.scaleGestureDetector = new ScaleGestureDetector(this.getContext(), this);
        }

        this.zoomPanEnabled = true;
        this.animating = false;

        this.debugPaint = new Paint();
        this.debugPaint.setColor(0xffffffff);
        this.debugPaint.setTextSize(30.0F);
        this.debugPaint.setFakeBoldText(true);
    }

    /**
     * Integer-rectangle overload with the same no-refit behaviour.
     */
    public void setBoundingRectWithoutFitImage(Rect boundingRect) {
        if(boundingRect == null) {
            this.boundingRect = null;
            return;
        }
        this.boundingRect = new RectF(boundingRect);
    }

    public float getScale() {
        return currentScale;
    }

    public void setOnScaleChangeListener(BoundingPinchZoomImageView.OnScaleChangeListener onScaleChangeListener) {
        this.onScaleChangeListener = onScaleChangeListener;
    }

    /**
     * Records the file and the bitmap's pixel size; the bitmap must not be null since its
     * dimensions are read.
     */
    public void setRawFileInfo(File rawFile, Bitmap bitmap) {
        this.rawFile = rawFile;
        this.loadedWidth = bitmap.getWidth();
        this.loadedHeight = bitmap.getHeight();
        this.invalidate();
    }

    /**
     * Clamps a scroll distance in place so the image keeps covering boundingRect, or stays centred
     * on any axis where it is smaller. amount uses GestureDetector's sign (positive = content
     * moves left/up) and the caller translates by -amount. Example: bounds 0..1000, image mapped
     * to -200..1300, amount.x = -300 becomes -200, so the left edge stops at 0. Returns true if
     * either axis changed.
     */
    private boolean adjustOffsetByBounds(final PointF amount) {

        // Under-zoomed images are left unclamped and amount untouched.
        if(currentScale < MIN_ZOOM) {
            return false;
        }
        final RectF boundingRect = this.boundingRect != null ? this.boundingRect : new RectF(0, 0, this.getWidth(), this.getHeight());
        if(this.getDrawable() == null) {
            return false;
        }
        RectF transformedDrawableRect;
        // The drawable's bounds mapped through the current matrix give the image's on-screen
        // rectangle.
        transformedDrawableRect = new RectF(this.getDrawable().getBounds());
        this.transformedMatrix.mapRect(transformedDrawableRect);

        boolean correction = false;

        if(transformedDrawableRect.width() < boundingRect.width()) {
            // Narrower than the bounds: the amount is chosen to centre it. Example: bounds
            // 0..1000, image 100..700 (width 600) gives amount.x = -((0-100)+200) = -100, so
            // translating by +100 moves it to 200..800.
            amount.x = -( (boundingRect.left - transformedDrawableRect.left) + ((boundingRect.width() - transformedDrawableRect.width()) / 2) );
            correction = true;

        } else if(amount.x < (transformedDrawableRect.left - boundingRect.left)) {
            amount.x = + (transformedDrawableRect.left - boundingRect.left);
            correction = true;

        } else if(amount.x > (transformedDrawableRect.right - boundingRect.right)) {
            amount.x = transformedDrawableRect.right - boundingRect.right;
            correction = true;
        }

        // The vertical branches return at once, so the correction flag only decides the result
        // when y needed no change.
        if(transformedDrawableRect.height() < boundingRect.height()) {
            amount.y = -( (boundingRect.top - transformedDrawableRect.top) + ((boundingRect.height() - transformedDrawableRect.height()) / 2) );
            return true;
        } else if(amount.y < (transformedDrawableRect.top - boundingRect.top)) {
            amount.y = + (transformedDrawableRect.top - boundingRect.top);
            return true;

        } else if(amount.y > (transformedDrawableRect.bottom - boundingRect.bottom)) {
            amount.y = transformedDrawableRect.bottom - boundingRect.bottom;
            return true;
        }

        return correction;
    }

    /**
     * Height as displayed after rotation: intrinsic width for 90/270, intrinsic height for
     * 0/180/360, and 0 for any other angle or no drawable.
     */
    public int getCurrentImageHeight() {
        final Drawable drawable = this.getDrawable();
        if(drawable == null) {
            return 0;
        } else if(this.rotate == 0 | this.rotate == 180 | this.rotate == 360) {
            return drawable.getIntrinsicHeight();
        } else if(this.rotate == 90 | this.rotate == 270) {
            return drawable.getIntrinsicWidth();
        } else {
            return 0;
        }
    }

    /**
     * Width counterpart of getCurrentImageHeight, swapping dimensions the same way.
     */
    public int getCurrentImageWidth() {
        final Drawable drawable = this.getDrawable();
        if(drawable == null) {
            return 0;
        } else if(this.rotate == 0 | this.rotate == 180 | this.rotate == 360) {
            return drawable.getIntrinsicWidth();
        } else if(this.rotate == 90 | this.rotate == 270) {
            return drawable.getIntrinsicHeight();
        } else {
            return 0;
        }
    }

    /**
     * Toggles zoom at the tap point: below the midpoint of the resting range (2.0 for 1.0..3.0) it
     * animates to MAX_ZOOM, otherwise back to MIN_ZOOM.
     */
    public boolean onDoubleTap(MotionEvent e) {
        if(!this.zoomPanEnabled) {
            return false;
        }
        if(!this.doubleTabEnable) {
            return false;
        }

        final PointF pivot = new PointF();
        final float targetScale;
        if(this.currentScale < MIN_ZOOM + (MAX_ZOOM - MIN_ZOOM) / 2) {
            targetScale = MAX_ZOOM;
        } else {
            targetScale = MIN_ZOOM;
        }

        pivot.set(e.getX(), e.getY());

        final SimpleAnimatorListener animatorListener = new SimpleAnimatorListener() {
            // The animator emits absolute scales but the matrix needs incremental factors.
            // Example: frames 1.0, 1.5, 3.0 give factors 1.5 then 2.0, whose product reaches 3.0.
            private float lastAnimatedScale = currentScale;
            private PointF offset = new PointF();

            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
                final float newScale = (Float) animation.getAnimatedValue();
                final float scaleFactor = newScale / this.lastAnimatedScale;

                // animation ends when user has begin to touch down
                if(!animating) {
                    return;
                }

                currentScale *= scaleFactor;
                transformedMatrix.postScale(scaleFactor, scaleFactor, pivot.x, pivot.y);
                // adjust translate
                adjustTranslate();
                setImageMatrix(transformedMatrix);

                this.lastAnimatedScale = newScale;
            }

            @Override
            public void onAnimationStart(final Animator animation) {
                animating = true;
            }

            @SuppressWarnings("deprecation")
            @Override
            public void onAnimationEnd(final Animator animation) {
                // Snaps a near-1 result, then resets exactly to the fitted matrix if the scale
                // still ended below MIN_ZOOM.
                modifyApproximatedCurrentScaleForMinZoom();
                if(currentScale < MIN_ZOOM) {
                    currentScale = MIN_ZOOM;
                    transformedMatrix.set(identityMatrix);
                    setImageMatrix(transformedMatrix);
                }
                animating = false;
            }

            // Asks adjustOffsetByBounds for a zero-length move; whatever it writes is the
            // correction needed to centre the image or pull an edge back, applied negated like a
            // scroll.
            private void adjustTranslate() {
                this.offset.set(0, 0);
                applyBoundsOffset(BoundingPinchZoomImageView.this, this.offset);

                transformedMatrix.postTranslate(-this.offset.x, -this.offset.y);
            }
        };

        final ValueAnimator animator = ValueAnimator.ofFloat(this.currentScale, targetScale);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(animatorListener);
        animator.addListener(animatorListener);
        animator.start();

        return true;
    }

    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

    /**
     * When zoomed in the parent is told not to intercept, so drags pan the image; at fitted scale
     * the parent may take the gesture.
     */
    public boolean onDown(MotionEvent e) {
        if(this.currentScale > MIN_ZOOM) {
            this.getParent().requestDisallowInterceptTouchEvent(true);
        } else {
            this.getParent().requestDisallowInterceptTouchEvent(false);
        }
        // Returning true on down keeps the detector tracking the rest of the gesture.
        return true;
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Flings are consumed without any momentum pan.
     */
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return true;
    }

    public void onLongPress(MotionEvent e) {
    }

    /**
     * Applies one pinch step, clamping the factor so the scale stays within [MAX_UNDER_ZOOM,
     * MAX_OVER_ZOOM]. Example: currentScale 3.8 with factor 1.1 would give 4.18, so the factor
     * becomes 4.0/3.8 and the scale lands on 4.0. No bounds correction happens here; onScaleEnd's
     * animation or the next scroll handles that.
     */
    public boolean onScale(ScaleGestureDetector detector) {
        float scaleFactor = detector.getScaleFactor();
        final float nextScale = this.currentScale * scaleFactor;

        if(nextScale < this.MAX_UNDER_ZOOM) {
            scaleFactor = this.MAX_UNDER_ZOOM / this.currentScale;
        } else if(nextScale > this.MAX_OVER_ZOOM) {
            scaleFactor = this.MAX_OVER_ZOOM / this.currentScale;
        }

        float pivotX;
        float pivotY;
        // Below MIN_ZOOM the image shrinks about the view centre instead of the fingers; the test
        // uses the unclamped nextScale.
        if(nextScale < MIN_ZOOM) {
            pivotX = this.getWidth() / 2f;
            pivotY = this.getHeight() / 2f;
        } else {
            pivotX = detector.getFocusX();
            pivotY = detector.getFocusY();
        }

        this.currentScale *= scaleFactor;
        this.transformedMatrix.postScale(scaleFactor, scaleFactor, pivotX, pivotY);
        this.setImageMatrix(this.transformedMatrix);

        // Only pinch steps report changes; the double-tap and settle animations do not call the
        // listener.
        if(this.onScaleChangeListener != null) {
            this.onScaleChangeListener.onScaleChanged(this, this.currentScale);
        }
        return true;
    }

    /**
     * Reads MSCALE_X and MSKEW_Y. Their length equals the zoom factor for a uniform scale at any
     * rotation angle.
     */
    private static float getScale(Matrix matrix) {
        // invalidateViewport uses this to compare the zoom factor before and after rebuilding the
        // matrix.
        float[] v = new float[9];
        matrix.getValues(v);
        return (float) Math.hypot(v[Matrix.MSCALE_X], v[Matrix.MSKEW_Y]);
    }

    /**
     * Returning zoomPanEnabled lets the detector ignore the whole pinch when zooming is disabled,
     * though interception is still disallowed.
     */
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        this.getParent().requestDisallowInterceptTouchEvent(true);
        return this.zoomPanEnabled;
    }

    /**
     * Inside [MIN_ZOOM, MAX_ZOOM] nothing happens; otherwise the scale animates to the nearer
     * limit with an overshoot, e.g. 3.6 settles to 3.0 and 0.8 to 1.0.
     */
    public void onScaleEnd(final ScaleGestureDetector detector) {
        this.getParent().requestDisallowInterceptTouchEvent(false);

        modifyApproximatedCurrentScaleForMinZoom();

        if(this.MIN_ZOOM <= this.currentScale && this.currentScale <= this.MAX_ZOOM) {
            return;
        }

        final float targetScale;
        if(this.currentScale < this.MIN_ZOOM) {
            targetScale = this.MIN_ZOOM;
        } else {
            targetScale = this.MAX_ZOOM;
        }
        final com.kakao.talk.widget.SimpleAnimatorListener animatorListener = new com.kakao.talk.widget.SimpleAnimatorListener() {
            PointF pivot = new PointF();
            PointF offset = new PointF();

            private float lastAnimatedScale = currentScale;

            @Override
            public void onAnimationStart(final Animator animator) {
                animating = true;
            }

            @SuppressWarnings("deprecation")
            @Override
            public void onAnimationEnd(final Animator animator) {
                modifyApproximatedCurrentScaleForMinZoom();
                if(currentScale < MIN_ZOOM) {
                    transformedMatrix.set(identityMatrix);
                    setImageMatrix(transformedMatrix);
                    ViewCompat.postInvalidateOnAnimation(BoundingPinchZoomImageView.this);
                }

                animating = false;
            }

            @Override
            public void onAnimationUpdate(final ValueAnimator animator) {
                final float newScale = (Float) animator.getAnimatedValue();

                // animation ends when user has begin to touch
                if(!animating) {
                    return;
                }

                this.pivot.set(0, 0);
                // Below MIN_ZOOM each frame scales about the view centre; otherwise it reuses the
                // detector's last focus point, captured from the finished gesture.
                if(newScale < MIN_ZOOM) {
                    this.pivot.set(getWidth() / 2f, getHeight() / 2f);
                } else {
                    this.pivot.set(detector.getFocusX(), detector.getFocusY());
                }

                // Same incremental-factor scheme as the double-tap animation: the absolute
                // animated scale divided by the previous frame's.
                final float scaleFactor = newScale / this.lastAnimatedScale;

                currentScale *= scaleFactor;
                transformedMatrix.postScale(scaleFactor, scaleFactor, this.pivot.x, this.pivot.y);
                this.adjustTranslate();
                setImageMatrix(transformedMatrix);
                ViewCompat.postInvalidateOnAnimation(BoundingPinchZoomImageView.this);

                this.lastAnimatedScale = newScale;
            }

            private void adjustTranslate() {
                this.offset.set(0, 0);
                if(applyBoundsOffset(BoundingPinchZoomImageView.this, this.offset)) { // adjust view bounds only when translation available
                    transformedMatrix.postTranslate(-this.offset.x, -this.offset.y);
                }
            }
        };
        final ValueAnimator animator = ValueAnimator.ofFloat(this.currentScale, targetScale);
        animator.setInterpolator(new AnticipateOvershootInterpolator());
        animator.addUpdateListener(animatorListener);
        animator.addListener(animatorListener);
        animator.start();
    }

    /**
     * Pans by the negated scroll distance after clamping, refusing to pan when the zoom is below
     * MIN_ZOOM. adjustOffsetByBounds rewrites amount in place; its return value is not needed.
     */
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if(!this.zoomPanEnabled) {
            return false;
        }

        modifyApproximatedCurrentScaleForMinZoom();
        if(this.currentScale < MIN_ZOOM) {
            return false;
        }

        final PointF amount = new PointF(distanceX, distanceY);
        adjustOffsetByBounds(amount);

        this.transformedMatrix.postTranslate(-amount.x, -amount.y);
        this.setImageMatrix(this.transformedMatrix);

        return true;
    }

    public void onShowPress(MotionEvent e) {
    }

    /**
     * The single-tap listener fires only after the double-tap timeout, so a double tap never also
     * triggers a click.
     */
    public boolean onSingleTapConfirmed(MotionEvent event) {
        if(this.onClickListener != null) {
            this.onClickListener.onClick(this);
            return true;
        } else {
            return false;
        }
    }

    public boolean onSingleTapUp(MotionEvent event) {
        return false;
    }

    /**
     * Every event goes to both detectors and the superclass; the non-short-circuit ORs make sure
     * each one sees it. During an animation only ACTION_UP passes, so detectors still see gestures
     * end.
     */
    public boolean onTouchEvent(MotionEvent event) {
        if(this.transformedMatrix == null || this.identityMatrix == null) {
            return false;
        }

        boolean ret = false;
        if(!this.animating || event.getAction() == MotionEvent.ACTION_UP) {
            ret |= this.scaleGestureDetector.onTouchEvent(event);
            ret |= this.gestureDetector.onTouchEvent(event);
            ret = ret | super.onTouchEvent(event);
        }
        return ret;
    }

    /**
     * Static accessors the anonymous listeners call to reach this view's private state and
     * methods.
     */
    static int getRotate(BoundingPinchZoomImageView view) {
        return view.rotate;
    }


    static boolean isAnimating(BoundingPinchZoomImageView view) {
        return view.animating;
    }


    static RectF getViewportRect(BoundingPinchZoomImageView view) {
        return view.viewportRect;
    }


    static void setAnimating(BoundingPinchZoomImageView view, boolean value) {
        view.animating = value;
    }


    static boolean applyBoundsOffset(BoundingPinchZoomImageView view, PointF amount) {
        return view.adjustOffsetByBounds(amount);
    }


    static void invalidateViewportOf(BoundingPinchZoomImageView view) {
        view.invalidateViewport();
    }


    static void modifyScaleForMinZoomOf(BoundingPinchZoomImageView view) {
        view.modifyApproximatedCurrentScaleForMinZoom();
    }


    static float getMatrixScale(Matrix matrix) {
        return getScale(matrix);
    }

    /**
     * Shows the fitted matrix but leaves transformedMatrix and currentScale as they were, so the
     * next gesture continues from the old transform.
     */
    public void resetViewport() {
        this.setImageMatrix(this.identityMatrix);
    }

    /**
     * Binding also switches zoom and pan; unbinding shows the fitted matrix again.
     */
    public void setBound(boolean bound) {
        this.bound = bound;
        this.setZoomPanEnabled(bound);
        if(!bound) {
            this.resetViewport();
        }
    }

    /**
     * Deferred to the next pre-draw so the view has its size; the listener removes itself and runs
     * once. It rebuilds transformedMatrix to map viewportRect centred into boundingRect, rotates
     * it about the view centre, and rescales currentScale by the matrix-scale ratio, e.g. old 0.5,
     * new 1.0 turns 1.0 into 2.0.
     */
    private void invalidateViewport() {

        ViewTreeObserver v = this.getViewTreeObserver();
        if(v == null) {
            return;
        }
        v.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                BoundingPinchZoomImageView.this.getViewTreeObserver().removeOnPreDrawListener(this);

                if(transformedMatrix == null || getViewportRect(BoundingPinchZoomImageView.this) == null || boundingRect == null) {
                    return true;
                }

                final float oldScale = getMatrixScale(transformedMatrix);
                transformedMatrix.setRectToRect(getViewportRect(BoundingPinchZoomImageView.this), boundingRect, Matrix.ScaleToFit.CENTER);
                transformedMatrix.postRotate(getRotate(BoundingPinchZoomImageView.this), getWidth() / 2, getHeight() / 2);

                final float newScale = getMatrixScale(transformedMatrix);

                currentScale = currentScale * (newScale / oldScale);
                setImageMatrix(transformedMatrix);

                return true;
            }
        });
    }

    /**
     * Absorbs float drift from multiplied frame factors: a scale just under MIN_ZOOM by less than
     * 0.01 (e.g. 0.995) snaps to 1.0, while 0.98 or anything at or above MIN_ZOOM is unchanged.
     */
    private void modifyApproximatedCurrentScaleForMinZoom() {
        if(MIN_ZOOM - this.currentScale < 0.01 && MIN_ZOOM - this.currentScale > 0) {
            this.currentScale = MIN_ZOOM;
        }
    }

    /**
     * Copies the rectangle and refits the image, resetting any zoom and pan.
     */
    public void setBoundingRect(Rect boundingRect) {
        if(boundingRect == null) {
            this.boundingRect = null;
        } else {
            this.boundingRect = new RectF(boundingRect);
        }
        this.requestImageFit();
    }

    /**
     * Does nothing without a drawable; otherwise, at the next pre-draw, it recomputes the fitted
     * matrix and resets currentScale to MIN_ZOOM. invalidate forces that pre-draw pass.
     */
    private void requestImageFit() {
        if(this.getDrawable() == null) {
            return;
        }

        ViewTreeObserver v = this.getViewTreeObserver();
        if(v == null) {
            return;
        }
        v.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                BoundingPinchZoomImageView.this.getViewTreeObserver().removeOnPreDrawListener(this);

                currentScale = MIN_ZOOM;
                if(identityMatrix == null) {
                    identityMatrix = new Matrix();
                } else {
                    identityMatrix.reset();
                }

                final RectF viewRect;
                final RectF drawableRect;

                viewRect = new RectF(0, 0, BoundingPinchZoomImageView.this.getWidth(), BoundingPinchZoomImageView.this.getHeight());

                if(getDrawable() == null) {
                    return true;
                }
                drawableRect = new RectF(BoundingPinchZoomImageView.this.getDrawable().getBounds());

                // Width and height below come from the drawable bounds after
                // MetricsUtils.rotateRect rotates them by rotate about their centre.
                final RectF transformedDrawableRect = MetricsUtils.rotateRect(drawableRect, drawableRect.centerX(), drawableRect.centerY(), getRotate(BoundingPinchZoomImageView.this));

                float scale;
                RectF viewportRect;
                if(boundingRect == null) {
                    // Without a bounding rect the image is scaled to the view's width alone.
                    scale = viewRect.width() / transformedDrawableRect.width();
                    viewportRect = viewRect;
                } else {
                    // The scale makes the image cover the bounding rect. Example: bounds 1000x500
                    // (aspect 2) and image 400x400 (aspect 1): 2 < 1 is false, so scale = 1000/400
                    // = 2.5, giving 1000x1000 over the 500-high bounds.
                    if((boundingRect.width() / boundingRect.height()) < (transformedDrawableRect.width() / transformedDrawableRect.height())) {
                        scale = boundingRect.height() / transformedDrawableRect.height();
                    } else {
                        scale = boundingRect.width() / transformedDrawableRect.width();
                    }
                    viewportRect = boundingRect;
                }

                final float dx = (viewportRect.centerX() - transformedDrawableRect.centerX());
                final float dy = (viewportRect.centerY() - transformedDrawableRect.centerY());

                // Translating the centres together first lets the scale and rotation pivot on the
                // viewport centre, which then stays fixed.
                identityMatrix.postTranslate(dx, dy);
                identityMatrix.postScale(scale, scale, viewportRect.centerX(), viewportRect.centerY());
                identityMatrix.postRotate(getRotate(BoundingPinchZoomImageView.this), viewportRect.centerX(), viewportRect.centerY());

                // Copying the fitted matrix discards any previous zoom and pan.
                if(transformedMatrix == null) {
                    transformedMatrix = new Matrix(identityMatrix);
                } else {
                    transformedMatrix.set(identityMatrix);
                }
                setImageMatrix(transformedMatrix);

                // With a viewport set, invalidateViewport registers another listener from inside
                // this pre-draw, so it overrides this fit on a later frame.
                if(getViewportRect(BoundingPinchZoomImageView.this) != null) {
                    invalidateViewportOf(BoundingPinchZoomImageView.this);
                }


                return true;
            }
        });
        this.invalidate();
    }

    public RectF getBoundingRect() {
        return this.boundingRect;
    }

    /**
     * Every image setter refits, so a new drawable always starts at the fitted, unzoomed state.
     */
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        this.requestImageFit();
    }

    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        this.requestImageFit();
    }

    public void setImageResource(int resId) {
        super.setImageResource(resId);
        this.requestImageFit();
    }

    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        this.requestImageFit();
    }

    /**
     * Kept locally instead of passed to View, so clicks arrive only through onSingleTapConfirmed.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Angle in degrees; refitting applies it to both the fit size and the matrix rotation.
     */
    public void setOrientation(int angle) {
        this.rotate = angle;
        this.requestImageFit();
    }

    /**
     * No-op so callers cannot move the view off the MATRIX scale type.
     */
    public void setScaleType(ScaleType scaleType) {
    }

    /**
     * Takes effect on the next pre-draw via invalidateViewport.
     */
    public void setViewportRect(RectF viewportRect) {
        this.viewportRect = viewportRect;
        this.invalidateViewport();
    }

    public void setZoomPanEnabled(boolean enabled) {
        this.zoomPanEnabled = enabled;
    }

    public interface OnScaleChangeListener {
        void onScaleChanged(com.kakao.rocket.widget.BoundingPinchZoomImageView view, float newScale);
    }

    /**
     * Running animators keep ticking, but their update listeners stop changing the matrix and
     * touch input resumes.
     */
    public void finishAnimation() {
        this.animating = false;
    }

    /**
     * Maps boundingRect through the inverse of transformedMatrix into drawable coordinates,
     * rounded to integers: the part of the image visible in the bounds. Example: a pure 2x scale
     * turns bounds 0,0,100,100 into 0,0,50,50. It also stops any animation; returns null unless
     * bound and a bounding rect is set.
     */
    public Rect getBoundRegionRect() {
        if(this.bound && this.boundingRect != null) {
            Rect rect = new Rect();
            this.boundingRect.round(rect);
            RectF src = new RectF(rect);
            Matrix inverse = new Matrix();
            this.transformedMatrix.invert(inverse);
            inverse.mapRect(src, this.boundingRect);
            src.round(rect);

            finishAnimation();
            return rect;
        }
        return null;
    }
}
