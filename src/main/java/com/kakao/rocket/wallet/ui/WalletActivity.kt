package com.kakao.rocket.wallet.ui

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import java.text.NumberFormat

/**
 * Input must contain at least one digit, e.g. "잔액12345원" gives "잔액", "12,345", "원"; with no digit
 * the substring call throws.
 */
private fun String.toCashFormat(size: Int): SpannableString {
    // 잔액의 prefix, 숫자, suffix의 시작과 끝을 파악
    val prefixStart = this.indexOfFirst { c -> c.isDigit() }
    val numberEnd = this.indexOfLast { c -> c.isDigit() }
    val suffixStart = numberEnd + 1

    val prefix = this.substring(0, prefixStart)
    // Every character between the first and last digit must be a digit, and the value must fit in
    // Int, or toInt throws. Grouping follows the default locale.
    val number = NumberFormat.getInstance().format(this.substring(prefixStart, suffixStart).toInt())
    val suffix = this.substring(suffixStart)

    // prefix와 suffix는 지정한 글씨 크기로, 금액 string은 bold 처리
    return SpannableString("$prefix$number$suffix").apply {
        setSpan(AbsoluteSizeSpan(size, true), 0, prefix.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Span offsets use the formatted number's length, which includes separators.
        setSpan(StyleSpan(Typeface.BOLD), prefix.length, prefix.length + number.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        setSpan(AbsoluteSizeSpan(size, true), prefix.length + number.length, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
