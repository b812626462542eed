/*
 * Shortens counts to a number plus a unit postfix, using patterns given directly or read from
 * resources. format takes the last pattern whose digit count fits the number, so patterns must be
 * listed in ascending digit order. It divides by the pattern's power of ten and keeps one
 * truncated decimal.
 */
package com.kakao.tv.tool.format

import android.content.Context
import com.kakao.tv.tool.R
import java.text.NumberFormat
import kotlin.math.pow

class ShortNumberFormat private constructor(
    private val patternList: List<Pattern>,
    private val limit: Int
) {

    companion object {
        fun getInstance(patternList: List<Pattern>, limit: Int): ShortNumberFormat {
            return ShortNumberFormat(patternList, limit)
        }

        fun getInstance(context: Context): ShortNumberFormat {
            // Digits and postfixes are paired by index, so the postfix array must be at least as
            // long as the digit array.
            val digitList = context.resources.getIntArray(R.array.short_number_digit_list)
            val postFixList = context.resources.getStringArray(R.array.short_number_postfix_list)

            return ShortNumberFormat(
                digitList.mapIndexed { index, it ->
                    Pattern(it, postFixList[index])
                },
                context.resources.getInteger(R.integer.decimal_length_limit)
            )
        }
    }

    /**
     * Example with Pattern(4, "K") and limit 4: 12345 has 5 digits, 12345 / 1000 = 12.345, giving
     * "12.3K"; 12000 gives "12K"; 123 has no pattern and stays "123".
     */
    fun format(number: Long): String {
        val numberStr = number.toString()
        val pattern = patternList.lastOrNull { it.digit <= numberStr.length }
            ?: return number.toString()

        val formatString =
            (number / 10.0.pow(pattern.digit - 1)).toString()
        val decimalPosition = formatString.indexOf(".")
        val left = formatString.substring(0, decimalPosition)
        // The single decimal is cut, not rounded: 12.39 yields "3".
        val right = formatString.substring(decimalPosition + 1, decimalPosition + 2)

        // An integer part longer than limit is grouped instead, for example 123456789 with only
        // "K" gives "123,456K" in a locale using commas.
        return if (left.length > limit) {
            format(left.toInt()) + pattern.postfix
        } else {
            if (right == "0") {
                left + pattern.postfix
            } else {
                "$left.$right${pattern.postfix}"
            }
        }
    }

    /**
     * Applies the default locale's grouping separators.
     */
    private fun format(value: Int): String {
        return NumberFormat.getInstance().format(value)
    }

    /**
     * digit is the smallest digit count the pattern applies to.
     */
    class Pattern(val digit: Int, val postfix: String)
}
