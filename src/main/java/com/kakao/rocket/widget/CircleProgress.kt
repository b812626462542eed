/*
 * Draws a circular progress indicator: a filled background disc, a full guide ring, a progress arc
 * that starts at 12 o'clock and sweeps by the current angle, and optional one-pixel outer and
 * inner outline rings. Styled attributes are read once in init into a CircleAttribute, which holds
 * every paint and rectangle. onSizeChanged calls recalcDrawOval to lay those rectangles out as a
 * square centered in the view, and onDraw only reads them. Setters change a paint and invalidate;
 * the width setters also redo the layout once the view has a size, and setAngle skips redraws for
 * tiny forward steps.
 */
package com.kakao.rocket.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.kakao.rocket.R
import com.kakao.talk.util.DimenUtils

class CircleProgress(context: Context, attrs: AttributeSet?) : View(context, attrs) {

	private val circleAttribute: CircleAttribute

	/**
	 * curAngle is the sweep handed to drawArc; oldAngle is the angle at the last redraw that
	 * setAngle requested, and setAngle compares against it.
	 */
	private var curAngle = 0f
	private var oldAngle = 0f

	/**
	 * Value in dp, used only when the styled progress width is missing or zero.
	 */
	private val defaultProgressWidth = 2

	init {
		val ta = context.obtainStyledAttributes(attrs, R.styleable.CircleProgress)

		val circleBackgroundColor = ta.getInt(
			R.styleable.CircleProgress_circle_background_color,
			DEFAULT_BACKGROUND_COLOR
		)
		// A width of 0 counts as unset: the 2dp default is used for now, and autoCalcStrokeWidth
		// makes recalcDrawOval replace it with a width based on the view size.
		var progressWidth = ta.getDimension(R.styleable.CircleProgress_circle_progress_width, 0f)
		val autoCalcStrokeWidth = if (progressWidth == 0f) {
			progressWidth = DimenUtils.dpToPx(context, defaultProgressWidth).toFloat()
			true
		} else {
			false
		}
		val guideCircleColor = ta.getInt(
			R.styleable.CircleProgress_circle_guide_color,
			DEFAULT_PROGRESS_GUIDE_COLOR
		)
		val progressColor = ta.getInt(
			R.styleable.CircleProgress_circle_progress_color,
			DEFAULT_PROGRESS_COLOR
		)
		// The guide width falls back to the resolved progress width, so without attributes both
		// rings start with the same thickness.
		val guideCircleWidth = ta.getDimension(
			R.styleable.CircleProgress_circle_guide_width,
			progressWidth
		)
		val hasRoundStrokeCap = ta.getBoolean(R.styleable.CircleProgress_circle_has_round_stroke_cap, false)

		circleAttribute = CircleAttribute(
			circleBackgroundColor,
			guideCircleColor,
			progressColor,
			guideCircleWidth,
			progressWidth,
			autoCalcStrokeWidth,
			hasRoundStrokeCap
		)

		ta.recycle()
	}

	/**
	 * Resetting oldAngle as well makes the next setAngle compare against 0.
	 */
	fun clearAngle() {
		oldAngle = 0f
		curAngle = 0f
		invalidate()
	}

	fun getProgressColor(): Int {
		return circleAttribute.progressPaint.color
	}

	fun getProgressWidth(): Float {
		return circleAttribute.progressPaint.strokeWidth
	}

