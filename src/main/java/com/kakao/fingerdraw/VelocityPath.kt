/*
 * Records the touch points of one stroke, giving each a pen width derived from finger speed, and
 * renders them as a chain of smoothed curves. add turns distance over elapsed time into a width,
 * caps it at maxPenSize and limits how far it moves from the previous point's width. close and
 * clearIfPoint prune very short strokes, and draw strokes each segment at its own point's width.
 */
package com.kakao.fingerdraw

import android.graphics.Canvas
import android.graphics.Path
import android.util.Log
import kotlin.math.abs
import kotlin.math.sqrt

class VelocityPath(override val penColor: Int, private val maxPenSize: Float, private var minPenSize: Float) :
    ColorDrawPath() {

    /**
     * Starts at minPenSize; prePenSize and curPenSize copy this value at construction.
     */
    override var penSize = minPenSize
    var pointArray = arrayListOf<VelocityPoint>()

    private var preX = 0f
    private var preY = 0f
    var curTime: Long = 0
    private var prevTime: Long = 0

    /**
     * Set by the first point, whose width stays unknown until a second point yields a speed.
     */
    private var needFirstVelocity = false


    var prePenSize = penSize
    var curPenSize = penSize


    override fun add(x: Float, y: Float, scale: Float) {
        if (isClosed) return
        curTime = System.currentTimeMillis()

        if (count == 0) {
            val pen = 1f.coerceAtLeast(minPenSize / scale)
            pointArray.add(VelocityPoint(x, y, 0f, pen))
            needFirstVelocity = true
        } else {
            // Speed is pixels per millisecond, with the elapsed time floored at 1 so that
            // same-millisecond points don't divide by zero; for example, 30 px in 10 ms gives 3.
            val velocity = sqrt(((x - preX) * (x - preX) + (y - preY) * (y - preY)).toDouble()).toFloat() / abs(curTime - prevTime).coerceAtLeast(1L)
            // The width grows by three per unit of speed from a base of minPenSize/scale (at least
            // 1); with speed 3, base 1 and max 20 it becomes 10.
            val pen = (3 * velocity + 1f.coerceAtLeast(minPenSize / scale)).coerceAtMost(maxPenSize)
            val velocityTxt = String.format("velocity[%.1f]", velocity)
            Log.d("velocityPath",velocityTxt)

            // Back-fills the first point with the width computed for the second.
            if (needFirstVelocity) {
                pointArray[0].penSize = pen
                prePenSize = pen
                needFirstVelocity = false
            }
            // Limit the pen size change per point to 1
            curPenSize = (prePenSize - 1).coerceAtLeast(pen.coerceAtMost(prePenSize + 1))
            pointArray.add(VelocityPoint(x, y, velocity, curPenSize))
        }
        preX = x
        preY = y
        prevTime = curTime
        prePenSize = curPenSize

        count++
    }

    override fun isEmpty() = pointArray.size == 0

    /**
     * Any stroke of two or fewer points is discarded, and true is returned.
     */
    override fun clearIfPoint() = if (pointArray.size <= 2) {
        pointArray.clear()
        true
    } else false

    override fun close() {
        isClosed = true
        // A two-point stroke keeps only its starting point.
        if (pointArray.size == 2) pointArray.removeAt(1)
    }

    override fun draw(canvas: Canvas) {
        val size = pointArray.size

        if (size == 0) return

        var x1 = 0f
        var y1 = 0f

        // After the dot is drawn, the loop below still runs and draws a zero-length line at that
        // point.
        if (size < 2) drawPoint(canvas, pointArray[0].x, pointArray[0].y)

        val path = Path()
        var px = pointArray[0]
        x1 = px.x
        y1 = px.y

        // Each step curves from the previous midpoint, with point i as the control, to the
        // midpoint of i and i+1; the last point ends with a straight line.
        for (i in 0 until size) {
            if (i < size - 1) {
                val cx = pointArray[i + 1]

                val x = (px.x + cx.x) / 2
                val y = (px.y + cx.y) / 2

                path.reset()

                path.moveTo(x1, y1)
                path.quadTo(px.x, px.y, x, y)

                paint.strokeWidth = px.penSize
                canvas.drawPath(path, paint)

                x1 = x
                y1 = y
                px = cx
            } else {
                val cx = pointArray[i]

                paint.strokeWidth = cx.penSize

                Log.d("velocity", "$x1,$y1 - ${cx.x},${cx.y}, size = ${cx.penSize}")
                canvas.drawLine(x1, y1, cx.x, cx.y, paint)
            }
        }
    }
}
