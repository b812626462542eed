/*
 * Draws a round color swatch: a filled circle, a thin outline just inside its edge, and a thicker
 * highlight ring while the view is selected. setColor stores the color and reconfigures all three
 * paints, then invalidates. onDraw sizes each circle from the view's current width and height.
 */
package com.kakao.rocket.ui.picker.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.kakao.rocket.R
import com.kakao.rocket.application.GlobalApplication
import com.kakao.talk.util.DimenUtils

class ColorSetItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
	private val selectedBorderPaint = Paint()
	private val innerLinePaint = Paint()
	private val colorPaint: Paint
	private val selectedBorderWidth: Int
	private val innerLineBorder: Int
	private var color: Int = 0

	init {
		// Both stroke widths are converted from the dp constants below to pixels once, at
		// construction.
		selectedBorderWidth = DimenUtils.dpToPx(GlobalApplication.instance, COLOR_SET_ITEM_SELECTED_BORDER)
		innerLineBorder = DimenUtils.dpToPx(GlobalApplication.instance, INNER_LINE_BORDER)
		colorPaint = Paint(Paint.ANTI_ALIAS_FLAG)
	}

	private fun init() {
		selectedBorderPaint.style = Paint.Style.STROKE
		selectedBorderPaint.color = ContextCompat.getColor(context, R.color.dayonly_yellow500s)
		selectedBorderPaint.strokeWidth = selectedBorderWidth.toFloat()
		selectedBorderPaint.isAntiAlias = true
		innerLinePaint.style = Paint.Style.STROKE
		innerLinePaint.color = ContextCompat.getColor(context, R.color.dayonly_gray150a)
		innerLinePaint.strokeWidth = innerLineBorder.toFloat()
		innerLinePaint.isAntiAlias = true
		colorPaint.style = Paint.Style.FILL
		colorPaint.color = color
		colorPaint.isAntiAlias = true
	}

	override fun onDraw(canvas: Canvas) {
		val halfViewWidth = width / 2.0f
		val halfViewHeight = height / 2.0f
		// The radius is half the smaller side: a 40x30 px view is centered at (20, 15) with radius
		// 15.
		val radius = halfViewWidth.coerceAtMost(halfViewHeight)

		// A stroke straddles its path, so pulling the ring in by half its width keeps it inside
		// the filled circle.
		val colorCircleRadius = radius - innerLineBorder / 2.0f

		canvas.drawCircle(halfViewWidth, halfViewHeight, radius, colorPaint)
		canvas.drawCircle(halfViewWidth, halfViewHeight, colorCircleRadius, innerLinePaint)

		if (isSelected) {
			// Same inset for the highlight ring. The halving is integer division, so a 7 px width
			// insets by 3.
			canvas.drawCircle(halfViewWidth, halfViewHeight, radius - selectedBorderWidth / 2, selectedBorderPaint)
		}
	}

	fun setColor(color: Int) {
		this.color = color
		init()
		invalidate()
	}

	companion object {
		private const val COLOR_SET_ITEM_SELECTED_BORDER = 3.0f
		private const val INNER_LINE_BORDER = 0.5f
	}
}
