/*
 * Draws a horizontal row of dots centred in the view, one per itemCount. The dot at
 * currentPosition is painted in selectedColor at selectedCircleRadius, and the others in
 * unselectedColor at radius. Setting currentPosition restarts an animator that moves
 * selectedCircleRadius from radius to radius times SCALE_UP_FACTOR, redrawing on every frame. The
 * init block reads radius and spacing from XML, and onMeasure sizes the row from those values.
 */
package com.kakao.rocket.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.Px
import com.kakao.rocket.R
import com.kakao.rocket.extension.getCompatColor
import kotlin.math.roundToInt

class PlusCircleIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
	View(context, attrs, defStyle) {
	private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

	var itemCount: Int = 0

		set(value) {
			// Redraws only when the count actually changes, so assigning the same value does
			// nothing.
			if (field != value) {
				field = value
				invalidate()
			}
		}

	var currentPosition: Int = 0

		set(value) {
			if (field != value) {
				field = value

				// Cancelling first leaves only one animator writing selectedCircleRadius when the
				// position changes quickly.
				scaleAnimator?.cancel()

				scaleAnimator = ValueAnimator.ofFloat(radius, radius * SCALE_UP_FACTOR).apply {
					duration = SCALE_UP_ANIMATION_DURATION
					addUpdateListener {
						selectedCircleRadius = animatedValue as Float
						invalidate()
					}
					addListener(object : Animator.AnimatorListener {
						override fun onAnimationStart(animation: Animator) = Unit
						override fun onAnimationRepeat(animation: Animator) = Unit
						override fun onAnimationCancel(animation: Animator) = Unit
						// Pins the final radius; ValueAnimator also calls onAnimationEnd after a
						// cancel, so an interrupted animation ends on this same value.
						override fun onAnimationEnd(animation: Animator) {
							selectedCircleRadius = radius * SCALE_UP_FACTOR
						}
					})
					start()
				}
			}
		}

	private var scaleAnimator: ValueAnimator? = null

	@Px
	var radius: Float = RADIUS_DEFAULT_VALUE

	@Px
	var spacing: Float = SPACING_DEFAULT_VALUE
	fun setSelectedIndicatorColor(@ColorInt color: Int) {
		selectedColor = color
	}

	@Px
	private var selectedCircleRadius = RADIUS_DEFAULT_VALUE * SCALE_UP_FACTOR

	@ColorInt
	var selectedColor: Int = context.getCompatColor(R.color.dayonly_gray600s)

	@ColorInt
	var unselectedColor: Int = context.getCompatColor(R.color.dayonly_gray200a)

	init {
		val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PlusCircleIndicator)
		itemCount = typedArray.getInt(R.styleable.PlusCircleIndicator_plusCircleIndicatorItemCount, 0)
		radius = typedArray.getDimension(R.styleable.PlusCircleIndicator_plusCircleIndicatorRadius, RADIUS_DEFAULT_VALUE)
		spacing = typedArray.getDimension(R.styleable.PlusCircleIndicator_plusCircleIndicatorSpacing, SPACING_DEFAULT_VALUE)
		// Recomputed here because the field initializer used the default radius, before the XML
		// radius was read.
		selectedCircleRadius = radius * SCALE_UP_FACTOR
		typedArray.recycle()
	}

	override fun onDraw(canvas: Canvas) {
		super.onDraw(canvas)

		val centerX = width / 2.0f
		val centerY = height / 2.0f

		for (i in 0 until itemCount) {
			// Offsets each centre from the middle by one diameter plus spacing per step; for
			// example, itemCount 3, radius 3 and spacing 5 give a step of 11, with centres at
			// centerX - 11, centerX and centerX + 11.
			val circleCenterX = centerX + (i - (itemCount - 1) / 2.0f) * (radius * 2 + spacing)
			if (i == currentPosition) {
				paint.color = selectedColor
				canvas.drawCircle(circleCenterX, centerY, selectedCircleRadius, paint)
			} else {
				paint.color = unselectedColor
				canvas.drawCircle(circleCenterX, centerY, radius, paint)
			}
		}
	}

	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		// Width fits itemCount scaled diameters, the gaps between them and the horizontal padding;
		// itemCount 3, radius 3, spacing 5 and factor 1 give 18 + 10 = 28 plus padding.
		val desiredWidth =
			(itemCount * (radius * 2 * SCALE_UP_FACTOR) + (itemCount - 1) * spacing + paddingLeft + paddingRight).roundToInt()
		val desiredHeight = (radius * 2 * SCALE_UP_FACTOR + paddingTop + paddingBottom).roundToInt()

		setMeasuredDimension(
			View.resolveSize(desiredWidth, widthMeasureSpec),
			View.resolveSize(desiredHeight, heightMeasureSpec)
		)
	}

	companion object {
		/**
		 * The defaults are 3 and 5 density-independent pixels, converted with the system display
		 * density.
		 */
		private val RADIUS_DEFAULT_VALUE = 3 * Resources.getSystem().displayMetrics.density
		private val SPACING_DEFAULT_VALUE = 5 * Resources.getSystem().displayMetrics.density
		private const val SCALE_UP_FACTOR = 1.0f
		private const val SCALE_UP_ANIMATION_DURATION = 150L
	}
}
