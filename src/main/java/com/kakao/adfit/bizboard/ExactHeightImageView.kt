/*
 * Measures an image view so that an AT_MOST height limit is turned into an EXACTLY spec of the
 * same size before normal measurement, making the view take the full allowed height.
 */
package com.kakao.adfit.bizboard

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

/**
 * 높이 mode 가 AT_MOST 인 경우 EXACTLY 모드로 변경하여 측정합니다.
 */
internal class ExactHeightImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // For example, AT_MOST 200px becomes EXACTLY 200px. UNSPECIFIED and EXACTLY specs pass
        // through unchanged.
        val exactHeightMeasureSpec = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.EXACTLY)
        } else {
            heightMeasureSpec
        }
        super.onMeasure(widthMeasureSpec, exactHeightMeasureSpec)
    }

}
