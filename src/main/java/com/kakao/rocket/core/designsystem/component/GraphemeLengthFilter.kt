/*
 * An InputFilter that caps text at maxLength user-perceived characters, as found by BreakIterator,
 * so a character made of several chars counts once. It works out how much room is left after the
 * edit, counts the grapheme clusters in the source, and cuts the source at the boundary where the
 * room runs out.
 */
package com.kakao.rocket.core.designsystem.component

import android.text.InputFilter
import android.text.Spanned
import java.text.BreakIterator

class GraphemeLengthFilter(private val maxLength: Int) : InputFilter.LengthFilter(maxLength) {
    private fun getGraphemeLengthAndLastBoundary(
        text: CharSequence?,
        availableLength: Int
    ): Pair<Int, Int> {
        var graphemeLength = 0
        var lastBoundary = 0

        text?.let {
            val boundary = BreakIterator.getCharacterInstance()
            boundary.setText(it.toString())
            // Walks every boundary in the source and records the end offset of the cluster at
            // position availableLength; if the source has fewer clusters, lastBoundary stays 0.
            while (boundary.next() != BreakIterator.DONE) {
                graphemeLength++
                if (graphemeLength == availableLength) {
                    lastBoundary = boundary.current()
                }
            }
        }
        return Pair(graphemeLength, lastBoundary)
    }

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val destLen = dest?.graphemeLength() ?: 0
        val availableLength = maxLength - (destLen - (dend - dstart))

        val (graphemeLength, lastBoundary) = getGraphemeLengthAndLastBoundary(source, availableLength)

        // Returning "" rejects the whole input, and returning null keeps the source unchanged.
        if (availableLength <= 0) return ""
        if (availableLength >= graphemeLength) return null

        return source?.subSequence(start, lastBoundary)
    }
}