	override fun onDraw(canvas: Canvas) {
		super.onDraw(canvas)

		//circle background
		canvas.drawCircle(circleAttribute.backgroundRect.centerX(), circleAttribute.backgroundRect.centerY(), circleAttribute.backgroundRect.width()/ 2f, circleAttribute.backgroundPaint)
		//guide circle
		canvas.drawCircle(circleAttribute.guideCircleRect.centerX(), circleAttribute.guideCircleRect.centerY(), circleAttribute.guideCircleRect.width() / 2f, circleAttribute.progressGuidePaint)
		//progress
		canvas.drawArc(circleAttribute.progressCircleRect, circleAttribute.mDrawPos.toFloat(), curAngle, false, circleAttribute.progressPaint)
		//guide circle outer line
		if (circleAttribute.guideCircleOuterLineColor != 0) {
			// One outlinePaint serves both the outer and the inner line, so its color is set just
			// before each drawCircle.
			circleAttribute.outlinePaint.color = circleAttribute.guideCircleOuterLineColor
			canvas.drawCircle(circleAttribute.guideCircleOuterLineRect.centerX(), circleAttribute.guideCircleOuterLineRect.centerY(), circleAttribute.guideCircleOuterLineRect.width() / 2f, circleAttribute.outlinePaint)
		}
		//guide circle inner line
		if (circleAttribute.guideCircleInnerLineColor != 0) {
			circleAttribute.outlinePaint.color = circleAttribute.guideCircleInnerLineColor
			canvas.drawCircle(circleAttribute.guideCircleInnerLineRect.centerX(), circleAttribute.guideCircleInnerLineRect.centerY(), circleAttribute.guideCircleInnerLineRect.width() / 2f, circleAttribute.outlinePaint)
		}
	}

	override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
		super.onSizeChanged(w, h, oldw, oldh)

