/*
 * Sizes an image view so its height is its measured width times a ratio. The ratio comes from the
 * AspectRatioView attribute or from setAspectRatio, which asks for a new layout.
 */
package com.kakao.rocket.widget.imageview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import com.kakao.rocket.R

@SuppressLint("CustomViewStyleable")
class AspectRatioRecyclingImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RecyclingImageView(context, attrs, defStyleAttr) {

    private var aspectRatio = 1.0f

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioView, 0, 0)
        // If the attribute is missing, the ratio defaults to 1.0, which gives a square.
        aspectRatio = typedArray.getFloat(0, 1.0f)
        typedArray.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The height is measured EXACTLY as width times ratio, truncated: a width of 300 px at a
        // ratio of 0.5 gives 150.
        setMeasuredDimension(widthMeasureSpec, MeasureSpec.makeMeasureSpec((MeasureSpec.getSize(widthMeasureSpec) * aspectRatio).toInt(), MeasureSpec.EXACTLY))
    }

    fun setAspectRatio(aspectRatio: Float) {
        this.aspectRatio = aspectRatio
        requestLayout()
    }
}
