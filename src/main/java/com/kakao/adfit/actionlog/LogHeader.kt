package com.kakao.adfit.actionlog

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The day a log collects for (yyyyMMdd, local time), and whether sending it is switched off. A log
 * stays valid for its own day only; after that it is reported and started anew. Written as the
 * date, followed by " disabled" when switched off.
 */
internal class LogHeader(val date: String, val isDisabled: Boolean = false) {

    val isValid: Boolean
        get() = date == today()

    override fun toString(): String = if (isDisabled) "$date $DISABLED" else date

    companion object {
        private const val DISABLED = "disabled"

        fun today(): String = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())

        /**
         * Null when the line is not a header this class wrote.
         */
        fun parse(line: String): LogHeader? {
            val parts = line.split(' ')
            val date = parts[0]
            if (date.length != 8 || !date.all { it in '0'..'9' }) {
                return null
            }
            return when {
                parts.size == 1 -> LogHeader(date)
                parts.size == 2 && parts[1] == DISABLED -> LogHeader(date, true)
                else -> null
            }
        }
    }
}
