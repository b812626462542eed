/*
 * Renders the bound stickers and connects touch input to MultiTouchController. onTouchEvent
 * handles presses on the selected sticker's delete button itself. It passes every other event to
 * the controller, along with whether the resize/rotate button is hit and a rotation point. The
 * controller then calls back into this view: getDraggableObjectAtPoint hit-tests, selectObject
 * moves the hit sticker to the end of the list and marks it selected, getPositionAndScale reads
 * its transform, and setPositionAndScale applies each update. Touch handling and loadImages read
 * the list without a null check, so bindStickerImageList must come first; only onDraw tolerates a
 * missing list.
 */
package com.kakao.rocket.ui.picker.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.kakao.rocket.R;
import com.kakao.rocket.log.Logger;
import com.kakao.rocket.ui.picker.model.StickerImage;

import java.util.ArrayList;
import java.util.List;

import org.metalev.multitouch.controller.MultiTouchController;

/**
 * View that draws the bound stickers and, while editable, passes touches to MultiTouchController to drag,
 * scale and rotate the selected one. It holds the caller's list itself, so removals and reordering
 * here change that list too.
 */
public class StickerView extends View implements MultiTouchController.MultiTouchObjectCanvas<StickerImage> {

    /**
     * This view is the canvas that the controller calls back for hit testing, selection and
     * transform updates.
     */
    private final MultiTouchController<StickerImage> multiTouchController = new MultiTouchController<>(this);
    /**
     * Last touch state reported by the controller, copied in selectObject and setPositionAndScale
     * and read by drawMultitouchMarks.
     */
    private final MultiTouchController.PointInfo currTouchPoint = new MultiTouchController.PointInfo();
    /**
     * Stroke paint for the touch marks, set up in init.
     */
    private final Paint mLinePaintTouchPointCircle = new Paint();
    /**
     * Fill for the cutout rectangles, set in init; onDraw draws them after the stickers, so they
     * cover any sticker area inside them.
     */
    Paint paint;
    /**
     * Caller's list, held by reference; the last element is drawn on top and hit-tested first.
     */
    private ArrayList<StickerImage> stickerImageList = null;
    /**
     * Sticker whose delete and resize/rotate buttons onTouchEvent checks; set through
     * setCurrentSelectedSticker.
     */
    private StickerImage currentSelectedSticker;
    /**
     * While false, onTouchEvent declines every touch and each sticker is drawn with editable
     * false.
     */
    private boolean editable = false;
    /**
     * True between a down on the delete button and the next up; while it is set, moves are
     * consumed.
     */
    private boolean deleteButtonPressed = false;
    /**
     * init creates these four rectangles empty; onDraw fills them over the stickers.
     */
    private Rect topCutoutRect;
    private Rect leftCutoutRect;
    private Rect rightCutoutRect;
    private Rect bottomCutoutRect;

    /**
     * Both shorter constructors delegate down to the three-argument one, using null attributes and
     * style 0, so init runs once per instance.
     */
    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Removal also changes the caller's list, since the list is shared; called when a
     * delete-button press completes.
     */
    private void deleteStickerImage(StickerImage sticker) {
        this.stickerImageList.remove(sticker);
        invalidate();
    }

    /**
     * Draws a circle for each of up to two touch points, with radius 50 + 80 × pressure, so
     * pressure 0.5 gives 90. When there are exactly two points, it also joins them with a line.
     */
    private void drawMultitouchMarks(Canvas canvas) {
        if (currTouchPoint.isDown()) {
            final MultiTouchController.PointInfo tp = currTouchPoint;
            final float xs[] = tp.getXs(), ys[] = tp.getYs(), pressures[] = tp.getPressures();
            // The cap of two means a third finger draws no mark, and the line always joins the
            // first pair.
            final int n = Math.min(tp.getNumTouchPoints(), 2);
            for (int i = 0; i < n; i++)
                canvas.drawCircle(xs[i], ys[i], 50.0f + pressures[i] * 80.0f, mLinePaintTouchPointCircle);
            if (n == 2)
                canvas.drawLine(xs[0], ys[0], xs[1], ys[1], mLinePaintTouchPointCircle);
        }
    }

