package com.kakao.rocket.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * One cell of a multi-photo bubble: as wide as the grid gives it and targetHeight tall (its
 * layers, thumbnail and markers, stacked). A targetHeight of 0 or less measures as a FrameLayout.
 */
class MultiPhotoLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var targetHeight: Int = 0
        set(value) {
            field = value
            requestLayout()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (targetHeight > 0) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(targetHeight, MeasureSpec.EXACTLY))
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
