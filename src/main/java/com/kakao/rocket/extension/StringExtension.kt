package com.kakao.rocket.extension

import java.text.BreakIterator

fun CharSequence?.getGraphemeLength(): Int = this?.toString().getGraphemeLength()

/**
 * Counts user-perceived characters, so "e" followed by a combining accent gives 1 while length
 * gives 2.
 */
fun String?.getGraphemeLength(): Int {
    if (this.isNullOrEmpty()) return 0
    val bi = BreakIterator.getCharacterInstance()
    bi.setText(this)
    var loc = 0
    while (bi.next() != BreakIterator.DONE) {
        ++loc
    }

    return loc
}

inline val String?.nullIfEmpty: String?
    get() {
        return if (this.isNullOrEmpty()) {
            null
        } else {
            this
        }
    }

/** Call form of [nullIfEmpty]. */
@JvmName("nullIfEmptyOf")
fun String?.getNullIfEmpty(): String? = nullIfEmpty

/**
 * The file extension of a name or path: what follows the last dot of the last segment, "" when
 * there is none. "a/b.photo.jpg" gives "jpg".
 */
val String.extension: String
    get() = substringAfterLast('/').substringAfterLast('.', "")

/** Call form of [extension]. */
@JvmName("extensionOf")
fun String.getExtension(): String = extension

/**
 * The number in this value: a Number as it is (truncated), anything else parsed from its text;
 * defaultValue when that fails or the value is null.
 */
fun Any?.toLongOrDefault(defaultValue: Long = 0L): Long {
    if (this is Number) {
        return this.toLong()
    }
    return this?.toString()?.trim()?.toLongOrNull() ?: defaultValue
}
