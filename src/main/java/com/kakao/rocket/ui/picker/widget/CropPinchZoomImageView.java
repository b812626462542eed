/*
 * Lets the user move and resize a crop rectangle, drawn by a bound CropZoneView, over the zoomable
 * image. On ACTION_DOWN it asks the crop view which corner or the interior was touched. It records
 * the touch point and the starting rect, and also the height-to-width ratio when keepRatio is on.
 * Each ACTION_MOVE builds a new rect in processCropZoneRect, bounded by the visible view area and
 * the image's displayed bounds, and passes it to the crop view and to
 * setBoundingRectWithoutFitImage. ACTION_UP clears the drag state and recomputes the zoom limits
 * from the crop size relative to the displayed image. Until a CropZoneView is bound, every touch
 * goes to the parent.
 */
package com.kakao.rocket.ui.picker.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CropPinchZoomImageView extends BoundingPinchZoomImageView {
    /**
     * Smallest gap, in pixels, that a corner drag leaves between the dragged edge and the opposite
     * edge of the starting rect.
     */
    private static final int MIN_WIDTH_HEIGHT = 90;

    /**
     * Handle grabbed by the current gesture; NONE means no crop drag is in progress.
     */
    private CropZoneView.IndicatorType currentPressedArrowType = CropZoneView.IndicatorType.NONE;
    private boolean keepRatio = false;

    private CropZoneView cropZoneView;
    /**
     * Last touch position, from which CROP_ZONE moves take their per-event delta; -1 when idle.
     */
    private float prevPointX = -1, prevPointY = -1;
    /**
     * Height divided by width of the crop rect at drag start when keepRatio is on; 0 means free
     * resizing.
     */
    private float ratio = 0;
    /**
     * Crop rect at ACTION_DOWN. Corner drags are measured from it, not from the current rect. It
     * is null outside a drag.
     */
    private RectF initialCropRect;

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
     * When max > min, returns val clamped to the range min..max. When max <= min, returns val if it
     * is at least min, otherwise max. Example: min 10, max 5, val 3 gives 5.
     */
    private float getBoundedPoint(float min, float max, float val) {
        if (val > max && max > min)
            return max;
        else if (val >= min)
            return val;
        else if (val < min && max > min)
            return min;
        else if (max <= min)
            return max;
        else
            return 0;
    }

    /**
     * Maps the drawable's intrinsic bounds through the image matrix, which gives where the image
     * currently sits in view coordinates. Needs a drawable to be set.
     */
    private RectF getImagePositionOnDisplay() {
        final Drawable drawable = getDrawable();
        final RectF positionOnDisplay = new RectF(0,0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getImageMatrix().mapRect(positionOnDisplay);
        return positionOnDisplay;
    }

    /**
     * Returns the rect that a touch at (x, y) would give for the grabbed handle. Returns null
     * before a drag starts, after it ends, or for NONE.
     */
    private RectF processCropZoneRect(CropZoneView.IndicatorType indicatorType, float x, float y) {
        final RectF positionOnDisplay = getImagePositionOnDisplay();
        final Rect viewRect = new Rect();
        getLocalVisibleRect(viewRect);

        // The allowed area is the overlap of the visible part of the view and the displayed image.
        final float minLeft = Math.max(viewRect.left, positionOnDisplay.left);
        final float minTop = Math.max(viewRect.top, positionOnDisplay.top);
        final float maxRight = Math.min(viewRect.right, positionOnDisplay.right);
        final float maxBottom = Math.min(viewRect.bottom, positionOnDisplay.bottom);

        if (initialCropRect == null) {
            return null;
        }
        final Rect cropRect = cropZoneView.getCropZoneRect();
        RectF newCropRect = new RectF(cropRect);
        if (indicatorType == CropZoneView.IndicatorType.LEFT_TOP_ARROW) {
            // Example with ratio 0.5, a start rect of 100,100,400,250 and minTop 90: x 60 gives
            // left 60 and top 80. The top is clamped to 90, so left is recomputed to 80, and the
            // 320x160 rect keeps its ratio.
            float left = getBoundedPoint(minLeft, initialCropRect.right - MIN_WIDTH_HEIGHT, x);
            float top = y;
            // With a fixed ratio the vertical edge follows the horizontal one, and y is ignored.
            if (ratio != 0)
                top = initialCropRect.top - (initialCropRect.left - left) * ratio;
            float newTop = getBoundedPoint(minTop, initialCropRect.bottom - MIN_WIDTH_HEIGHT, top);
            // When clamping moved the top, left is derived again from the clamped top so the ratio
            // still holds.
            if (newTop != top && ratio != 0)
                left = initialCropRect.left - (initialCropRect.top - newTop) / ratio;
            newCropRect.left = left;
            newCropRect.top = newTop;
        } else if (indicatorType == CropZoneView.IndicatorType.RIGHT_TOP_ARROW) {
            // Mirror of the left-top case: moving the right edge out by d moves the top up by d
            // times the ratio.
            float right = getBoundedPoint(initialCropRect.left + MIN_WIDTH_HEIGHT, maxRight, x);
            float top = y;
            if (ratio != 0)
                top = initialCropRect.top + (initialCropRect.right - right) * ratio;
            float newTop = getBoundedPoint(minTop, initialCropRect.bottom - MIN_WIDTH_HEIGHT, top);
            if (newTop != top && ratio != 0)
                right = initialCropRect.right + (initialCropRect.top - newTop) / ratio;
            newCropRect.right = right;
            newCropRect.top = newTop;
        } else if (indicatorType == CropZoneView.IndicatorType.LEFT_BOTTOM_ARROW) {
            // Moving the left edge out by d moves the bottom down by d times the ratio.
            float left = getBoundedPoint(minLeft, initialCropRect.right - MIN_WIDTH_HEIGHT, x);
            float bottom = y;
            if (ratio != 0)
                bottom = initialCropRect.bottom + (initialCropRect.left - left) * ratio;
            float newBottom = getBoundedPoint(initialCropRect.top + MIN_WIDTH_HEIGHT, maxBottom, bottom);
            if (newBottom != bottom && ratio != 0)
                left = initialCropRect.left + (initialCropRect.bottom - newBottom) / ratio;
            newCropRect.left = left;
            newCropRect.bottom = newBottom;
        } else if (indicatorType == CropZoneView.IndicatorType.RIGHT_BOTTOM_ARROW) {
            // Moving the right edge out by d moves the bottom down by d times the ratio.
            float right = getBoundedPoint(initialCropRect.left + MIN_WIDTH_HEIGHT, maxRight, x);
            float bottom = y;
            if (ratio != 0)
                bottom = initialCropRect.bottom - (initialCropRect.right - right) * ratio;
            float newBottom = getBoundedPoint(initialCropRect.top + MIN_WIDTH_HEIGHT, maxBottom, bottom);
            if (newBottom != bottom && ratio != 0)
                right = initialCropRect.right - (initialCropRect.bottom - newBottom) / ratio;
            newCropRect.right = right;
            newCropRect.bottom = newBottom;
        } else if (indicatorType == CropZoneView.IndicatorType.CROP_ZONE) {
            // A whole-rect move uses the delta since the previous event.
            final float dx = x - prevPointX;
            final float dy = y - prevPointY;

            // Clamps the new left so that the rect keeps its width and stays inside. Example:
            // minLeft 0, maxRight 500, width 200, left 280, dx 50 gives bounded(0, 300, 330) =
            // 300, so the rect moves by 20.
            float dxResult = getBoundedPoint(minLeft, maxRight - newCropRect.width(), newCropRect.left + dx) - newCropRect.left;
            float dyResult = getBoundedPoint(minTop, maxBottom - newCropRect.height(), newCropRect.top + dy) - newCropRect.top;

            newCropRect.left += dxResult;
            newCropRect.top += dyResult;
            newCropRect.right += dxResult;
            newCropRect.bottom += dyResult;
        } else {
            return null;
        }
        // Final clamp keeps each edge within the displayed image.
        if(newCropRect.left < positionOnDisplay.left) newCropRect.left = positionOnDisplay.left;
        if(newCropRect.top < positionOnDisplay.top) newCropRect.top = positionOnDisplay.top;
        if(newCropRect.right > positionOnDisplay.right) newCropRect.right = positionOnDisplay.right;
        if(newCropRect.bottom > positionOnDisplay.bottom) newCropRect.bottom = positionOnDisplay.bottom;
        return newCropRect;
    }

    /**
     * Until this is called, onTouchEvent passes every event to the parent.
     */
    public void bindCropZoneView(CropZoneView cropZoneView) {
        this.cropZoneView = cropZoneView;
    }

    /**
     * True from a down event that hit a handle or the interior until the matching up or cancel.
     */
    public boolean isDragging() {
        return currentPressedArrowType != CropZoneView.IndicatorType.NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (cropZoneView == null) {
            return super.onTouchEvent(event);
        }

        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // A further down during an active drag is consumed and ignored.
                if (currentPressedArrowType != CropZoneView.IndicatorType.NONE) return true;
                // Touch coordinates are truncated to ints for the hit test.
                currentPressedArrowType = cropZoneView.isInsideCropArea((int) event.getX(), (int) event.getY());
                if (currentPressedArrowType != CropZoneView.IndicatorType.NONE) {
                    prevPointX = event.getX();
                    prevPointY = event.getY();
                    final Rect cropZoneRect = cropZoneView.getCropZoneRect();
                    // The ratio is fixed only with keepRatio on and a non-empty rect, which avoids
                    // dividing by zero. Otherwise ratio keeps its current value.
                    if (keepRatio && cropZoneRect.width() != 0 && cropZoneRect.height() != 0) {
                        ratio = cropZoneRect.height() / (float) cropZoneRect.width();
                    }
                    // A copy that serves as the anchor for corner drags during this gesture.
                    initialCropRect = new RectF(cropZoneRect);
                    cropZoneView.setDragging(true);
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                final RectF cropRect = processCropZoneRect(currentPressedArrowType, event.getX(), event.getY());
                // processCropZoneRect returns null when no handle is grabbed, so those moves fall
                // through to the parent.
                if (cropRect != null && currentPressedArrowType != CropZoneView.IndicatorType.NONE) {
                    // The crop view takes integer pixels; the casts truncate toward zero.
                    final Rect roundedCropRect = new Rect((int)cropRect.left, (int)cropRect.top, (int)cropRect.right, (int)cropRect.bottom);
                    cropZoneView.setCropZoneRect(roundedCropRect);
                    cropZoneView.invalidate();
                    setBoundingRectWithoutFitImage(cropRect);
                    // Saves this point so the next CROP_ZONE move measures its delta from here.
                    prevPointX = event.getX();
                    prevPointY = event.getY();
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                // Clears the handle and then lets the parent handle the cancel.
                currentPressedArrowType = CropZoneView.IndicatorType.NONE;
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (currentPressedArrowType != CropZoneView.IndicatorType.NONE) {
                    currentPressedArrowType = CropZoneView.IndicatorType.NONE;
                    ratio = 0;
                    prevPointX = -1;
                    prevPointY = -1;

                    final RectF positionOnDisplay = getImagePositionOnDisplay();
                    float zoomScaleRatio;

                    // Compares aspect ratios: if the crop is relatively wider than the image,
                    // width sets the scale, otherwise height does. Example: crop 300x300 on an
                    // image shown at 600x400 gives 300/400 = 0.75, and with currentScale 2
                    // MIN_ZOOM is 1.5, MAX_ZOOM 4.5, MAX_UNDER_ZOOM 1.125 and MAX_OVER_ZOOM 6.
                    if (cropZoneView.getCropZoneRect().width() / (float)cropZoneView.getCropZoneRect().height() > positionOnDisplay.width() / positionOnDisplay.height()) {
                        zoomScaleRatio = cropZoneView.getCropZoneRect().width() / positionOnDisplay.width();
                    } else {
                        zoomScaleRatio = cropZoneView.getCropZoneRect().height() / positionOnDisplay.height();
                    }

                    MIN_ZOOM = currentScale * zoomScaleRatio;
                    // MIN_ZOOM never drops below 1, and the other limits are multiples of it.
                    if (MIN_ZOOM < 1) MIN_ZOOM = 1;
                    MAX_ZOOM = MIN_ZOOM * 3;
                    MAX_UNDER_ZOOM = MIN_ZOOM * 0.75f;
                    MAX_OVER_ZOOM = MIN_ZOOM * 4;
                    // Clearing the anchor makes processCropZoneRect return null until the next
                    // drag.
                    initialCropRect = null;
                    cropZoneView.setDragging(false);
                    return true;
                }
            }
        }
        // Reached when no handle was hit or no drag was active.
        return super.onTouchEvent(event);
    }

    /**
     * Read only at the next ACTION_DOWN, so a change made mid-drag leaves the current ratio as it
     * is.
     */
    public void setKeepRatio(boolean keepRatio) {
        this.keepRatio = keepRatio;
    }
}
