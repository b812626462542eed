// Stand-in for MultiTouchController (org.metalev.multitouch.controller), a pinch/drag/rotate helper that no
// package registry here serves. Only the members the app's sticker editor calls; the gesture rules below are
// this file's own.
package org.metalev.multitouch.controller;

import android.graphics.PointF;
import android.view.MotionEvent;

/**
 * Turns touch events into moves of one object of a canvas. One finger drags the object; two fingers move it
 * with their midpoint, scale it by the change of their distance and turn it by the change of their direction,
 * all measured from the start of the gesture (the down, or the last change in the number of fingers). When
 * the canvas says the finger went down on the object's pinch button, that one finger pinches against the
 * given anchor point as if a second finger held it there.
 */
public class MultiTouchController<T> {

    /** The view that holds the objects; it finds, selects, reads and moves them. */
    public interface MultiTouchObjectCanvas<T> {
        /** The object under the touch, or null. */
        T getDraggableObjectAtPoint(PointInfo touchPoint);

        /** Fills objPosAndScaleOut with the object's position, scale and angle. */
        void getPositionAndScale(T obj, PositionAndScale objPosAndScaleOut);

        /** Moves the object; false when it does not take the new position. */
        boolean setPositionAndScale(T obj, PositionAndScale newObjPosAndScale, PointInfo touchPoint);

        /** Called with the touched object on a down, and with null when the gesture ends. */
        void selectObject(T obj, PointInfo touchPoint);
    }

    /** Below this distance (px) two points give no scale or turn, only the move of their midpoint. */
    private static final float MIN_PINCH_DISTANCE = 10f;

    private final MultiTouchObjectCanvas<T> objectCanvas;
    private final PointInfo currPoint = new PointInfo();
    private final PositionAndScale startPos = new PositionAndScale();
    private final PositionAndScale newPos = new PositionAndScale();
    private T draggedObject;

    /** A single finger pinches against (anchorX, anchorY) until a second real finger comes. */
    private boolean anchored;
    private float anchorX, anchorY;

    /** The points of the gesture as last measured: their count (1 or 2), midpoint, distance and direction. */
    private int pointCount;
    private float midX, midY, distance, direction;

    /** The same at the start of the gesture. */
    private int startPointCount;
    private float startMidX, startMidY, startDistance, startDirection;

    public MultiTouchController(MultiTouchObjectCanvas<T> objectCanvas) {
        this.objectCanvas = objectCanvas;
    }

