package com.kakao.rocket.core.designsystem.component

import java.text.BreakIterator

/**
 * Returns grapheme cluster length of this CharSequence.
 */
fun CharSequence.graphemeLength(): Int {
    // Counts user-perceived characters, so "e" plus a combining accent counts as 1 while its
    // length is 2. Empty text gives 0.
    val breakIterator = BreakIterator.getCharacterInstance()
    breakIterator.setText(this.toString())

    var count = 0
    while (breakIterator.next() != BreakIterator.DONE) {
        count++
    }

    return count
}
