/*
 * Draws its text with a strike-through and collapses to zero width when the text does not fit, so
 * the price is hidden rather than wrapped or cut off. onMeasure checks only the width: the text
 * width is rounded to whole pixels and added to the left and right padding. Example: with 100px
 * offered, a 90px text and 8px padding on each side needs 106px, so the view is measured with
 * width 0.
 */
package com.kakao.adfit.ads.talk

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.TextView
import com.kakao.adfit.exposure.ApiVisibility
import kotlin.math.roundToInt

@ApiVisibility
class OriginalPriceTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextView(context, attrs, defStyleAttr) {

    init {
        // OR keeps any paint flags already set, such as anti-aliasing, and only adds the
        // strike-through.
        paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val totalWidth = MeasureSpec.getSize(widthMeasureSpec)

        // With no width limit, or no usable width, nothing can overflow, so the normal measure
        // runs unchanged.
        if (widthMode == MeasureSpec.UNSPECIFIED || totalWidth <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        val text = text ?: ""
        val len = text.length
        if (len <= 0) {
            // 길이 측정 할 필요 없음 - measure 위임
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        // 텍스트 길이 구하기
        val textWidth = paint.measureText(text, 0, len).roundToInt()

        // padding 포함 길이가 뷰어 크기 이하이면 measure 위임
        if (textWidth + (paddingLeft + paddingRight) <= totalWidth) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        // 텍스트가 뷰어 크기보다 길면 너비 0으로 측정
        super.onMeasure(MeasureSpec.makeMeasureSpec(0, widthMode), heightMeasureSpec)
    }
}
