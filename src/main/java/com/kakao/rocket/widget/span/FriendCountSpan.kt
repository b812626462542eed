package com.kakao.rocket.widget.span

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import java.text.NumberFormat
import java.util.Locale

/**
 * A count shown in bold with thousands separators, e.g. 12345 as "12,345".
 */
object FriendCountSpan {

    @JvmStatic
    fun from(count: Long): CharSequence {
        val text = NumberFormat.getNumberInstance(Locale.US).format(count)
        return SpannableString(text).apply {
            setSpan(StyleSpan(Typeface.BOLD), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    @JvmStatic
    fun from(count: Int): CharSequence = from(count.toLong())
}
