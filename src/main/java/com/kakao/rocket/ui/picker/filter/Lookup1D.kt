package com.kakao.rocket.ui.picker.filter

import java.util.StringTokenizer

class Lookup1D(rawArray: String) {
    val lookupData: IntArray = IntArray(256)

    init {
        // Each entry packs four comma-separated values, the first in the lowest byte.
        val tokenizer = StringTokenizer(rawArray, ",")
        // Reads 1024 tokens. A shorter string throws NoSuchElementException, and extra tokens are
        // ignored. For example, "1,2,3,4" becomes 0x04030201.
        for (idx in 0 until lookupData.size) {
            lookupData[idx] = ((tokenizer.nextToken().toInt()) or
                    ((tokenizer.nextToken().toInt()) shl 8) or
                    ((tokenizer.nextToken().toInt()) shl 16) or
                    ((tokenizer.nextToken().toInt()) shl 24))
        }
    }
}
