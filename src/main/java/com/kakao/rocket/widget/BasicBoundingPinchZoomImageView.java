/*
 * An ImageView that shows its drawable through a matrix and lets the user pinch-zoom, pan and
 * double-tap-zoom it while keeping the image within the view. Each new image or orientation change
 * schedules a one-shot pre-draw fit that builds identityMatrix (centred, scaled to fit, rotated)
 * and copies it into transformedMatrix. Gesture callbacks then post-multiply scale and translate
 * steps onto transformedMatrix and track the running zoom in currentScale, relative to that fit.
 * Touches are ignored until the first fit has run and while an animation plays, and pinches that
 * end outside 1x to 3x animate back into that range.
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
import android.widget.ImageView;

import androidx.core.view.GestureDetectorCompat;
import androidx.core.view.ViewCompat;

import com.kakao.rocket.util.CrashReporter;
import com.kakao.rocket.util.MetricsUtils;
import com.kakao.talk.widget.SimpleAnimatorListener;

/**
 * Acts as its own gesture, scale and double-tap listener, so both detectors created in the
 * constructor call back into this instance.
 */
public class BasicBoundingPinchZoomImageView extends ImageView implements GestureDetector.OnGestureListener, ScaleGestureDetector.OnScaleGestureListener, GestureDetector.OnDoubleTapListener {
    /**
     * Matrix currently applied to the image; null until the first fit runs, and onTouchEvent
     * ignores touches while it is null.
     */
    protected Matrix transformedMatrix;
    /**
     * Fitted, centred and rotated base matrix that corresponds to currentScale 1; zoom animations
     * that finish below 1 reset transformedMatrix to it.
     */
    protected Matrix identityMatrix;
    private GestureDetectorCompat gestureDetector;
    private ScaleGestureDetector scaleGestureDetector;

    /**
     * Held here instead of being passed to the superclass, so a click fires only from
     * onSingleTapConfirmed, after the detector has ruled out a double tap.
     */
    private View.OnClickListener onClickListener;

    /**
     * True while a zoom animation runs; onTouchEvent drops every touch then, so gestures cannot
     * stack matrix changes onto the animation.
     */
    private boolean                  animating;
    /**
     * Zoom relative to the fitted image, where 1 means fitted; it is kept in step by multiplying
     * it by the same factor given to each postScale, not by reading it back from the matrix.
     */
    private float                    currentScale;
    private boolean                  zoomPanEnabled;
    private Paint debugPaint;
    /**
     * Set by the fit: true when the view width limited the fit scale, which decides which axis
     * adjustOffsetByBounds treats as the main one.
     */
    private boolean isLandscapeImage;
    /**
     * Rotation in degrees, applied about the view centre when the image is fitted.
     */
    private int rotate;
    /**
     * Pinches may range between MAX_UNDER_ZOOM and MAX_OVER_ZOOM, and onScaleEnd then animates
     * back into the MIN_ZOOM to MAX_ZOOM range.
     */
    private static final float MIN_ZOOM             = 1f;
    private static final float MAX_ZOOM             = 3f;
    private static final float MAX_OVER_ZOOM        = 4f;
    private static final float MAX_UNDER_ZOOM        = 3f / 4f;
    /**
     * Tolerance, so float drift just below 1 still counts as fitted zoom.
     */
    private static final float SCALE_ERROR         = 0.000001f;

    public BasicBoundingPinchZoomImageView(Context context) {
        this(context, null);
    }

    public BasicBoundingPinchZoomImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BasicBoundingPinchZoomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Called on super because the override below ignores scale-type changes; MATRIX is what
        // makes setImageMatrix take effect.
        super.setScaleType(ImageView.ScaleType.MATRIX);
        // Detectors are not created in the layout editor preview.
        if(!isInEditMode()) {
            gestureDetector = new GestureDetectorCompat(getContext(), this);
            gestureDetector.setOnDoubleTapListener(this);
            scaleGestureDetector = new ScaleGestureDetector(getContext(), this);
        }
        zoomPanEnabled = true;
        animating = false;

