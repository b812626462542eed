/*
 * Builds a constant-width stroke as a single Path, using each touch point as a quadratic control
 * point and the midpoint to the next touch point as the curve's end. close draws a line to the
 * last raw point so the stroke reaches where input ended. The scale argument is ignored.
 */
package com.kakao.fingerdraw

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

open class UniformPath(
        var color: Int,
        var penSize: Int
) : DrawPath() {
    var lastX = 0f
    var lastY = 0f
    var path: Path = Path()
    var isFirst = true

    val paint: Paint = Paint().apply {
        color = this@UniformPath.color
        strokeWidth = penSize.toFloat()
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
    }

    override fun add(x: Float, y: Float, scale: Float) {
        if (isFirst) {
            path.moveTo(x, y)
            isFirst = false
        } else {
            // For example, with the last point at (0,0) and a new point at (10,4), the curve uses
            // (0,0) as its control and ends at (5,2).
            path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2)
        }
        lastX = x
        lastY = y
    }

    override fun close() {
        path.lineTo(lastX, lastY)
        isClosed = true
    }

    override fun draw(canvas: Canvas) {
        canvas.drawPath(path, paint)
    }

    override fun isEmpty() = path.isEmpty

}
