/*
 * Draws the crop frame over the image. The view's own drawing is clipped so it appears only
 * outside the crop rect, or outside a squircle placed in it. Frame lines, a 3x3 grid while
 * dragging, four corner handle drawables and an optional overlay drawable are then drawn on top.
 * The rect is supplied from outside. isInsideCropArea hit-tests a point against the handle bounds
 * set during the last draw, grown by touchInset, and checks them before the rect interior.
 */
package com.kakao.rocket.ui.picker.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.widget.SquircleUtils;
import com.kakao.talk.util.DimenUtils;

public class CropZoneView extends View {
    /**
     * Part of the frame that a touch hit: one of four corners, the interior, or none.
     */
    public enum IndicatorType { NONE, LEFT_TOP_ARROW, RIGHT_TOP_ARROW, LEFT_BOTTOM_ARROW, RIGHT_BOTTOM_ARROW, CROP_ZONE};

    private Paint linePaint;
    private Drawable leftTopIndicatorDrawable;
    private Drawable rightTopIndicatorDrawable;
    private Drawable leftBottomIndicatorDrawable;
    private Drawable rightBottomIndicatorDrawable;
    /**
     * In view coordinates. While it is null, nothing is drawn and every hit test returns NONE.
     */
    private Rect cropZoneRect;
    private Drawable cropZoneDrawable;
    private boolean isDragging;
    private final Path path = new Path();
    /**
     * Squircle outline built in draw and stroked again by drawCropZone.
     */
    private final Path squirclePath = new Path();
    private boolean shouldShowSquircleFrame = false;

    // 터치 가능 영역 확대를 위해 사용
    private int touchInset = 0;

    public CropZoneView(Context context) {
        this(context, null);
    }

    public CropZoneView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("WrongConstant")
    public CropZoneView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Renders this view through a software layer, so the clipPath in draw runs in software.
        ViewCompat.setLayerType(this, View.LAYER_TYPE_SOFTWARE, null);

        leftTopIndicatorDrawable  = ContextCompat.getDrawable(getContext(), R.drawable.mediaedit_img_crop_corner1);
        rightTopIndicatorDrawable  = ContextCompat.getDrawable(getContext(), R.drawable.mediaedit_img_crop_corner2);
        leftBottomIndicatorDrawable  = ContextCompat.getDrawable(getContext(), R.drawable.mediaedit_img_crop_corner3);
        rightBottomIndicatorDrawable  = ContextCompat.getDrawable(getContext(), R.drawable.mediaedit_img_crop_corner4);

        linePaint = new Paint();
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(DimenUtils.dpToPx(context, 1));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setAntiAlias(true);

