/*
 * Sizes a FrameLayout so its width and height keep a fixed ratio, derived from whichever side the
 * parent fixes exactly. The ratio comes from a styled attribute or from setAspectRatio, and each
 * change triggers a new layout.
 */
package com.kakao.rocket.bubble.plusleverage.view.component

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.kakao.rocket.R

class PlusThumbnailAspectRatioLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attrs, defStyle) {

    /**
     * Width divided by height; it defaults to 1.0 when the attribute is absent.
     */
    private var aspectRatio = 0f

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ThumbnailAspectRatioLayout)
        if (typedArray != null) {
            aspectRatio = typedArray.getFloat(0, 1.0f)
            typedArray.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        val widthSpecMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)

        var widthSize = MeasureSpec.getSize(widthMeasureSpec)
        var heightSize = MeasureSpec.getSize(heightMeasureSpec)

        var width = widthMeasureSpec
        var height = heightMeasureSpec

        // The exact side determines the other one through the aspect ratio (width / height)
        when {
            widthSpecMode == MeasureSpec.EXACTLY -> {
                // For example, ratio 1.5 with an exact width of 300 gives a height of 200.
                heightSize = ((1f / aspectRatio) * widthSize).toInt()
                height = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY)
            }
            heightSpecMode == MeasureSpec.EXACTLY -> {
                // This branch is reached only when the width is not exact; a height of 200 at
                // ratio 1.5 gives a width of 300.
                widthSize = (aspectRatio * heightSize).toInt()
                width = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY)
            }
            else -> {
                // With neither side exact, the children are measured at zero size, while super
                // still receives the original specs.
                widthSize = 0
                heightSize = 0
            }
        }

        (0 until childCount)
            .map { getChildAt(it) }
            .filter { it.visibility != GONE }
            .forEach { child ->
                val childWidth = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY)
                val childHeight = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY)
                // Children are forced to exactly the computed size, and any margins they have are
                // handled by measureChildWithMargins.
                measureChildWithMargins(child, childWidth, 0, childHeight, 0)
            }

        // The adjusted specs let FrameLayout settle this view's own size at the ratio.
        super.onMeasure(width, height)
    }

    fun setAspectRatio(aspectRatio: Float) {
        this.aspectRatio = aspectRatio
        requestLayout()
    }
}
