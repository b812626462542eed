/*
 * Draws a thin line view filled with the top_shadow colour and adds an extension that fades its
 * alpha between two given values. onMeasure keeps the parent's exact height and otherwise falls
 * back to a half-dp height. startFadeAnimation runs for 250 ms and writes each animated value
 * straight to alpha.
 */
package com.kakao.rocket.core.designsystem.component.topshadow

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.kakao.rocket.core.designsystem.R
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

class TopShadow @JvmOverloads constructor (
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    init {
        background = ColorDrawable(ContextCompat.getColor(context, R.color.top_shadow))
    }

    /**
     * Width always takes the spec size whatever its mode. Outside EXACTLY mode, height is 0.5 dp
     * truncated to whole pixels using the system density, so density 2 gives 1 px but density 1.5
     * gives 0.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var rH: Int = heightMeasureSpec

        when (MeasureSpec.getMode(heightMeasureSpec)) {
            MeasureSpec.EXACTLY -> {
                rH = MeasureSpec.getSize(heightMeasureSpec)
            }
            else -> {
                // Default height of 0.5dp
                rH = (0.5f * Resources.getSystem().displayMetrics.density).toInt()
            }
        }

        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), rH)
    }

}

fun TopShadow.startFadeAnimation(start: Float, end: Float) {
    ValueAnimator().apply {
        duration = 250
        interpolator = FastOutSlowInInterpolator()
        setFloatValues(start, end)
        addUpdateListener {
            val t = it.animatedValue as Float
            alpha = t
        }
    }.start()
}
