/*
 * Single shared facade that forwards count and elapsed-time formatting to one FormatCountUseCase
 * and one FormatElapsedTimeUseCase, both created when the object is first used.
 */
package com.kakao.rocket.ui.comment.util

import android.content.Context
import java.time.LocalDateTime

object SocialFormattingUtils {

    private val countFormatter = FormatCountUseCase()
    private val dateFormatter = FormatElapsedTimeUseCase()

    fun formatCount(value: Long): String {
        return countFormatter.invoke(value)
    }

    fun formatElapsedTime(context: Context, inputTime: LocalDateTime): String {
        return dateFormatter.format(context, inputTime)
    }

    fun formatSimpleElapsedTime(context: Context, inputTime: LocalDateTime): String {
        return dateFormatter.formatSimple(context, inputTime)
    }
}
