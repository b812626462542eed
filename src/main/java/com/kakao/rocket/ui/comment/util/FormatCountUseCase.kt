package com.kakao.rocket.ui.comment.util

import java.text.NumberFormat

/**
 * Formats a like, reply or share count for display: the number with the locale's grouping, so
 * 12345 reads "12,345" in Korean and English.
 */
class FormatCountUseCase {
    operator fun invoke(count: Long): String {
        return NumberFormat.getIntegerInstance().format(count)
    }
}
