/*
 * Lets the user drag the corners or body of a linked CropZoneView over a zoomable image, keeping
 * the crop inside the drawn image and, when keepRatio is set, at its starting height-to-width
 * ratio. A press on the crop view records the hit part, the starting rectangle and the ratio. Each
 * move runs processCropZoneRect and pushes the result to the crop view and to the inherited
 * bounding rectangle. Release clears that state and recomputes the inherited zoom limits from the
 * crop size. Without a bound crop view, every touch goes to the superclass.
 */
package com.kakao.rocket.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CropPinchZoomImageView extends BoundingPinchZoomImageView {
    /**
     * Smallest gap, in pixels, that a corner drag keeps between the moved corner and the opposite
     * edge of the press-time rectangle.
     */
    private static final int MIN_WIDTH_HEIGHT = 50;
    private CropZoneView cropZoneView;
    /**
     * NONE means no crop drag is in progress.
     */
    private CropZoneView.IndicatorType currentPressedArrowType = CropZoneView.IndicatorType.NONE;
    /**
     * Press-time crop rectangle that corner drags are measured against; it is null outside a drag.
     */
    private RectF initialCropRect;
    private boolean keepRatio = false;
    private float prevPointX = -1;
    private float prevPointY = -1;
    /**
     * Height over width at press time when keepRatio is set; 0 means corners move freely.
     */
    private float ratio = 0;

    public CropPinchZoomImageView(Context context) {
        super(context, null);
    }

    public CropPinchZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public CropPinchZoomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Maps the drawable's intrinsic bounds through the image matrix, giving where the image is
     * drawn after the current zoom and pan.
     */
    private RectF getImagePositionOnDisplay() {
        Drawable drawable = getDrawable();
        RectF imageRect = new RectF(0f, 0f, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getImageMatrix().mapRect(imageRect);
        return imageRect;
    }

    /**
     * Returns the rectangle a drag to (currentX, currentY) would give, or null when no drag
     * started or the type is not a corner or the zone. Limits are the overlap of the view's
     * visible rectangle and the drawn image.
     */
    private RectF processCropZoneRect(CropZoneView.IndicatorType type, float currentX, float currentY) {
        RectF imagePositionOnDisplay = getImagePositionOnDisplay();
        Rect globalVisibleRect = new Rect();
        getGlobalVisibleRect(globalVisibleRect);
        float left = Math.max(globalVisibleRect.left, imagePositionOnDisplay.left);
        float top = Math.max(globalVisibleRect.top, imagePositionOnDisplay.top);
        float right = Math.min(globalVisibleRect.right, imagePositionOnDisplay.right);
        float bottom = Math.min(globalVisibleRect.bottom, imagePositionOnDisplay.bottom);
        if (this.initialCropRect == null) {
            return null;
        }
        Rect cropZoneRect = this.cropZoneView.getCropZoneRect();
        RectF cropRect = new RectF(cropZoneRect);
        if (type == CropZoneView.IndicatorType.LEFT_TOP_ARROW) {
            // With the ratio locked, Y follows X along a line through the initial corner. Example:
            // initial (100,100,300,200), ratio 0.5, X dragged to 60 gives Y = 100 - 40*0.5 = 80,
            // and the 240x120 result keeps 0.5.
            currentX = getBoundedPoint(left, this.initialCropRect.right - MIN_WIDTH_HEIGHT, currentX);
            if (this.ratio != 0) {
                currentY = this.initialCropRect.top - (this.initialCropRect.left - currentX) * this.ratio;
            }
            float boundedPoint = getBoundedPoint(top, this.initialCropRect.bottom - MIN_WIDTH_HEIGHT, currentY);
            // If Y was clipped, X is recomputed from the clipped Y so the ratio still holds; with
            // Y clipped to 90, X becomes 100 - 10/0.5 = 80.
            if (!(boundedPoint == currentY || this.ratio == 0.0f)) {
                currentX = this.initialCropRect.left - (this.initialCropRect.top - boundedPoint) / this.ratio;
            }
            cropRect.left = currentX;
            cropRect.top = boundedPoint;
        } else if (type == CropZoneView.IndicatorType.RIGHT_TOP_ARROW) {
            // Mirror of the left-top case: X stays at least MIN_WIDTH_HEIGHT right of the initial
            // left edge, and Y moves opposite to X.
            currentX = getBoundedPoint(this.initialCropRect.left + MIN_WIDTH_HEIGHT, right, currentX);
            if (this.ratio != 0) {
                currentY = this.initialCropRect.top + (this.initialCropRect.right - currentX) * this.ratio;
            }
            float boundedPoint = getBoundedPoint(top, this.initialCropRect.bottom - MIN_WIDTH_HEIGHT, currentY);
            if (!(boundedPoint == currentY || this.ratio == 0.0f)) {
                currentX = this.initialCropRect.right + (this.initialCropRect.top - boundedPoint) / this.ratio;
            }
            cropRect.right = currentX;
            cropRect.top = boundedPoint;
        } else if (type == CropZoneView.IndicatorType.LEFT_BOTTOM_ARROW) {
            currentX = getBoundedPoint(left, this.initialCropRect.right - MIN_WIDTH_HEIGHT, currentX);
            if (this.ratio != 0) {
                currentY = this.initialCropRect.bottom + (this.initialCropRect.left - currentX) * this.ratio;
            }
            float boundedPoint = getBoundedPoint(this.initialCropRect.top + MIN_WIDTH_HEIGHT, bottom, currentY);
            if (!(boundedPoint == currentY || this.ratio == 0.0f)) {
                currentX = this.initialCropRect.left + (this.initialCropRect.bottom - boundedPoint) / this.ratio;
            }
            cropRect.left = currentX;
            cropRect.bottom = boundedPoint;
        } else if (type == CropZoneView.IndicatorType.RIGHT_BOTTOM_ARROW) {
            currentX = getBoundedPoint(this.initialCropRect.left + MIN_WIDTH_HEIGHT, right, currentX);
            if (this.ratio != 0) {
                currentY = this.initialCropRect.bottom - (this.initialCropRect.right - currentX) * this.ratio;
            }
            float boundedPoint = getBoundedPoint(this.initialCropRect.top + MIN_WIDTH_HEIGHT, bottom, currentY);
            if (!(boundedPoint == currentY || this.ratio == 0.0f)) {
                currentX = this.initialCropRect.right - (this.initialCropRect.bottom - boundedPoint) / this.ratio;
            }
            cropRect.right = currentX;
            cropRect.bottom = boundedPoint;
        } else if (type == CropZoneView.IndicatorType.CROP_ZONE) {
            // Shifts the whole rectangle by the finger's delta since the last event, bounded so it
            // stays within the limits; newLeft and newTop are the shifts actually applied.
            // Example: left 10, width 100, right limit 200 and a 150 px drag give candidate 160,
            // bounded to 100, so the shift is 90.
            float newLeft = getBoundedPoint(left, right - cropRect.width(), cropRect.left + (currentX - this.prevPointX)) - cropRect.left;
            float newTop = getBoundedPoint(top, bottom - cropRect.height(), cropRect.top + (currentY - this.prevPointY)) - cropRect.top;
            cropRect.left += newLeft;
            cropRect.top += newTop;
            cropRect.right += newLeft;
            cropRect.bottom += newTop;
        } else {
            return null;
        }
        // Final clamp to the drawn image, which also covers X values recomputed from a clipped Y.
        cropRect.left = cropRect.left < imagePositionOnDisplay.left ? imagePositionOnDisplay.left : cropRect.left;
        cropRect.top = cropRect.top < imagePositionOnDisplay.top ? imagePositionOnDisplay.top : cropRect.top;
        cropRect.right = cropRect.right > imagePositionOnDisplay.right ? imagePositionOnDisplay.right : cropRect.right;
        cropRect.bottom = cropRect.bottom > imagePositionOnDisplay.bottom ? imagePositionOnDisplay.bottom : cropRect.bottom;
        return cropRect;
    }

    // Clamps value into [min, max]; yields 0 when the comparisons fail (e.g. NaN).
    private float getBoundedPoint(float min, float max, float value) {
        // Since min is tested first, when min exceeds max a value at or below min yields min and
        // any larger value yields max.
        if (min >= value) {
            return min;
        }
        if (min < value && max > value) {
            return value;
        }
        if (max <= value) {
            return max;
        }
        return 0.0f;
    }

    /**
     * Until this is called, onTouchEvent hands every touch to the superclass.
     */
    public void bindCropZoneView(CropZoneView cropZoneView) {
        this.cropZoneView = cropZoneView;
    }

    public void setKeepRatio(boolean keepRatio) {
        this.keepRatio = keepRatio;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.cropZoneView == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            // ACTION_DOWN: a press during an active drag is consumed without restarting it.
            case 0:
                if (this.currentPressedArrowType != CropZoneView.IndicatorType.NONE) {
                    return true;
                }
                this.currentPressedArrowType = this.cropZoneView.isInsideCropArea((int) event.getX(), (int) event.getY());
                if (this.currentPressedArrowType != CropZoneView.IndicatorType.NONE) {
                    this.prevPointX = event.getX();
                    this.prevPointY = event.getY();
                    Rect cropZoneRect = this.cropZoneView.getCropZoneRect();
                    // A zero-sized side leaves ratio at 0, so the corners resize freely.
                    if (this.keepRatio && cropZoneRect.width() != 0 && cropZoneRect.height() != 0) {
                        this.ratio = ((float) cropZoneRect.height()) / ((float) cropZoneRect.width());
                    }
                    this.initialCropRect = new RectF(cropZoneRect);
                    return true;
                }
                break;
            case 1:
                if (this.currentPressedArrowType != CropZoneView.IndicatorType.NONE) {
                    this.currentPressedArrowType = CropZoneView.IndicatorType.NONE;
                    this.ratio = 0.0f;
                    this.prevPointX = -1.0f;
                    this.prevPointY = -1.0f;
                    RectF imagePositionOnDisplay = getImagePositionOnDisplay();
                    // The minimum zoom becomes the current scale times the factor that fits the
                    // image's binding side to the crop. Example: a 400x200 crop over an 800x800
                    // drawn image is wider in aspect, so MIN_ZOOM becomes half the current scale,
                    // then is raised to at least 1.
                    this.MIN_ZOOM = currentScale;
                    if (((float) this.cropZoneView.getCropZoneRect().width()) / ((float) this.cropZoneView.getCropZoneRect().height()) > imagePositionOnDisplay.width() / imagePositionOnDisplay.height()) {
                        this.MIN_ZOOM *= this.cropZoneView.getCropZoneRect().width() / imagePositionOnDisplay.width();
                    } else {
                        this.MIN_ZOOM *= this.cropZoneView.getCropZoneRect().height() / imagePositionOnDisplay.height();
                    }
                    if (this.MIN_ZOOM < 1.0f) {
                        this.MIN_ZOOM = 1.0f;
                    }
                    this.MAX_ZOOM = this.MIN_ZOOM * 3.0f;
                    this.MAX_UNDER_ZOOM = this.MIN_ZOOM * 0.75f;
                    this.MAX_OVER_ZOOM = this.MIN_ZOOM * 4.0f;
                    this.initialCropRect = null;
                    return true;
                }
                break;
            // ACTION_MOVE: the crop view gets an integer rectangle truncated from the result,
            // while the bounding rectangle keeps the float values.
            case 2:
                RectF processCropZoneRect = processCropZoneRect(this.currentPressedArrowType, event.getX(), event.getY());
                if (!(processCropZoneRect == null || this.currentPressedArrowType == CropZoneView.IndicatorType.NONE)) {
                    Rect rect = new Rect();
                    rect.left = (int) processCropZoneRect.left;
                    rect.top = (int) processCropZoneRect.top;
                    rect.right = (int) processCropZoneRect.right;
                    rect.bottom = (int) processCropZoneRect.bottom;
                    this.cropZoneView.setCropZoneRect(rect);
                    this.cropZoneView.invalidate();
                    setBoundingRectWithoutFitImage(processCropZoneRect);
                    // Updated only after an applied move, so zone drags use the delta from the
                    // last applied position.
                    this.prevPointX = event.getX();
                    this.prevPointY = event.getY();
                    return true;
                }
        }
        return super.onTouchEvent(event);
    }
}
