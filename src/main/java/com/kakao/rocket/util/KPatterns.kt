package com.kakao.rocket.util

import java.util.regex.Pattern

object KPatterns {
    @JvmField
    val FILE_FULL_NAME: Pattern = newPattern("[^/]+\\.\\w{1,20}(?=([\\?&].*\$|\$))")

    private fun newPattern(pattern: String): Pattern {
        return Pattern.compile(pattern, Pattern.CASE_INSENSITIVE or Pattern.MULTILINE)
    }
}

/**
 * A web address (http, https or a bare domain), as the platform's link detection reads it.
 */
@JvmField
val WEB_URI_PATTERN: Pattern = android.util.Patterns.WEB_URL
