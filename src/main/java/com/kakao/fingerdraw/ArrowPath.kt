/*
 * Records a stroke as a list of points tagged Body or Head and draws it, body points as smoothed
 * quadratic curves through midpoints and head points as straight lines. setArrowHeadIfNeeded
 * appends four Head points that form two barbs 30 degrees either side of the reversed direction of
 * travel. That direction is estimated from the mean of the last few recorded points. Once close
 * sets isClosed, add ignores further points.
 */
package com.kakao.fingerdraw

import android.graphics.Canvas
import android.graphics.Path

class ArrowPath(
        override val penColor: Int,
        override val penSize: Float,
        private val arrowLineLength: Float
) : ColorDrawPath() {
    companion object {
        // The amount you bend a line in degrees
        private const val ARROW_ANGLE = 30.0
        /**
         * Direction is measured from the mean of this many trailing points rather than from the
         * last point alone, so one jittery point shifts the head less.
         */
        private const val NUMBER_OF_POINTS_TO_GET_SLOPE = 5
    }

    /**
     * Holds Body points first, then the four Head points from setArrowHeadIfNeeded. draw chooses
     * each segment's style by the type of the earlier point.
     */
    var pointArray: ArrayList<ArrowPoint> = arrayListOf()

    override fun add(x: Float, y: Float, scale: Float) {
        add(x, y, PointType.Body)
    }

    fun add(x: Float, y: Float, pointType: PointType = PointType.Body) {
        if (isClosed) return

        pointArray.add(ArrowPoint(x, y, pointType))

        count++
    }

    /**
     * Averages the last numberOfPoint points, or all of them when fewer exist. Its only caller
     * runs after setArrowHeadIfNeeded has checked for at least two points.
     */
    private fun getAveragePoint(numberOfPoint: Int): Pair<Float, Float> {
        val fixedNumberOfPoint = if (pointArray.size < numberOfPoint) {
            pointArray.size
        } else {
            numberOfPoint
        }

        var totalX = 0f
        var totalY = 0f
        pointArray.subList(pointArray.size - fixedNumberOfPoint, pointArray.size).forEach { arrowPoint ->
            totalX += arrowPoint.x
            totalY += arrowPoint.y
        }
        return Pair(totalX / fixedNumberOfPoint, totalY / fixedNumberOfPoint)
    }

    private fun getSlopeRadians(endX: Float, endY: Float, numberOfPoint: Int = NUMBER_OF_POINTS_TO_GET_SLOPE): Double {
        val (averageX, averageY) = getAveragePoint(numberOfPoint)
        // Adding PI reverses the travel direction so the barbs point back along the line. For
        // example, an average of (0,0) and an end of (10,0) give PI, which puts one barb at about
        // (mX-0.87L, mY-0.5L).
        return Math.atan2((endY - averageY).toDouble(), (endX - averageX).toDouble()) + Math.PI
    }

    /**
     * A stroke of two or fewer points counts as a tap, so the list is emptied and true is
     * returned.
     */
    override fun clearIfPoint(): Boolean {
        if (pointArray.size <= 2) {
            pointArray.clear()
            return true
        }
        return false
    }

    override fun close() {
        isClosed = true

        // Dropping the second point leaves one point, so draw renders a dot instead of a segment.
        if (pointArray.size == 2) {
            pointArray.removeAt(1)
        }
    }

    override fun draw(canvas: Canvas) {
        if (pointArray.size == 0) return
        if (pointArray.size < 2) {
            drawPoint(canvas, pointArray[0].x, pointArray[0].y)
        }
        val path = Path()
        var previous: ArrowPoint = pointArray[0]
        var previousX = previous.x
        var previousY = previous.y
        for (i in 0 until pointArray.size - 1) {
            val current = pointArray[i + 1]

            paint.strokeWidth = penSize
            var currentX: Float
            var currentY: Float
            // A Body segment is a quadratic from the previous end, with the previous raw point as
            // control, to the midpoint; for example (0,0) then (10,0) ends at (5,0). A Head
            // segment is a straight line to the exact current point.
            when (previous.pointType) {
                PointType.Body -> {
                    currentX = (previous.x + current.x) / 2
                    currentY = (previous.y + current.y) / 2
                    path.reset()
                    path.moveTo(previousX, previousY)
                    path.quadTo(previous.x, previous.y, currentX, currentY)
                    canvas.drawPath(path, paint)
                }
                PointType.Head -> {
                    currentX = current.x
                    currentY = current.y
                    canvas.drawLine(previousX, previousY, currentX, currentY, paint)
                }
            }
            previous = current
            previousX = currentX
            previousY = currentY
        }
    }

    override fun isEmpty() = pointArray.size == 0

    /**
     * A direction needs at least two points. The points are added as tip, barb, tip, barb so the
     * Head lines run out to each barb and back through the tip.
     */
    fun setArrowHeadIfNeeded(mX: Float, mY: Float) {
        if (pointArray.size < 2) return

        val angle = getSlopeRadians(mX, mY)
        val radians = Math.toRadians(ARROW_ANGLE)
        val pointType = PointType.Head
        add(mX, mY, pointType)
        add((mX + arrowLineLength * Math.cos(angle + radians)).toFloat(),
                (mY + arrowLineLength * Math.sin(angle + radians)).toFloat(),
                pointType)
        add(mX, mY, pointType)
        add((mX + arrowLineLength * Math.cos(angle - radians)).toFloat(),
                (mY + arrowLineLength * Math.sin(angle - radians)).toFloat(),
                pointType)
    }

}
