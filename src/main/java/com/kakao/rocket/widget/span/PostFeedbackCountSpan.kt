package com.kakao.rocket.widget.span

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import java.text.NumberFormat

/**
 * The number in a post's feedback line ("comments 1,234"): grouped by thousands and set bold.
 */
class PostFeedbackCountSpan : MetricAffectingSpan() {

    override fun updateDrawState(tp: TextPaint) = apply(tp)

    override fun updateMeasureState(textPaint: TextPaint) = apply(textPaint)

    private fun apply(paint: TextPaint) {
        paint.typeface = Typeface.create(paint.typeface, Typeface.BOLD)
    }

    companion object {
        @JvmStatic
        fun from(count: Int): CharSequence {
            val text = SpannableString(NumberFormat.getIntegerInstance().format(count))
            text.setSpan(PostFeedbackCountSpan(), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return text
        }
    }
}
