/*
 * Sizes a FrameLayout from one exact side and a width-to-height ratio, read from XML or set later.
 * onMeasure turns the exact side into an exact spec for the other side, measures visible children
 * at that size, then hands the adjusted specs to FrameLayout.
 */
package com.kakao.rocket.bubble.leverage.view.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.kakao.rocket.R

/**
 * aspectRatio 프로퍼티에 맞춰 크기가 결정되는 레이아웃.
 *
 * 가로가 EXACTLY이면 높이는 가로 크기와 aspectRatio에 의해 결정되고,
 * 세로가 EXACTLY이면 가로는 세로 크기와 aspectRatio에 의해 결정된다.
 */
class ThumbnailAspectRatioLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    private var aspectRatio = 0F

    init {
        context.obtainStyledAttributes(attrs, R.styleable.ThumbnailAspectRatioLayout)?.apply {
            // Falls back to 1, a square, when the attribute is absent.
            aspectRatio = getFloat(0, 1F)
            recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var (widthMode, heightMode) = MeasureSpec.getMode(widthMeasureSpec) to MeasureSpec.getMode(heightMeasureSpec)
        var (calculatedWidth, calculatedHeight) = MeasureSpec.getSize(widthMeasureSpec) to MeasureSpec.getSize(heightMeasureSpec)
        var calculatedWidthSpec = widthMeasureSpec
        var calculatedHeightSpec = heightMeasureSpec

        // Width is checked first, so when both sides are exact the parent's height spec is
        // replaced.
        if (widthMode == MeasureSpec.EXACTLY) {
            // Width 300 with ratio 1.5 gives height 200.
            calculatedHeight = (1F / aspectRatio * calculatedWidth).toInt()
            calculatedHeightSpec = MeasureSpec.makeMeasureSpec(calculatedHeight, MeasureSpec.EXACTLY)
        } else if (heightMode == MeasureSpec.EXACTLY) {
            // Height 200 with ratio 1.5 gives width 300.
            calculatedWidth = (aspectRatio * calculatedHeight).toInt()
            calculatedWidthSpec = MeasureSpec.makeMeasureSpec(calculatedWidth, MeasureSpec.EXACTLY)
        } else {
            // 둘 다 EXACTLY가 아니면 자식을 0 크기로 측정한다.
            calculatedWidth = 0
            calculatedHeight = 0
        }

        (0 until childCount).map { this.getChildAt(it) }
            .filter { it.visibility != View.GONE }
            .forEach {
                measureChildWithMargins(it,
                    MeasureSpec.makeMeasureSpec(calculatedWidth, MeasureSpec.EXACTLY), 0,
                    MeasureSpec.makeMeasureSpec(calculatedHeight, MeasureSpec.EXACTLY), 0)
            }
        // When neither side was exact, the parent's original specs pass through unchanged.
        super.onMeasure(calculatedWidthSpec, calculatedHeightSpec)
    }

    fun setAspectRatio(aspectRatio: Float) {
        this.aspectRatio = aspectRatio
        // The new ratio only applies on the next measure pass.
        requestLayout()
    }
}
