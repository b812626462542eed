/*
 * Lets an insertion through only if it consists entirely of digits, hyphens or plus signs.
 */
package com.kakao.rocket.channelmanagement.detail.ui

import android.text.InputFilter
import android.text.Spanned

class DigitHyphenInputFilter : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int,
    ): CharSequence {
        // Tests the whole source, so pasting "12-3a" inserts nothing at all.
        return if (inputRegex.matches(source)) {
            source
        } else {
            ""
        }
    }

    companion object {
        private val inputRegex = Regex("^[0-9-+]+$")
    }
}
