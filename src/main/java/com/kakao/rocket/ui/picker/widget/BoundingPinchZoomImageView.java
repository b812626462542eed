/*
 * Shows an image through a matrix so it can be pinch-zoomed, panned and double-tap zoomed inside a
 * bounding rectangle, with the view's own box used when no rectangle is set. Setting an image,
 * bound or orientation schedules a fit on the next pre-draw, which builds identityMatrix so the
 * image covers the target area and copies it into transformedMatrix. Gestures then post-scale or
 * post-translate transformedMatrix in place, and currentScale tracks zoom relative to that fit.
 * After gestures and on animation frames, pans are clamped so the image keeps covering the target.
 * A pinch that ends outside MIN_ZOOM..MAX_ZOOM animates back to the nearest limit, and no touch is
 * handled until both matrices exist.
 */
package com.kakao.rocket.ui.picker.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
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

public class BoundingPinchZoomImageView extends AppCompatImageView implements GestureDetector.OnGestureListener,
        ScaleGestureDetector.OnScaleGestureListener, GestureDetector.OnDoubleTapListener {

    // scale 제한
    protected float MAX_UNDER_ZOOM = 0.75f;     // 이거 이하로는 축소 불가
    protected float MAX_OVER_ZOOM = 4.0f;       // 이거 이상으로는 확대 불가
    protected float MIN_ZOOM = 1.0f;            // 기준 배율. 이거 미만으로 축소하면 원래 크기로 자동 재생
    protected float MAX_ZOOM = 3.0f;            // 원래 배율 보다 이만큼까지 확대 가능
    /**
     * During a pinch this can range from MAX_UNDER_ZOOM to MAX_OVER_ZOOM before onScaleEnd
     * animates it back, and 1.0 means the fit stored in identityMatrix.
     */
    protected float currentScale;               // 원래 배율 대비 현재 배율. MAX_ZOOM ~ MIN_ZOOM 사이로 동작함

    // 현재 지정된 배율의 화면 영역의 location, size
    private RectF viewportRect;

    private GestureDetectorCompat gestureDetector;
    private ScaleGestureDetector scaleGestureDetector;
    /**
     * Kept here and not handed to the View superclass, so a click is raised only from
     * onSingleTapConfirmed.
     */
    private View.OnClickListener onClickListener;

    /**
     * Target area in view coordinates that the image is fitted to and clamped inside; null falls
     * back to the view's own box.
     */
    protected RectF boundingRect;
    /**
     * Only gates getBoundRegionRect; setBound also drives zoomPanEnabled.
     */
    private boolean bound;

    /**
     * The fitted base matrix built by requestImageFit, which resets and snap-backs restore.
     */
    protected Matrix identityMatrix;
    /**
     * The live matrix: the fit plus the user's zoom and pan, changed in place and re-sent to
     * setImageMatrix after each change.
     */
    protected Matrix transformedMatrix;

    protected boolean doubleTabEnable = true;
    private OnScaleChangeListener onScaleChangeListener;

    /**
     * Gates onScaleBegin, onScroll and onDoubleTap.
     */
    private boolean zoomPanEnabled;

    /**
     * True from an animator's start to its end; onTouchEvent drops every event but ACTION_UP while
     * set, and frame updates stop applying once it is cleared.
     */
    private boolean animating;
    private final Paint debugPaint;
    private int loadedWidth;
    private int loadedHeight;
    /**
     * Rotation in degrees, applied about the centre during the fit and the viewport mapping.
     */
    private int rotate = 0;

    // IMAGE 외부에서 참조하는 로우이미지
    private File rawFile = null;

    public BoundingPinchZoomImageView(Context context) {
        this(context, null);
    }

    public BoundingPinchZoomImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BoundingPinchZoomImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 행렬 변환으로 이미지를 그리므로 MATRIX로 고정
        super.setScaleType(ScaleType.MATRIX);

        // Detectors are left out in the layout editor preview.
        if (!isInEditMode()) {
            gestureDetector = new GestureDetectorCompat(getContext(), this);
            gestureDetector.setOnDoubleTapListener(this);
            scaleGestureDetector = new ScaleGestureDetector(getContext(), this);
        }

        zoomPanEnabled = true;
        animating = false;
        debugPaint = new Paint();
        debugPaint.setColor(Color.WHITE);
        debugPaint.setTextSize(30);
        debugPaint.setFakeBoldText(true);
    }

    /**
     * This reads the x scale and y skew entries. Their length equals the zoom for a uniform scale
     * at any rotation angle.
     */
    private static float getScale(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);

        // For a uniform scale of 2 rotated by 90 degrees MSCALE_X is 0 and MSKEW_Y is 2, and the
        // hypotenuse gives back 2.
        return (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
    }

    public void setViewportRect(RectF viewportRect) {
        this.viewportRect = viewportRect;
        invalidateViewport();
    }

    /**
     * One-shot pre-draw step that maps viewportRect, given in drawable coordinates, onto
     * boundingRect centred with aspect kept, then rotates about the view centre. currentScale is
     * multiplied by the matrix scale ratio to stay relative to the fit: a fit scale of 0.5
     * becoming 1.0 turns a currentScale of 1.0 into 2.0.
     */
    private void invalidateViewport() {
        if (getViewTreeObserver() == null) return;
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing itself first keeps the listener one-shot, and returning true lets the
                // frame draw.
                getViewTreeObserver().removeOnPreDrawListener(this);

                // With any input missing the mapping is skipped and not retried.
                if (transformedMatrix == null || viewportRect == null || boundingRect == null)
                    return true;

                float beforeScale = getScale(transformedMatrix);
                transformedMatrix.setRectToRect(viewportRect, boundingRect, Matrix.ScaleToFit.CENTER);
                transformedMatrix.postRotate(rotate, getWidth() / 2, getHeight() / 2);
                float afterScale = getScale(transformedMatrix);
                currentScale *= afterScale / beforeScale;
                setImageMatrix(transformedMatrix);
                return true;
            }
        });
    }

    /**
     * Absorbs float drift from repeated multiplications: 0.995 snaps up to 1.0, while 0.98 and any
     * value at or above MIN_ZOOM are left as they are.
     */
    private void modifyApproximatedCurrentScaleForMinZoom() {
        if (MIN_ZOOM - currentScale < 0.01 && MIN_ZOOM - currentScale > 0f)
            currentScale = MIN_ZOOM;
    }

    /**
     * The fit runs in a pre-draw listener so getWidth and getHeight reflect layout, and it
     * discards any zoom or pan by resetting currentScale and overwriting transformedMatrix.
     */
    private void requestImageFit() {
        if (getDrawable() == null) return;

        ViewTreeObserver vto = getViewTreeObserver();
        if (vto == null) return;

        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                getViewTreeObserver().removeOnPreDrawListener(this);
                currentScale = MIN_ZOOM;
                if (identityMatrix == null) {
                    identityMatrix = new Matrix();
                } else {
                    identityMatrix.reset();
                }

                // identity matrix 기준 피팅 사각형 크기
                RectF viewBounds = new RectF(0, 0, getWidth(), getHeight());
                // The drawable may have been cleared between scheduling and this pre-draw.
                if (getDrawable() == null) return true;
                RectF imageRect = new RectF(getDrawable().getBounds());
                // Rotated bounds make the fit use the on-screen width and height, so 90 and 270
                // swap them.
                imageRect = MetricsUtils.rotateRect(imageRect, imageRect.centerX(), imageRect.centerY(), rotate);
                RectF calcDestinationRect = boundingRect;
                float calcScale;
                if (calcDestinationRect == null) {
                    // bound 설정 안됨. 피팅 대상 = image view 영역
                    calcDestinationRect = viewBounds;
                    // Without a bound the scale comes from the widths alone, so the height may
                    // overflow the view or leave gaps.
                    calcScale = viewBounds.width() / imageRect.width();
                } else {
                    float calcTarget;
                    // 바운딩 영역과 이미지의 비율을 비교해 맞출 축을 결정
                    float boundRatio = calcDestinationRect.width() / calcDestinationRect.height();
                    float imageRatio = imageRect.width() / imageRect.height();
                    // This is a cover fit. For a 100x100 bound and a 200x100 image (ratio 1 < 2)
                    // the scale is 100/100 = 1, so the width overflows; for a 200x100 bound and a
                    // 100x100 image the scale is 200/100 = 2, giving 200x200.
                    if (boundRatio < imageRatio) {
                        calcTarget = calcDestinationRect.height();
                        calcScale = calcTarget / imageRect.height();
                    } else {
                        calcTarget = calcDestinationRect.width();
                        calcScale = calcTarget / imageRect.width();
                    }
                }
                float dx = calcDestinationRect.centerX() - imageRect.centerX();
                float dy = calcDestinationRect.centerY() - imageRect.centerY();
                // The translation comes first and unscaled, then scale and rotation pivot on the
                // destination centre, so the image centre stays there.
                identityMatrix.postTranslate(dx, dy);
                identityMatrix.postScale(calcScale, calcScale, calcDestinationRect.centerX(), calcDestinationRect.centerY());
                identityMatrix.postRotate(rotate, calcDestinationRect.centerX(), calcDestinationRect.centerY());
                if (transformedMatrix == null) {
                    transformedMatrix = new Matrix(identityMatrix);
                } else {
                    transformedMatrix.set(identityMatrix);
                }
                setImageMatrix(transformedMatrix);

                // A set viewport overrides the plain fit on the following pre-draw.
                if (viewportRect != null) invalidateViewport();
                return true;
            }
        });
        // Forces a draw so the pre-draw listener actually fires.
        invalidate();
    }

    /**
     * Only clears the flag; a running animator keeps ticking, but its updates return early.
     */
    public void finishAnimation() {
        animating = false;
    }

    /**
     * Unbinding also disables zoom and pan and returns to the fitted matrix.
     */
    public void setBound(boolean bound) {
        this.bound = bound;
        setZoomPanEnabled(bound);
        if (!bound) {
            resetViewport();
        }
    }

    /**
     * The type is locked to MATRIX in the constructor, so outside changes are dropped.
     */
    @Override
    public void setScaleType(ScaleType scaleType) {
        // ignore
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        // Each image setter refits, dropping any previous zoom and pan.
        requestImageFit();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        requestImageFit();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        requestImageFit();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        requestImageFit();
    }

    public RectF getBoundingRect() {
        return boundingRect;
    }

    /**
     * Maps boundingRect through the inverse of transformedMatrix into drawable pixels, which is
     * the part of the image the bound covers. With a fit of scale 2 and no offset, a bound of
     * (0,0,200,200) yields (0,0,100,100). It needs transformedMatrix to exist, and it returns null
     * when not bound or without a rectangle.
     */
    public Rect getBoundRegionRect() {
        if (bound && boundingRect != null) {
            Rect region = new Rect();
            boundingRect.round(region);
            RectF regionF = new RectF(region);
            Matrix inverse = new Matrix();
            transformedMatrix.invert(inverse);
            inverse.mapRect(regionF, boundingRect);
            regionF.round(region);
            finishAnimation();
            return region;
        }

        return null;
    }

    /**
     * Width as displayed after rotation; 90 and 270 swap the axes and any other angle gives 0.
     */
    public int getCurrentImageWidth() {
        if (getDrawable() == null) return 0;
        if (rotate == 0 | rotate == 180 | rotate == 360)
            return getDrawable().getIntrinsicWidth();
        else if (rotate == 90 | rotate == 270)
            return getDrawable().getIntrinsicHeight();
        else
            return 0;
    }

    public int getCurrentImageHeight() {
        if (getDrawable() == null) return 0;
        if (rotate == 0 | rotate == 180 | rotate == 360)
            return getDrawable().getIntrinsicHeight();
        else if (rotate == 90 | rotate == 270)
            return getDrawable().getIntrinsicWidth();
        else
            return 0;
    }

    public void setOnScaleChangeListener(OnScaleChangeListener onScaleChangeListener) {
        this.onScaleChangeListener = onScaleChangeListener;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    /**
     * The scale factor is clamped so currentScale stays within MAX_UNDER_ZOOM..MAX_OVER_ZOOM: at
     * 3.8 with a factor of 1.1, 4.18 exceeds 4.0, so delta becomes 4.0/3.8, about 1.053, and
     * currentScale lands on 4.0.
     */
    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float delta = detector.getScaleFactor();
        float newScale = currentScale * delta;
        // tune delta
        if (newScale < MAX_UNDER_ZOOM) {
            delta = MAX_UNDER_ZOOM / currentScale;
        } else if (newScale > MAX_OVER_ZOOM) {
            delta = MAX_OVER_ZOOM / currentScale;
        }
        float cx;
        float cy;
        // The pivot choice uses the unclamped newScale; shrinking below the fit pivots on the view
        // centre so the image shrinks toward the middle.
        if (newScale < MIN_ZOOM) {
            cx = getWidth() / 2f;
            cy = getHeight() / 2f;
        } else {
            cx = detector.getFocusX();
            cy = detector.getFocusY();
        }
        currentScale *= delta;
        // Post-scaling composes the zoom with the pan already in the matrix.
        transformedMatrix.postScale(delta, delta, cx, cy);
        setImageMatrix(transformedMatrix);
        if (this.onScaleChangeListener != null)
            this.onScaleChangeListener.onScaleChanged(this, currentScale);
        return true;
    }

    /**
     * Asks the parent not to intercept before checking the flag; returning false makes the
     * detector ignore the rest of the gesture.
     */
    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        getParent().requestDisallowInterceptTouchEvent(true);
        return zoomPanEnabled;
    }

    /**
     * Inside MIN_ZOOM..MAX_ZOOM nothing happens; otherwise the scale animates to the nearest
     * limit. Each frame scales by value/lastAnimatedScale, so the steps multiply out to the
     * target: from 0.8 with a first value of 0.85 the step is 1.0625. The overshoot interpolator
     * briefly carries values past the target.
     */
    @Override
    public void onScaleEnd(final ScaleGestureDetector detector) {
        getParent().requestDisallowInterceptTouchEvent(false);

        modifyApproximatedCurrentScaleForMinZoom();

        if (MIN_ZOOM <= currentScale && currentScale <= MAX_ZOOM) return;

        final float target;
        if (currentScale < MIN_ZOOM)
            target = MIN_ZOOM;
        else
            target = MAX_ZOOM;

        SimpleAnimatorListener updateListener = new SimpleAnimatorListener() {
            final PointF pivot = new PointF();
            final PointF offset = new PointF();
            // Starts equal to the animator's first value, since both read currentScale here.
            private float lastAnimatedScale = currentScale;

            private void adjustTranslate() {
                offset.set(0, 0);
                // Pan is re-clamped on each frame so the image stays over the bound as it resizes.
                if (adjustOffsetByBounds(offset)) {
                    transformedMatrix.postTranslate(-offset.x, -offset.y);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // If the scale still ends below the fit, the matrix is snapped exactly to
                // identityMatrix.
                modifyApproximatedCurrentScaleForMinZoom();
                if (currentScale < MIN_ZOOM) {
                    transformedMatrix.set(identityMatrix);
                    setImageMatrix(transformedMatrix);
                    ViewCompat.postInvalidateOnAnimation(BoundingPinchZoomImageView.this);
                }
                BoundingPinchZoomImageView.this.animating = false;
            }

            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                final float value = (float) animator.getAnimatedValue();
                final float delta = value / lastAnimatedScale;

                // Updates arriving after finishAnimation cleared the flag are dropped.
                if (!animating) return;

                pivot.set(0, 0);
                if (value < MIN_ZOOM) {
                    pivot.set(getWidth() / 2f, getHeight() / 2f);
                } else {
                    // Uses the detector's last focus, read after the gesture has ended.
                    pivot.set(detector.getFocusX(), detector.getFocusY());
                }

                currentScale *= delta;
                transformedMatrix.postScale(delta, delta, pivot.x, pivot.y);

                adjustTranslate();

                setImageMatrix(transformedMatrix);
                ViewCompat.postInvalidateOnAnimation(BoundingPinchZoomImageView.this);
                lastAnimatedScale = value;
            }
        };

        // add animator to zoom back to calculated target
        ValueAnimator alphaAnim = ValueAnimator.ofFloat(currentScale, target);
        alphaAnim.setInterpolator(new AnticipateOvershootInterpolator());
        alphaAnim.addUpdateListener(updateListener);
        alphaAnim.addListener(updateListener);
        alphaAnim.start();
    }

    /**
     * Scroll distances are the previous minus the current position, so the content moves by the
     * negated, clamped offset. Panning is refused below the fit scale.
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (!zoomPanEnabled) return false;

        modifyApproximatedCurrentScaleForMinZoom();

        if (currentScale < MIN_ZOOM) {
            return false;
        }

        PointF offset = new PointF(distanceX, distanceY);
        adjustOffsetByBounds(offset);

        transformedMatrix.postTranslate(-offset.x, -offset.y);
        setImageMatrix(transformedMatrix);

        return true;
    }

    /**
     * Rewrites offset so the image keeps covering the destination and returns whether either axis
     * changed. It maps drawable bounds through the current matrix to screen space, then handles
     * each axis separately. Below the fit or without a drawable it returns false and leaves offset
     * unchanged.
     */
    private boolean adjustOffsetByBounds(PointF offset) {
        if (currentScale < MIN_ZOOM) return false;

        boolean adjusted = false;

        RectF destinationRect = boundingRect;
        if (destinationRect == null) {
            // The fallback uses the view's box in its own coordinates, the same rect
            // requestImageFit uses.
            destinationRect = new RectF(0, 0, this.getWidth(), this.getHeight());
        }

        if (getDrawable() == null) return false;
        RectF imageRect = new RectF(getDrawable().getBounds());
        transformedMatrix.mapRect(imageRect);

        // A narrower image is centred instead: at width 200, left 20 in a 0..300 destination,
        // delta is -(20 - 0 - 50) = 30, so the translation moves left to 50.
        if (imageRect.width() < destinationRect.width()) { // 이미지 너비가 영역보다 작으면 중앙 정렬
            float delta = -(imageRect.left - destinationRect.left - (destinationRect.width() - imageRect.width()) / 2f);
            offset.x = -delta;
            adjusted = true;
        } else if (offset.x < (imageRect.left - destinationRect.left)) {
            offset.x = imageRect.left - destinationRect.left;
            adjusted = true;
        } else if (offset.x > (imageRect.right - destinationRect.right)) {
            offset.x = imageRect.right - destinationRect.right;
            adjusted = true;
        }

        if (imageRect.height() < destinationRect.height()) {
            float delta = -(imageRect.top - destinationRect.top - (destinationRect.height() - imageRect.height()) / 2f);
            offset.y = -delta;
            adjusted = true;
        } else if (offset.y < (imageRect.top - destinationRect.top)) {
            offset.y = imageRect.top - destinationRect.top;
            adjusted = true;
        } else if (offset.y > (imageRect.bottom - destinationRect.bottom)) {
            offset.y = imageRect.bottom - destinationRect.bottom;
            adjusted = true;
        }
        return adjusted;
    }

    /**
     * Restores the fitted matrix and scale; with no matrices yet only setImageMatrix runs.
     */
    public void resetViewport() {
        if (transformedMatrix != null && identityMatrix != null) {
            transformedMatrix.set(identityMatrix);
            currentScale = MIN_ZOOM;
        }
        setImageMatrix(identityMatrix);
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Fires only once the double-tap window passes without a second tap, so a double tap never
     * clicks.
     */
    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (onClickListener != null) {
            onClickListener.onClick(this);
            return true;
        }
        return false;
    }

    /**
     * Toggles around the midpoint of MIN_ZOOM..MAX_ZOOM, which is 2.0 with the defaults, so 1.0
     * zooms to 3.0 and 2.5 returns to 1.0. The pivot is the tap point, and each frame is clamped
     * to the bound. Without overshoot, values stay between the start and the target.
     */
    @Override
    public boolean onDoubleTap(MotionEvent event) {
        if (!zoomPanEnabled) return false;
        if (!doubleTabEnable) return false;

        final PointF pivot = new PointF();
        float target;
        if (currentScale < MIN_ZOOM + (MAX_ZOOM - MIN_ZOOM) / 2) {
            target = MAX_ZOOM;
        } else {
            target = MIN_ZOOM;
        }
        pivot.set(event.getX(), event.getY());

        SimpleAnimatorListener updateListener = new SimpleAnimatorListener() {
            private final PointF offset = new PointF();
            private float lastAnimatedScale = currentScale;

            private void adjustTranslate() {
                offset.set(0, 0);
                // When no clamp applies, offset stays zero, so the translation is a no-op.
                adjustOffsetByBounds(offset);
                transformedMatrix.postTranslate(-offset.x, -offset.y);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                modifyApproximatedCurrentScaleForMinZoom();
                if (currentScale < MIN_ZOOM) {
                    currentScale = MIN_ZOOM;
                    transformedMatrix.set(identityMatrix);
                    setImageMatrix(transformedMatrix);
                }
                BoundingPinchZoomImageView.this.animating = false;
            }

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final float value = (float) animation.getAnimatedValue();
                final float delta = value / lastAnimatedScale;

                if (!animating) return;

                currentScale *= delta;
                transformedMatrix.postScale(delta, delta, pivot.x, pivot.y);

                adjustTranslate();

                setImageMatrix(transformedMatrix);

                lastAnimatedScale = value;
            }
        };

        // add animator to zoom back to calculated target
        ValueAnimator alphaAnim = ValueAnimator.ofFloat(currentScale, target);
        alphaAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        alphaAnim.addUpdateListener(updateListener);
        alphaAnim.addListener(updateListener);
        alphaAnim.start();

        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

    /**
     * The parent may intercept only at or below the fit scale, so swipes there reach it while a
     * zoomed image keeps them for panning.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        getParent().requestDisallowInterceptTouchEvent(currentScale > MIN_ZOOM);
        return true;
    }

    /**
     * Consumes flings without any inertial movement.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // No gesture is handled until a fit has built both matrices.
        if (transformedMatrix == null || identityMatrix == null) return false;
        // 애니메이션 중에는 ACTION_UP 외의 이벤트를 무시
        if (animating && event.getAction() != MotionEvent.ACTION_UP) return false;
        // The non-short-circuit OR feeds every event to both detectors.
        boolean handled = scaleGestureDetector.onTouchEvent(event) | gestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event) | handled;
    }

    /**
     * The bitmap must be non-null; only its dimensions are kept.
     */
    public void setRawFileInfo(File rawFile, Bitmap bitmap) {
        this.rawFile = rawFile;
        loadedWidth = bitmap.getWidth();
        loadedHeight = bitmap.getHeight();
        this.invalidate();
    }

    public float getScale() {
        return currentScale;
    }

    /**
     * Stores a RectF copy and refits, discarding zoom and pan.
     */
    public void setBoundingRect(Rect rect) {
        if (rect == null) {
            boundingRect = null;
        } else {
            boundingRect = new RectF(rect);
        }
        requestImageFit();
    }

    /**
     * Changes the fit and clamp target without touching the matrices; it takes effect at the next
     * fit or the next clamped pan.
     */
    public void setBoundingRectWithoutFitImage(Rect rect) {
        if (rect == null) {
            boundingRect = null;
        } else {
            boundingRect = new RectF(rect);
        }
    }

    public void setBoundingRectWithoutFitImage(RectF rect) {
        if (rect == null) {
            boundingRect = null;
        } else {
            boundingRect = new RectF(rect);
        }
    }

    public void setZoomPanEnabled(boolean zoomPanEnabled) {
        this.zoomPanEnabled = zoomPanEnabled;
    }

    /**
     * Degrees; the image is refitted at the new rotation.
     */
    public void setOrientation(int orientation) {
        this.rotate = orientation;
        requestImageFit();
    }

    /**
     * Called with currentScale on each pinch step; animated scale changes do not trigger it.
     */
    public interface OnScaleChangeListener {
        void onScaleChanged(BoundingPinchZoomImageView view, float scale);
    }
}