    /**
     * @param pinchButtonPressed read on the down only: the finger is on the object's pinch button
     * @param rotationPoint      with pinchButtonPressed, the fixed point the finger pinches against
     * @return true while a gesture on an object goes on (and on its last event); false when the down hit
     * no object, so the rest of that touch is not needed
     */
    public boolean onTouchEvent(MotionEvent event, boolean pinchButtonPressed, PointF rotationPoint) {
        currPoint.set(event);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            draggedObject = objectCanvas.getDraggableObjectAtPoint(currPoint);
            objectCanvas.selectObject(draggedObject, currPoint);
            if (draggedObject == null) {
                return false;
            }
            anchored = pinchButtonPressed && rotationPoint != null;
            if (anchored) {
                anchorX = rotationPoint.x;
                anchorY = rotationPoint.y;
            }
            startGesture();
            return true;
        }
        if (draggedObject == null) {
            return false;
        }
        if (!currPoint.isDown()) {
            draggedObject = null;
            objectCanvas.selectObject(null, currPoint);
            return true;
        }
        if (currPoint.getNumTouchPoints() >= 2) {
            anchored = false;
        }
        measure();
        if (pointCount != startPointCount) {
            startGesture();
            return true;
        }
        moveObject();
        return true;
    }

    /** Takes the object's position and the current points as the new start. */
    private void startGesture() {
        objectCanvas.getPositionAndScale(draggedObject, startPos);
        measure();
        startPointCount = pointCount;
        startMidX = midX;
        startMidY = midY;
        startDistance = distance;
        startDirection = direction;
    }

    private void measure() {
        float[] xs = currPoint.getXs(), ys = currPoint.getYs();
        float x0 = xs[0], y0 = ys[0];
        float x1, y1;
        if (currPoint.getNumTouchPoints() >= 2) {
            x1 = xs[1];
            y1 = ys[1];
        } else if (anchored) {
            x1 = anchorX;
            y1 = anchorY;
        } else {
            pointCount = 1;
            midX = x0;
            midY = y0;
            distance = 0f;
            direction = 0f;
            return;
        }
        pointCount = 2;
        midX = (x0 + x1) / 2f;
        midY = (y0 + y1) / 2f;
        float dx = x1 - x0, dy = y1 - y0;
        distance = (float) Math.sqrt(dx * dx + dy * dy);
        direction = (float) Math.atan2(dy, dx);
    }

    /**
     * The object keeps its place relative to the points: its offset from the start midpoint is turned and
     * scaled with the points and added to the current midpoint. Scale and angle change only where the
     * object's own PositionAndScale says they may.
     */
    private void moveObject() {
        float ratio = 1f, turn = 0f;
        if (pointCount == 2 && startDistance >= MIN_PINCH_DISTANCE && distance >= MIN_PINCH_DISTANCE) {
            if (startPos.updateScale || startPos.updateScaleXY) {
                ratio = distance / startDistance;
            }
            if (startPos.updateAngle) {
                turn = direction - startDirection;
            }
        }
        float offX = startPos.xOff - startMidX, offY = startPos.yOff - startMidY;
        double cos = Math.cos(turn), sin = Math.sin(turn);
        float newOffX = (float) ((offX * cos - offY * sin) * ratio);
        float newOffY = (float) ((offX * sin + offY * cos) * ratio);
        newPos.set(midX + newOffX, midY + newOffY,
                startPos.updateScale, startPos.updateScale ? startPos.scale * ratio : startPos.scale,
                startPos.updateScaleXY, startPos.updateScaleXY ? startPos.scaleX * ratio : startPos.scaleX,
                startPos.updateScaleXY ? startPos.scaleY * ratio : startPos.scaleY,
                startPos.updateAngle, startPos.angle + turn);
        objectCanvas.setPositionAndScale(draggedObject, newPos, currPoint);
    }

    /** The fingers of one touch event. */
    public static class PointInfo {
        private static final int MAX_TOUCH_POINTS = 20;

        private final float[] xs = new float[MAX_TOUCH_POINTS];
        private final float[] ys = new float[MAX_TOUCH_POINTS];
        private final float[] pressures = new float[MAX_TOUCH_POINTS];
        private int numPoints;
        private boolean isDown;

        public PointInfo() {
        }

        /** A finger that is going up (pointer up) is left out; after the last up or a cancel none is down. */
        void set(MotionEvent event) {
            int action = event.getActionMasked();
            int leaving = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
            numPoints = 0;
            for (int i = 0; i < event.getPointerCount() && numPoints < MAX_TOUCH_POINTS; i++) {
                if (i == leaving) {
                    continue;
                }
                xs[numPoints] = event.getX(i);
                ys[numPoints] = event.getY(i);
                pressures[numPoints] = event.getPressure(i);
                numPoints++;
            }
            isDown = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
        }

        /** Copies other's points into this one. */
        public void set(PointInfo other) {
            numPoints = other.numPoints;
            isDown = other.isDown;
            System.arraycopy(other.xs, 0, xs, 0, numPoints);
            System.arraycopy(other.ys, 0, ys, 0, numPoints);
            System.arraycopy(other.pressures, 0, pressures, 0, numPoints);
        }

        public boolean isDown() {
            return isDown;
        }

        public int getNumTouchPoints() {
            return numPoints;
        }

        /** The first finger's x. */
        public float getX() {
            return xs[0];
        }

        /** The first finger's y. */
        public float getY() {
            return ys[0];
        }

        /** The arrays are shared, not copied; only the first getNumTouchPoints() entries count. */
        public float[] getXs() {
            return xs;
        }

        public float[] getYs() {
            return ys;
        }

        public float[] getPressures() {
            return pressures;
        }
    }

    /** An object's center (xOff, yOff), scale and angle (radians), and which of them a pinch may change. */
    public static class PositionAndScale {
        private float xOff, yOff, scale = 1f, scaleX = 1f, scaleY = 1f, angle;
        private boolean updateScale, updateScaleXY, updateAngle;

        public PositionAndScale() {
        }

        public void set(float xOff, float yOff, boolean updateScale, float scale, boolean updateScaleXY,
                        float scaleX, float scaleY, boolean updateAngle, float angle) {
            this.xOff = xOff;
            this.yOff = yOff;
            this.updateScale = updateScale;
            this.scale = scale;
            this.updateScaleXY = updateScaleXY;
            this.scaleX = scaleX;
            this.scaleY = scaleY;
            this.updateAngle = updateAngle;
            this.angle = angle;
        }

        public float getXOff() {
            return xOff;
        }

        public float getYOff() {
            return yOff;
        }

        public float getScale() {
            return scale;
        }

        public float getAngle() {
            return angle;
        }
    }
}
