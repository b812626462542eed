package com.kakao.rocket.util

import java.util.regex.Pattern

object KPatterns {
    @JvmField
    val FILE_FULL_NAME: Pattern = newPattern("[^/]+\\.\\w{1,20}(?=([\\?&].*\$|\$))")

    private fun newPattern(pattern: String): Pattern {
        return Pattern.compile(pattern, Pattern.CASE_INSENSITIVE or Pattern.MULTILINE)
    }
}