        debugPaint = new Paint();
        debugPaint.setColor(0xffcccccc);
        debugPaint.setTextSize(MetricsUtils.dipToPixel(13f));
        debugPaint.setFakeBoldText(true);
    }

    // Clamps the pending translation so the image stays within the view; returns whether it was changed.
    private boolean adjustOffsetByBounds(PointF offset) {
        // Below fitted zoom, no clamping is done and the offset is left as given.
        if(currentScale + SCALE_ERROR < MIN_ZOOM) {
            return false;
        }

        if(getDrawable() == null) {
            return false;
        }

        RectF viewport = new RectF(0, 0, getWidth(), getHeight());
        RectF drawable = new RectF(getDrawable().getBounds());

        boolean adjusted = false;

        // Maps the drawable bounds through the current matrix to get the image's rectangle on
        // screen.
        transformedMatrix.mapRect(drawable);

        // The offset is a pending move, applied as postTranslate(-x, -y). If the image is narrower
        // than the view it is replaced so the image is centred: left 100, right 500 in a 1000-wide
        // view gives 100 - 0 - 600/2 = -200, a +200 shift to 300..700. Otherwise it is limited so
        // no edge comes inside the view: left -300 with offset.x -500 becomes -300, leaving left
        // at 0.
        if(isLandscapeImage) {
            if (drawable.width() < viewport.width()) {
                offset.x = drawable.left - viewport.left - (viewport.width() - drawable.width())/2;
                adjusted = true;
            } else if (offset.x < drawable.left - viewport.left) {
                offset.x = drawable.left - viewport.left;
                adjusted = true;
            } else if (offset.x > drawable.right - viewport.right) {
                offset.x = drawable.right - viewport.right;
                adjusted = true;
            }

            // The cross axis allows one pixel of slack, so an image that fills that axis up to
            // rounding is clamped rather than re-centred.
            if (drawable.height() < viewport.height() - 1) {
                offset.y = drawable.top + viewport.top - (viewport.height() - drawable.height())/2;
                adjusted = true;
            } else if (offset.y < drawable.top - viewport.top) {
                offset.y = drawable.top - viewport.top;
                adjusted = true;
            } else if (offset.y > drawable.bottom - viewport.bottom) {
                offset.y = drawable.bottom - viewport.bottom;
                adjusted = true;
            }
        } else {
            if (drawable.height() < viewport.height()) {
                offset.y = drawable.top - viewport.top - (viewport.height() - drawable.height())/2;
                adjusted = true;
            } else if (offset.y < drawable.top - viewport.top) {
                offset.y = drawable.top - viewport.top;
                adjusted = true;
            } else if (offset.y > drawable.bottom - viewport.bottom) {
                offset.y = drawable.bottom - viewport.bottom;
                adjusted = true;
            }

            if (drawable.width() < viewport.width() - 1) {
                offset.x = drawable.left + viewport.left - (viewport.width() - drawable.width())/2;
                adjusted = true;
            } else if (offset.x < drawable.left - viewport.left) {
                offset.x = drawable.left - viewport.left;
                adjusted = true;
            } else if (offset.x > drawable.right - viewport.right) {
                offset.x = drawable.right - viewport.right;
                adjusted = true;
            }
        }


        return adjusted;
    }

    private static float getScale(final Matrix matrix) {
        final float[] m = new float[9];
        matrix.getValues(m);
        return m[Matrix.MSCALE_X];
    }

    private void invalidateViewport() {
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                getViewTreeObserver().removeOnPreDrawListener(this);

                if(transformedMatrix == null) {
                    return true;
                }

                float beforeScale = getScale(transformedMatrix);

                transformedMatrix.postRotate(rotate, getWidth() / 2, getHeight() / 2);

                currentScale = currentScale * (getScale(transformedMatrix) / beforeScale);
                setImageMatrix(transformedMatrix);

                return true;
            }
        });
    }

    /**
     * Fitting waits for the next pre-draw pass, when getWidth and getHeight reflect the layout;
     * the listener removes itself, so each request fits only once.
     */
    private void requestImageFit() {
        if(getDrawable() == null) {
            return;
        }


        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                getViewTreeObserver().removeOnPreDrawListener(this);

                // Zoom returns to fitted, because transformedMatrix is overwritten with the new
                // fit below.
                currentScale = 1;
                if(identityMatrix == null) {
                    identityMatrix = new Matrix();
                } else {
                    identityMatrix.reset();
                }

                float scale;

                RectF viewport = new RectF(0, 0, getWidth(), getHeight());

                // Checked again because the drawable may have been cleared between the request and
                // the pre-draw.
                if(getDrawable() == null) {
                    return true;
                }

                RectF drawable = new RectF(getDrawable().getBounds());

                // Wide or square images fit the view width; tall images fit the height unless that
                // makes them wider than the view, in which case they fit the width. For example, a
                // 400x800 drawable in a 1000x1000 view gets height scale 1.25, giving width 500
                // within 1000, so isLandscapeImage is false.
                if(drawable.width() >= drawable.height()) {
                    scale = viewport.width() / drawable.width();
                    isLandscapeImage = true;
                } else {
                    scale = viewport.height() / drawable.height();
                    if(drawable.width() * scale > viewport.width()) {
                        scale = viewport.width() / drawable.width();
                        isLandscapeImage = true;
                    } else {
                        isLandscapeImage = false;
                    }
                }

                // Translating first puts the drawable centre on the view centre; the scale and the
                // rotation then pivot on that same centre, so the image stays centred.
                float dx = viewport.centerX() - drawable.centerX();
                float dy = viewport.centerY() - drawable.centerY();

                identityMatrix.postTranslate(dx, dy);
                identityMatrix.postScale(scale, scale, viewport.centerX(), viewport.centerY());
                identityMatrix.postRotate(rotate, viewport.centerX(), viewport.centerY());

                if(transformedMatrix == null) {
                    transformedMatrix = new Matrix(identityMatrix);
                } else {
                    transformedMatrix.set(identityMatrix);
                }

                setImageMatrix(transformedMatrix);

                return true;
            }
        });

        // Forces a draw pass, so the pending pre-draw listener fires even when nothing else
        // changed.
        invalidate();
    }


    @Override
    public boolean onDoubleTap(MotionEvent event) {
        if(!zoomPanEnabled) {
            return false;
        }

        final PointF pivot = new PointF();
        float targetScale;
        // Toggles the zoom: below 2x it zooms in to 3x about the tap point, otherwise it zooms
        // back to 1x.
        if(currentScale < 2) {
            targetScale = 3;
        } else {
            targetScale = 1;
        }

        pivot.set(event.getX(), event.getY());

        SimpleAnimatorListener listener = new SimpleAnimatorListener() {
            PointF offset = new PointF();
            // The animator reports absolute scales, so each frame applies only the ratio to the
            // previous frame. For example, going from 1 to 3 with frames at 1.5 and then 2.1
            // applies 1.5 and then 1.4, whose product is the absolute 2.1.
            private float lastAnimatedScale = currentScale;

            // Starts from a zero offset each frame, so the clamp alone pulls the image back to the
            // view edges or to centre after each scale step.
            private void adjustTranslate() {
                offset.set(0, 0);
                adjustOffsetByBounds(offset);

                transformedMatrix.postTranslate(-offset.x, -offset.y);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
            }

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedScale = (float) animation.getAnimatedValue();

                float scale = animatedScale / lastAnimatedScale;

                currentScale = currentScale * scale;
                transformedMatrix.postScale(scale, scale, pivot.x, pivot.y);
                adjustTranslate();

                setImageMatrix(transformedMatrix);
                lastAnimatedScale = animatedScale;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The product of per-frame ratios can end slightly under 1; snapping to
                // identityMatrix restores the exact fit.
                if(currentScale < MIN_ZOOM) {
                    currentScale = MIN_ZOOM;
                    transformedMatrix.set(identityMatrix);

                    setImageMatrix(transformedMatrix);
                }
                animating = false;
            }
        };

        ValueAnimator a = ValueAnimator.ofFloat(currentScale, targetScale);
        a.setInterpolator(new AccelerateDecelerateInterpolator());
        a.addUpdateListener(listener);
        a.addListener(listener);
        a.start();

        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // When zoomed in, the parent is asked not to intercept, so drags pan the image; at fitted
        // zoom the parent may take them.
        if(currentScale > 1) {
            getParent().requestDisallowInterceptTouchEvent(true);
        } else {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scaleFactor = detector.getScaleFactor();
        float newScale = currentScale * scaleFactor;

        // Limits the factor so the running zoom stays within MAX_UNDER_ZOOM and MAX_OVER_ZOOM. For
        // example, at 3.5 a factor of 1.2 would give 4.2, so the factor becomes 4 / 3.5, about
        // 1.143.
        if((newScale < MAX_UNDER_ZOOM)) {
            scaleFactor = MAX_UNDER_ZOOM/currentScale;
        } else if(newScale > MAX_OVER_ZOOM) {
            scaleFactor = MAX_OVER_ZOOM/currentScale;
        }

        float pivotX;
        float pivotY;

        // Below 1x the shrink pivots on the view centre so the undersized image stays centred; the
        // choice uses the unclamped newScale.
        if(newScale < 1) {
            pivotX = getWidth()/2f;
            pivotY = getHeight()/2f;
        } else {
            pivotX = detector.getFocusX();
            pivotY = detector.getFocusY();
        }

        // No bounds clamp runs during a pinch; panning limits apply only in onScroll and in the
        // animations.
        currentScale *= scaleFactor;

        transformedMatrix.postScale(scaleFactor, scaleFactor, pivotX, pivotY);
        setImageMatrix(transformedMatrix);

        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning zoomPanEnabled lets the detector drop the gesture when zooming is disabled.
        getParent().requestDisallowInterceptTouchEvent(true);
        return zoomPanEnabled;
    }

    @Override
    public void onScaleEnd(final ScaleGestureDetector detector) {
        getParent().requestDisallowInterceptTouchEvent(false);

        // Inside the resting range, the pinch result is kept without animation.
        if(MIN_ZOOM <= currentScale && currentScale <= MAX_ZOOM) {
            return;
        }

        final float targetScale;
        if(currentScale < MIN_ZOOM) {
            targetScale = MIN_ZOOM;
        } else {
            targetScale = MAX_ZOOM;
        }

        SimpleAnimatorListener listener = new SimpleAnimatorListener() {
            PointF offset = new PointF();
            PointF pivot = new PointF();
            private float lastAnimatedScale = currentScale;

            private void adjustTranslate() {
                offset.set(0, 0);
                // Unlike the double-tap animation, the translate here is applied only when the
                // clamp changed the offset.
                if(adjustOffsetByBounds(offset)) {
                    transformedMatrix.postTranslate(-offset.x, -offset.y);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
            }

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedScale = (float) animation.getAnimatedValue();

                if(!animating) {
                    return;
                }

                pivot.set(0, 0);
                // AnticipateOvershootInterpolator swings past both ends, so animatedScale can dip
                // below 1 even when heading to 3; those frames pivot on the view centre.
                if(animatedScale < 1) {
                    pivot.set(getWidth()/2f, getHeight()/2f);
                } else {
                    // The pivot comes from the detector on each frame; touches are ignored while
                    // animating, so no new gesture feeds the detector meanwhile.
                    pivot.set(detector.getFocusX(), detector.getFocusY());
                }

                float scale = animatedScale / lastAnimatedScale;

                currentScale = currentScale * scale;

                transformedMatrix.postScale(scale, scale, pivot.x, pivot.y);
                adjustTranslate();

                setImageMatrix(transformedMatrix);
                ViewCompat.postInvalidateOnAnimation(BasicBoundingPinchZoomImageView.this);
                lastAnimatedScale = animatedScale;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // When the accumulated zoom finishes below 1, the matrix is reset to the fitted
                // one.
                if(currentScale < 1) {
                    transformedMatrix.set(identityMatrix);
                    setImageMatrix(transformedMatrix);
                    ViewCompat.postInvalidateOnAnimation(BasicBoundingPinchZoomImageView.this);
                }
                animating = false;
            }
        };

        ValueAnimator a = ValueAnimator.ofFloat(currentScale, targetScale);
        a.setInterpolator(new AnticipateOvershootInterpolator());
        a.addUpdateListener(listener);
        a.addListener(listener);
        a.start();
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if(!zoomPanEnabled) {
            return false;
        }

        // No panning while the image is smaller than fitted.
        if(currentScale + SCALE_ERROR < 1) {
            return false;
        }

        // distanceX and distanceY are the previous position minus the current one, positive when
        // the finger moves left or up, hence the negated translate after clamping.
        PointF offset = new PointF(distanceX, distanceY);
        adjustOffsetByBounds(offset);

        transformedMatrix.postTranslate(-offset.x, -offset.y);

        setImageMatrix(transformedMatrix);
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if(onClickListener != null) {
            onClickListener.onClick(this);
            return true;
        }
        return false;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // do nothing
    }

    @Override
    public void onShowPress(MotionEvent e) {
        // do nothing
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Until a fit has created both matrices there is nothing to transform, so touches are not
        // consumed.
        if(transformedMatrix == null || identityMatrix == null) {
            return false;
        }

        if(animating) {
            return false;
        }

        // The non-short-circuit | makes both detectors see every event even when the first
        // consumes it, and super still runs for normal press handling.
        boolean result = scaleGestureDetector.onTouchEvent(event) | gestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event) | result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing errors are reported instead of propagating out of the draw pass.
        try
        {
            super.onDraw(canvas);
        }
        catch (Exception e)
        {
            CrashReporter.INSTANCE.report(e);
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // Each image setter re-fits, because the new drawable can have different bounds.
        super.setImageBitmap(bm);
        requestImageFit();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        requestImageFit();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        requestImageFit();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        requestImageFit();
    }

    /**
     * Ignored so that the MATRIX type set in the constructor cannot be replaced.
     */
    @Override
    public void setScaleType(ScaleType scaleType) {

    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        onClickListener = l;
    }

    /**
     * Re-fits so the new rotation is built into identityMatrix; any current zoom and pan are
     * discarded.
     */
    public void setOrientation(int rotate) {
        this.rotate = rotate;
        requestImageFit();
    }
}
