/*
 * Limits text input to digits and hyphens: an inserted chunk containing any other character is
 * dropped whole by returning an empty replacement.
 */
package com.kakao.rocket.widget.inputfilter

import android.text.InputFilter
import android.text.Spanned

class DigitHyphenInputFilter : InputFilter {

    companion object {
        private val inputRegex = "^[0-9-]+$".toRegex()
    }

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence {
        return when (source.matches(inputRegex)) {
            true -> source
            else -> ""
        }
    }
}
