package com.kakao.rocket.extension

import java.text.BreakIterator

fun CharSequence?.getGraphemeLength(): Int = toString().getGraphemeLength()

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
