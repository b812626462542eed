/*
 * Turns a string that should hold a JSON object into one that starts at the object.
 * decodeJsonIfNeeded returns the input once it starts with "{" after trimming leading whitespace.
 * If not, it tries URL-decoding, and then drops everything before the first "{".
 */
package com.kakao.tv.player.tracking

import java.net.URLDecoder

internal object UrlUtils {

    private fun extractJsonObjectStart(input: String): String {
        val objectStartIndex = input.indexOf('{')

        // If there is no "{" at all, the input is returned unchanged.
        return if (objectStartIndex >= 0) {
            input.substring(startIndex = objectStartIndex)
        } else {
            input
        }
    }

    internal fun decodeIfUrlEncoded(input: String): String {
        if (!URL_ENCODED_PATTERN.containsMatchIn(input)) return input

        // If decoding fails, the original input is kept.
        val rawDecodedInput = runCatching {
            URLDecoder.decode(input, "UTF-8")
        }.getOrDefault(defaultValue = input)

        return rawDecodedInput.trimStart()
    }

    fun decodeJsonIfNeeded(json: String): String {
        val leadingTrimmedInput = json.trimStart()
        if (leadingTrimmedInput.startsWith(prefix = "{")) return leadingTrimmedInput

        val decodedInput = decodeIfUrlEncoded(input = leadingTrimmedInput)
        if (decodedInput.startsWith(prefix = "{")) return decodedInput

        return extractJsonObjectStart(input = decodedInput)
    }

    private val URL_ENCODED_PATTERN = Regex(pattern = "")
}