		circleAttribute.recalcDrawOval(w, h)
	}

	@Synchronized
	fun setAngle(angle: Float) {
		curAngle = angle

		// A redraw is requested only when the angle is 360, falls below oldAngle, rises more than
		// 0.1 degree above it, or is 0. Otherwise oldAngle stays put, so small steps add up: with
		// oldAngle 10, 10.05 is skipped, and 10.12 redraws and sets oldAngle to 10.12.
		if (curAngle != 360f && !(oldAngle > curAngle) && !(curAngle - oldAngle > 0.1) && curAngle != 0f) {
			return
		}
		invalidate()
		oldAngle = curAngle
	}

	fun setCircleBackgroundColor(color: Int) {
		circleAttribute.backgroundPaint.color = color
		invalidate()
	}

	fun setGuideCircleColor(color: Int) {
		circleAttribute.progressGuidePaint.color = color
		invalidate()
	}

	fun setGuideCircleWidth(width: Int) {
		circleAttribute.progressGuidePaint.strokeWidth = width.toFloat()
		// A zero width or height means no layout has happened yet; onSizeChanged will apply the
		// new stroke later.
		if (0 == this.width || 0 == this.height) {
		} else {
			circleAttribute.recalcDrawOval(this.width, this.height)
			invalidate()
		}
	}

	fun setOutlineColor(guideCircleOuterLineColor: Int, guideCircleInnerLineColor: Int) {
		circleAttribute.guideCircleOuterLineColor = guideCircleOuterLineColor
		circleAttribute.guideCircleInnerLineColor = guideCircleInnerLineColor
		invalidate()
	}

	fun setProgressColor(color: Int) {
		circleAttribute.progressPaint.color = color
		invalidate()
	}

	fun setProgressWidth(width: Float) {
		circleAttribute.progressPaint.strokeWidth = width
		// An explicit width turns off auto calculation so that recalcDrawOval does not overwrite
		// it.
		circleAttribute.autoCalcStrokeWidth = false
		if (0 == this.width || 0 == this.height) {
		} else {
			circleAttribute.recalcDrawOval(this.width, this.height)
			invalidate()
		}
	}

	/**
	 * Holds the paints and rectangles that CircleProgress shares; recalcDrawOval must run before
	 * the rectangles hold anything but empty bounds.
	 */
	class CircleAttribute(
		circleBackgroundColor: Int,
		guideCircleColor: Int,
		progressColor: Int,
		guideCircleWidth: Float,
		progressWidth: Float,
		var autoCalcStrokeWidth: Boolean,
		hasRoundStrokeCap: Boolean
	) {
		var backgroundPaint: Paint
		var backgroundRect = RectF()
		var progressGuidePaint: Paint
		var progressPaint: Paint

		var guideCircleRect = RectF()
		var progressCircleRect = RectF()

		var guideCircleOuterLineRect = RectF()
		var guideCircleInnerLineRect = RectF()
		var outlinePaint: Paint

		var guideCircleOuterLineColor = 0
		var guideCircleInnerLineColor = 0
		/**
		 * Start angle for drawArc in degrees; -90 puts the start at the top.
		 */
		var mDrawPos = -90

		fun recalcDrawOval(w: Int, h: Int) {
			val size = Math.min(w, h)
			if (autoCalcStrokeWidth) {
				// The auto width is one twentieth of the shorter side, using integer division:
				// 230x300 gives 230 / 20 = 11 px.
				progressPaint.strokeWidth = (size / 20).toFloat()
			}
			var left = 0f
			var top = 0f
			// Centers the square: w=300, h=200 gives left 50 and top 0.
			if (w > h) {
				left = ((w - h) / 2).toFloat()
			} else {
				top = ((h - w) / 2).toFloat()
			}
			val guideWidth: Float = progressGuidePaint.strokeWidth / 2
			val progressWidth: Float = progressPaint.strokeWidth / 2

			// Insets by the larger half-stroke so that neither stroke is clipped. For size 200
			// with strokes 4 and 10, the halves are 2 and 5, so the rect spans 5..195, and the 1px
			// inset below makes it 6..194.
			if (guideWidth >= progressWidth) {
				guideCircleRect.set(guideWidth, guideWidth, size.toFloat() - guideWidth, size.toFloat() - guideWidth)
			} else {
				guideCircleRect.set(progressWidth, progressWidth, size.toFloat() - progressWidth, size.toFloat() - progressWidth)
			}

			guideCircleRect.inset(1f, 1f)

			backgroundRect.set(guideCircleRect)
			// Insetting by half the guide stroke makes the disc's edge meet the inner edge of the
			// guide ring; the outer and inner line rects likewise sit on the ring's outer and
			// inner edges.
			backgroundRect.inset(guideWidth, guideWidth)

			guideCircleOuterLineRect.set(guideCircleRect)
			guideCircleOuterLineRect.inset(-guideWidth, -guideWidth)

			guideCircleInnerLineRect.set(guideCircleRect)
			guideCircleInnerLineRect.inset(guideWidth, guideWidth)

			// Uses the same bounds as the guide rect but without the 1px inset, so the arc's
			// centerline lies 1px outside the guide ring's centerline.
			if (guideWidth >= progressWidth) {
				progressCircleRect.set(guideWidth, guideWidth, size.toFloat() - guideWidth, size.toFloat() - guideWidth)
			} else {
				progressCircleRect.set(progressWidth, progressWidth, size.toFloat() - progressWidth, size.toFloat() - progressWidth)
			}

			// Offsets come last, so all the insets above work in square-local coordinates.
			backgroundRect.offset(left, top)
			guideCircleRect.offset(left, top)
			progressCircleRect.offset(left, top)
			guideCircleOuterLineRect.offset(left, top)
			guideCircleInnerLineRect.offset(left, top)
		}

		init {
			backgroundPaint = Paint().apply {
				isAntiAlias = true
				color = circleBackgroundColor
				style = Paint.Style.FILL
			}
			progressGuidePaint = Paint().apply {
				isAntiAlias = true
				color = guideCircleColor
				style = Paint.Style.STROKE
				strokeWidth = guideCircleWidth
			}
			progressPaint = Paint().apply {
				isAntiAlias = true
				style = Paint.Style.STROKE
				strokeWidth = progressWidth
				color = progressColor
				if (hasRoundStrokeCap) {
					strokeCap = Paint.Cap.ROUND
				}
			}
			outlinePaint = Paint().apply {
				isAntiAlias = true
				style = Paint.Style.STROKE
				strokeWidth = 1f
			}
		}
	}

	companion object {
		private val DEFAULT_BACKGROUND_COLOR = Color.parseColor("#00000000")
		private val DEFAULT_PROGRESS_GUIDE_COLOR = Color.parseColor("#DF000000")
		private val DEFAULT_PROGRESS_COLOR = Color.parseColor("#FFFFFF")
	}
}