    /**
     * Draws each sticker onto the given canvas in list order, so later stickers land on top; the
     * scale factors and ratio go unchanged to each StickerImage.
     */
    public static void drawStickerToImageBitmap(Canvas canvas, List<StickerImage> stickerImageList, float scaleFactorX, float scaleFactorY, float ratio) {
        for (StickerImage stickerImage : stickerImageList) {
            stickerImage.drawToImageBitmap(canvas, scaleFactorX, scaleFactorY, ratio);
        }
    }

    /**
     * Only prepares paints, the empty cutout rectangles and the background; it binds no stickers.
     */
    private void init(Context context) {

        paint = new Paint();
        paint.setColor(Color.rgb(0, 0, 0));

        topCutoutRect = new Rect(0, 0, 0, 0);
        leftCutoutRect = new Rect(0, 0, 0, 0);
        rightCutoutRect = new Rect(0, 0, 0, 0);
        bottomCutoutRect = new Rect(0, 0, 0, 0);

        mLinePaintTouchPointCircle.setColor(0xffffff00);
        mLinePaintTouchPointCircle.setStrokeWidth(5);
        mLinePaintTouchPointCircle.setStyle(Paint.Style.STROKE);
        mLinePaintTouchPointCircle.setAntiAlias(true);

        setBackgroundResource(R.drawable.transparent);
    }

    /**
     * Keeps the reference, not a copy, and requests no redraw.
     */
    public void bindStickerImageList(ArrayList<StickerImage> stickerImageList) {
        this.stickerImageList = stickerImageList;
    }

    /**
     * Searches from the end of the list backwards, so where stickers overlap, the topmost (last
     * drawn) one wins. On a miss, every sticker is deselected and the view redraws; returning null
     * tells the controller nothing was grabbed.
     */
    @Override
    public StickerImage getDraggableObjectAtPoint(MultiTouchController.PointInfo touchPoint) {
        float x = touchPoint.getX(), y = touchPoint.getY();
        for (int i = stickerImageList.size() - 1; i >= 0; i--) {
            StickerImage stickerImage = stickerImageList.get(i);
            if (stickerImage.containsPoint(x, y)) {
                return stickerImage;
            }
        }

        for (StickerImage m : stickerImageList) {
            m.setSelected(false);
        }
        invalidate();

        return null;
    }

    /**
     * The uniform scale is the mean of the two axis scales, e.g. 1.0 and 2.0 give 1.5; centre and
     * angle come straight from the sticker.
     */
    @Override
    public void getPositionAndScale(StickerImage obj, MultiTouchController.PositionAndScale objPosAndScaleOut) {
        objPosAndScaleOut.set(obj.getCenterX(), obj.getCenterY(), true, (obj.getScaleX() + obj.getScaleY()) / 2,
                false, obj.getScaleX(), obj.getScaleY(), true, obj.getAngle());
    }

    /**
     * Removing and re-adding moves the grabbed sticker to the end of the list, so it is drawn on
     * top and hit first next time. Clearing all selections first leaves exactly one sticker
     * selected. With a null obj, only the touch point is stored and the view redraws.
     */
    @Override
    public void selectObject(StickerImage obj, MultiTouchController.PointInfo touchPoint) {
        currTouchPoint.set(touchPoint);
        if (obj != null) {
            stickerImageList.remove(obj);
            stickerImageList.add(obj);
            for (StickerImage m : stickerImageList) {
                m.setSelected(false);
            }
            setCurrentSelectedSticker(obj);
        }
        invalidate();
    }

    /**
     * Redraws only when the sticker accepts the new position. MultiTouchController receives the same result.
     */
    @Override
    public boolean setPositionAndScale(StickerImage obj, MultiTouchController.PositionAndScale newObjPosAndScale, MultiTouchController.PointInfo touchPoint) {
        // Stored even when the sticker rejects the update.
        currTouchPoint.set(touchPoint);

        boolean ok = obj.setPos(newObjPosAndScale);
        if (ok)
            invalidate();

        return ok;
    }