        touchInset = DimenUtils.dpToPx(context, 4);
    }

    private void drawCropZone(Canvas canvas) {
        if (cropZoneRect == null) return;

        if (shouldShowSquircleFrame) {
            canvas.drawPath(squirclePath, linePaint);
        }

        // Splits the rect into thirds for the grid. Example: width 301 rounds to 100, so lines go
        // at left+100 and right-100.
        final int dividedW = Math.round(cropZoneRect.width() / 3.0f);
        final int dividedH = Math.round(cropZoneRect.height() / 3.0f);

        // Crop Zone 영역에 박스 그리기
        canvas.drawLine(cropZoneRect.left, cropZoneRect.top, cropZoneRect.left, cropZoneRect.bottom, linePaint);
        canvas.drawLine(cropZoneRect.right, cropZoneRect.top, cropZoneRect.right, cropZoneRect.bottom, linePaint);
        canvas.drawLine(cropZoneRect.left, cropZoneRect.top, cropZoneRect.right, cropZoneRect.top, linePaint);
        canvas.drawLine(cropZoneRect.left, cropZoneRect.bottom, cropZoneRect.right, cropZoneRect.bottom, linePaint);

        // CropZone 영역에 격자 무늬 그리기
        if (isDragging) {
            canvas.drawLine(cropZoneRect.left + dividedW, cropZoneRect.top, cropZoneRect.left + dividedW, cropZoneRect.bottom, linePaint);
            canvas.drawLine(cropZoneRect.right - dividedW, cropZoneRect.top, cropZoneRect.right - dividedW, cropZoneRect.bottom, linePaint);
            canvas.drawLine(cropZoneRect.left, cropZoneRect.top + dividedH, cropZoneRect.right, cropZoneRect.top + dividedH, linePaint);
            canvas.drawLine(cropZoneRect.left, cropZoneRect.bottom - dividedH, cropZoneRect.right, cropZoneRect.bottom - dividedH, linePaint);
        }

        // Each handle sits 2dp outside its corner.
        final int inset = DimenUtils.dpToPx(getContext(), 2);
        setIndicatorDrawableBounds(leftTopIndicatorDrawable, cropZoneRect.left - inset, cropZoneRect.top - inset);
        setIndicatorDrawableBounds(rightTopIndicatorDrawable, cropZoneRect.right - rightTopIndicatorDrawable.getIntrinsicWidth() + inset, cropZoneRect.top - inset);
        setIndicatorDrawableBounds(leftBottomIndicatorDrawable, cropZoneRect.left - inset, cropZoneRect.bottom - leftBottomIndicatorDrawable.getIntrinsicHeight() + inset);
        setIndicatorDrawableBounds(rightBottomIndicatorDrawable, cropZoneRect.right - rightTopIndicatorDrawable.getIntrinsicWidth() + inset, cropZoneRect.bottom - rightBottomIndicatorDrawable.getIntrinsicHeight() + inset);

        // These bounds are the ones isInsideCropArea tests, so hit testing follows the last draw.
        leftTopIndicatorDrawable.draw(canvas);
        rightTopIndicatorDrawable.draw(canvas);
        leftBottomIndicatorDrawable.draw(canvas);
        rightBottomIndicatorDrawable.draw(canvas);
    }

    private void setIndicatorDrawableBounds(Drawable d, int left, int top) {
        d.setBounds(left, top, left + d.getIntrinsicWidth(), top + d.getIntrinsicHeight());
    }

    @Override
    public void draw(Canvas canvas) {
        // The clip is undone by restore before the frame and handles are drawn, so they are not
        // clipped.
        canvas.save();

        if (cropZoneRect != null) {
            if (shouldShowSquircleFrame) {
                final Path squircle = SquircleUtils.getScaledPath(cropZoneRect.width(), cropZoneRect.height());

                Matrix matrix = new Matrix();
                if (cropZoneRect.width() > cropZoneRect.height()) {
                    // Offsets the path by half the size difference along the longer side. Example:
                    // 400x300 at (10,20) shifts it to (60,20).
                    matrix.postTranslate(cropZoneRect.left + (cropZoneRect.width() - cropZoneRect.height()) / 2f, cropZoneRect.top);
                } else {
                    matrix.postTranslate(cropZoneRect.left, cropZoneRect.top + ((cropZoneRect.height() - cropZoneRect.width()) / 2f));
                }
                squircle.transform(matrix);
                squirclePath.set(squircle);

                // DIFFERENCE removes the squircle, so super.draw paints only outside it.
                canvas.clipPath(squirclePath, Region.Op.DIFFERENCE);
            } else {
                canvas.clipRect(cropZoneRect, Region.Op.DIFFERENCE);
            }
        }

        super.draw(canvas);
        canvas.restore();

        // Frame and overlay are drawn after restore, over the whole rect.
        drawCropZone(canvas);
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
        final IndicatorType indicatorType = IndicatorType.NONE;
        // With no rect there is nothing to hit.
        if (cropZoneRect == null) {
            return indicatorType;
        }

        // 터치 가능한 영역 사이즈 비교를 위해 Rect 생성
        final Rect leftTopRect = new Rect(leftTopIndicatorDrawable.getBounds());
        final Rect rightTopRect = new Rect(rightTopIndicatorDrawable.getBounds());
        final Rect leftBottomRect = new Rect(leftBottomIndicatorDrawable.getBounds());
        final Rect rightBottomRect = new Rect(rightBottomIndicatorDrawable.getBounds());
        // A negative inset grows each rect by touchInset on every side.
        leftTopRect.inset(-touchInset, -touchInset);
        rightTopRect.inset(-touchInset, -touchInset);
        leftBottomRect.inset(-touchInset, -touchInset);
        rightBottomRect.inset(-touchInset, -touchInset);

        // 모서리 영역을 크롭 영역보다 먼저 비교
        if(leftTopRect.contains(x, y)) {
            // Corners are tested in a fixed order, so when grown handle rects overlap on a small
            // crop, left-top wins first.
            return IndicatorType.LEFT_TOP_ARROW;
        } else if(rightTopRect.contains(x, y)) {
            return IndicatorType.RIGHT_TOP_ARROW;
        } else if(leftBottomRect.contains(x, y)) {
            return IndicatorType.LEFT_BOTTOM_ARROW;
        } else if(rightBottomRect.contains(x, y)) {
            return IndicatorType.RIGHT_BOTTOM_ARROW;
        } else if(cropZoneRect.contains(x, y)) {
            return IndicatorType.CROP_ZONE;
        }

        return indicatorType;
    }

    public void setCropZoneDrawable(Drawable cropZoneDrawable) {
        // The same drawable causes no invalidation.
        if(this.cropZoneDrawable == cropZoneDrawable)   return;
        this.cropZoneDrawable = cropZoneDrawable;
        ViewCompat.postInvalidateOnAnimation(this);
    }

    public void setCropZoneRect(Rect cropZoneRect) {
        // Keeps the given Rect object itself; callers hand over ownership.
        this.cropZoneRect = cropZoneRect;
        ViewCompat.postInvalidateOnAnimation(this);
    }

    public void setDragging(boolean dragging) {
        // The grid in drawCropZone is shown only while this flag is set.
        isDragging = dragging;
        invalidate();
    }

    public void setShouldShowSquircleFrame(boolean shouldShowSquircleFrame) {
        this.shouldShowSquircleFrame = shouldShowSquircleFrame;
        invalidate();
    }
}
