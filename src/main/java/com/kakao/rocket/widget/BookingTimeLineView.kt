/*
 * Draws a vertical dashed connector with two concentric filled circles at each stored point.
 * Callers hand points and an optional bottom Y to setConnectionPoints, which replaces the stored
 * list and requests a redraw. onDraw then runs the line from the first point down to that bottom
 * Y, or to the last point's Y when none is given, and paints the circles over it. Both line ends
 * use the first point's x, so the points are expected to share one column.
 */
package com.kakao.rocket.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import com.kakao.rocket.R
import com.kakao.rocket.util.Metrics

class BookingTimeLineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val innerCirclePaint = Paint().apply {
        color = Color.parseColor("#0A73DC")
        style = Paint.Style.FILL
    }
    private val outerCirclePaint = Paint().apply {
        color = Color.parseColor("#CEE3F8")
        style = Paint.Style.FILL
    }
    private val linePaint = Paint().apply {
        // Dash and gap both use the dp_2 pixel size, so the stroke alternates equal on and off
        // segments starting at phase 0.
        val dash = Metrics.getDimenToPixel(R.dimen.dp_2).toFloat()
        color = context.getColor(R.color.dayonly_gray300s)
        strokeWidth = Metrics.getDimenToPixel(R.dimen.dp_1).toFloat()
        style = Paint.Style.STROKE
        pathEffect = DashPathEffect(floatArrayOf(dash, dash), 0f)
        isAntiAlias = true
    }
    /**
     * When null, the line stops at the last point's Y; when set, this value replaces that end, for
     * example to run past the last dot.
     */
    private var lastItemBottomY: Int? = null
    private val points = mutableListOf<PointF>()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // With no points nothing is drawn, and this null check also keeps points.last() below from
        // being called on an empty list, where it would throw.
        val firstPoint = points.firstOrNull()
        firstPoint?.run {
            canvas.drawLine(x, y, x, lastItemBottomY?.toFloat() ?: points.last().y, linePaint)
        }
        // Circles come after the line so they cover it, and each outer circle is drawn before its
        // smaller inner one so the inner stays visible.
        points.forEach {
            canvas.drawCircle(it.x, it.y, Metrics.getDimenToPixel(R.dimen.dp_7).toFloat(), outerCirclePaint)
            canvas.drawCircle(it.x, it.y, Metrics.getDimenToPixel(R.dimen.dp_2_8).toFloat(), innerCirclePaint)
        }
    }

    /**
     * The list is copied into points, but the PointF objects are shared, so changing them later
     * alters the next redraw.
     */
    fun setConnectionPoints(dots: List<PointF>, bottomY: Int? = null) {
        points.clear()
        points.addAll(dots)
        this.lastItemBottomY = bottomY
        invalidate()
    }
}
