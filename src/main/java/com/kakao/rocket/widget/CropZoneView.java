/*
 * Draws a crop rectangle over the view's own content. The content is clipped away inside the
 * rectangle, then a nine-patch grid, four corner handles and an optional caller drawable are
 * painted there. isInsideCropArea hit-tests a point against the handle bounds set during the last
 * draw and against the rectangle.
 */
package com.kakao.rocket.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.kakao.rocket.R;

public class CropZoneView extends View {
    /**
     * Result of isInsideCropArea. NONE means there is no rectangle or the point missed everything.
     */
    public enum IndicatorType {
        NONE,
        LEFT_TOP_ARROW, RIGHT_TOP_ARROW,
        LEFT_BOTTOM_ARROW, RIGHT_BOTTOM_ARROW,
        CROP_ZONE,
    }

    private Drawable leftTopIndicatorDrawable;
    private Drawable rightTopIndicatorDrawable;
    private Drawable leftBottomIndicatorDrawable;
    private Drawable rightBottomIndicatorDrawable;

    private Rect cropZoneRect;
    private Drawable cropZoneDrawable;

    private NinePatchDrawable cropZoneGridImage;

    public CropZoneView(Context context) {
        this(context, null);
    }

    public CropZoneView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropZoneView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Renders in a software layer, where the DIFFERENCE clip in draw is applied.
        ViewCompat.setLayerType(this, View.LAYER_TYPE_SOFTWARE, null);

        leftTopIndicatorDrawable = getResources().getDrawable(R.drawable.icon_white_circle);
        rightTopIndicatorDrawable = getResources().getDrawable(R.drawable.icon_white_circle);
        leftBottomIndicatorDrawable = getResources().getDrawable(R.drawable.icon_white_circle);
        rightBottomIndicatorDrawable = getResources().getDrawable(R.drawable.icon_white_circle);

        // The resource must be a nine-patch, or this cast throws ClassCastException.
        cropZoneGridImage = (NinePatchDrawable) context.getResources().getDrawable(R.drawable.btn_image_editor_guideline);
    }

    private void drawCropZone(Canvas canvas) {
        if (cropZoneRect == null) {
            return;
        }
        cropZoneGridImage.setBounds(cropZoneRect);
        cropZoneGridImage.draw(canvas);

        int halfIndicatorWidth;
        // Each handle is a square whose side is the top-left drawable's intrinsic width, centred
        // on a corner. A corner at (100, 50) with width 40 gives bounds (80, 30, 120, 70).
        halfIndicatorWidth = leftTopIndicatorDrawable.getIntrinsicWidth() / 2;
        leftTopIndicatorDrawable.setBounds(cropZoneRect.left - halfIndicatorWidth,
                cropZoneRect.top - halfIndicatorWidth,
                cropZoneRect.left + halfIndicatorWidth,
                cropZoneRect.top + halfIndicatorWidth);

        rightTopIndicatorDrawable.setBounds(cropZoneRect.right - halfIndicatorWidth,
                cropZoneRect.top - halfIndicatorWidth,
                cropZoneRect.right + halfIndicatorWidth,
                cropZoneRect.top + halfIndicatorWidth);

        leftBottomIndicatorDrawable.setBounds(cropZoneRect.left - halfIndicatorWidth,
                cropZoneRect.bottom - halfIndicatorWidth,
                cropZoneRect.left + halfIndicatorWidth,
                cropZoneRect.bottom + halfIndicatorWidth);

        rightBottomIndicatorDrawable.setBounds(cropZoneRect.right - halfIndicatorWidth,
                cropZoneRect.bottom - halfIndicatorWidth,
                cropZoneRect.right + halfIndicatorWidth,
                cropZoneRect.bottom + halfIndicatorWidth);

        leftTopIndicatorDrawable.draw(canvas);
        rightTopIndicatorDrawable.draw(canvas);
        leftBottomIndicatorDrawable.draw(canvas);
        rightBottomIndicatorDrawable.draw(canvas);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();

        if (cropZoneRect != null) {
            // super.draw paints only outside the rectangle. restore then lifts the clip so the
            // overlay can be drawn inside it.
            canvas.clipRect(cropZoneRect, Region.Op.DIFFERENCE);
        }
        super.draw(canvas);
        canvas.restore();
        drawCropZone(canvas);

        // The caller's drawable is drawn last, on top of the grid and handles.
        if (cropZoneRect != null && cropZoneDrawable != null) {
            cropZoneDrawable.setBounds(cropZoneRect);
            cropZoneDrawable.draw(canvas);
        }
    }

    public Drawable getCropZoneDrawable() {
        return cropZoneDrawable;
    }

    public Rect getCropZoneRect() {
        return cropZoneRect;
    }

    public IndicatorType isInsideCropArea(int x, int y) {
        IndicatorType spotType = IndicatorType.NONE;
        if (cropZoneRect == null) {
            return spotType;
        }

        // Handles are checked before the rectangle, so a point in both reports the handle. Handles
        // reach half outside the rectangle, so points just outside a corner still count.
        if (leftTopIndicatorDrawable.getBounds().contains(x, y)) {
            spotType = IndicatorType.LEFT_TOP_ARROW;
        } else if (rightTopIndicatorDrawable.getBounds().contains(x, y)) {
            spotType = IndicatorType.RIGHT_TOP_ARROW;
        } else if (leftBottomIndicatorDrawable.getBounds().contains(x, y)) {
            spotType = IndicatorType.LEFT_BOTTOM_ARROW;
        } else if (rightBottomIndicatorDrawable.getBounds().contains(x, y)) {
            spotType = IndicatorType.RIGHT_BOTTOM_ARROW;
        } else if (cropZoneRect.contains(x, y)) {
            spotType = IndicatorType.CROP_ZONE;
        }

        return spotType;
    }

    public void setCropZoneDrawable(Drawable drawable) {
        // The same instance skips the redraw.
        if (cropZoneDrawable == drawable) {
            return;
        }
        cropZoneDrawable = drawable;
        ViewCompat.postInvalidateOnAnimation(this);
    }

    public void setCropZoneRect(Rect cropZone) {
        // Keeps the caller's Rect object itself, so changes made to it later show on the next
        // draw.
        cropZoneRect = cropZone;
        ViewCompat.postInvalidateOnAnimation(this);
    }
}