    /**
     * Leaves the delete-button hit test to the sticker; x and y are the event's view coordinates.
     */
    public boolean isDeleteButtonPressedAtPoint(StickerImage stickerImage, float x, float y) {
        return stickerImage.isPressedDeleteButton(x, y);
    }

    /**
     * Hit test on the sticker's resize-and-rotate button; onTouchEvent passes the result to the
     * controller.
     */
    public boolean isPinchButtonPressedAtPoint(StickerImage stickerImage, float x, float y) {
        return stickerImage.isPressedResizeAndRotateButton(x, y);
    }

    /**
     * Calls load on each sticker in list order; the list must already be bound.
     */
    public void loadImages(Context context) {
        for (StickerImage stickerImage : stickerImageList) {
            stickerImage.load(context);
        }
    }

    /**
     * Stickers are drawn in list order, so later ones cover earlier ones, and the editable flag is
     * passed to each. Nothing is drawn until a list is bound.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (stickerImageList == null) {
            return;
        }

        Logger.d("mImages.size() : " + stickerImageList.size());

        for (StickerImage stickerImage : stickerImageList) {
            stickerImage.draw(canvas, this.editable);
        }

        canvas.drawRect(topCutoutRect, paint);
        canvas.drawRect(leftCutoutRect, paint);
        canvas.drawRect(rightCutoutRect, paint);
        canvas.drawRect(bottomCutoutRect, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (editable == true) {
            PointF rotationPoint = new PointF(0, 0);
            boolean pinchButtonPressed = false;

            // Deleting needs both the down and the up on the selected sticker's delete button.
            // Events are consumed in between, so MultiTouchController never sees that press. An up anywhere
            // else clears the flag and falls through to normal handling.
            if (currentSelectedSticker != null) {

                // A down on the delete button is consumed, so the controller never starts a drag
                // from it.
                if (event.getAction() == MotionEvent.ACTION_DOWN && isDeleteButtonPressedAtPoint(currentSelectedSticker, event.getX(), event.getY())) {
                    deleteButtonPressed = true;
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP && deleteButtonPressed && isDeleteButtonPressedAtPoint(currentSelectedSticker, event.getX(), event.getY())) {
                    // The sticker also leaves the caller's list; this up is not forwarded to the
                    // controller.
                    deleteStickerImage(currentSelectedSticker);
                    deleteButtonPressed = false;
                    return false;
                } else if (event.getAction() == MotionEvent.ACTION_MOVE && deleteButtonPressed) {
                    // Moves after a delete-button down are swallowed, even ones that leave the
                    // button.
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // An up away from the button cancels the pending delete, and the event then
                    // continues to the controller.
                    deleteButtonPressed = false;
                }

                final float X = event.getX();
                final float Y = event.getY();

                // Evaluated for every event type, not only downs, so the controller gets the
                // button state on each call.
                pinchButtonPressed = isPinchButtonPressedAtPoint(currentSelectedSticker, X, Y);
                // Without a selected sticker, rotationPoint stays (0,0) and pinchButtonPressed
                // stays false when passed to MultiTouchController.
                rotationPoint = currentSelectedSticker.calcRotation(currentSelectedSticker.getMinX(), currentSelectedSticker.getMinY(), currentSelectedSticker.getCenterX(), currentSelectedSticker.getCenterY(), currentSelectedSticker.getAngle());

            }

            // The controller's result decides whether this view keeps receiving the gesture.
            return multiTouchController.onTouchEvent(event, pinchButtonPressed, rotationPoint);
        } else {
            // Returning false declines the gesture, so later events in it are not delivered here.
            return false;
        }

    }

    /**
     * Marks the sticker without clearing other selections; selectObject clears them beforehand. A
     * null sticker throws.
     */
    public void setCurrentSelectedSticker(StickerImage sticker) {
        this.currentSelectedSticker = sticker;
        sticker.setSelected(true);
    }

    /**
     * Takes effect from the next touch; no redraw is requested here.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }
}
