/*
 * Helpers for null fallbacks, whitespace collapsing, link and URI checks, and zero-to-null
 * conversion.
 */
package com.kakao.rocket.extension

import com.kakao.rocket.util.Strings
import com.kakao.rocket.util.WEB_URI_PATTERN
import java.net.URI

inline fun <T> T?.elze(action: () -> T): T {
    return this ?: action()
}

internal fun String.collapseMultipleWhitespaces() = replace("\\s{2,}".toRegex(), " ")

internal fun String.hasLinkUrl(): Boolean {
    val matcher = WEB_URI_PATTERN.matcher(this)
    // matches() must succeed before group() is read; the short-circuit keeps group() from running
    // after a failed match.
    return matcher.matches() && Strings.isNotEmptyOrNull(matcher.group())
}

internal inline infix fun Int?.gt(other: Int): Boolean {
    // Null counts as 0, so a null receiver with other = -1 gives true.
    return (this ?: 0) > other
}

internal inline fun <T> Boolean.then(action: () -> T): T? {
    return if (this) {
        action()
    } else {
        null
    }
}

internal fun String.isUrl(): Boolean = try {
    // The URI constructor throws on malformed text, which maps to false. A relative string such as
    // "abc" still parses and gives true.
    URI(this)
    true
} catch (ignore: java.lang.Exception) {
    false
}

internal fun Int.filterZero(): Int? = if (this != 0) this else null
