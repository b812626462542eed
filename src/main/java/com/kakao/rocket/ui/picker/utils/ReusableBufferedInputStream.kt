/*
 * Subclasses BufferedInputStream so one buffer can be read through several source streams in turn,
 * without allocating a new buffer for each source.
 */
package com.kakao.rocket.ui.picker.utils

import java.io.BufferedInputStream
import java.io.IOException
import java.io.InputStream

class ReusableBufferedInputStream : BufferedInputStream {
    constructor() : super(null)

    constructor(size: Int) : super(null, size)

    constructor(inputStream: InputStream) : super(inputStream)

    constructor(inputStream: InputStream, size: Int) : super(inputStream, size)

    val bufferSize get() = buf.size

    /**
     * Clears the mark, read position and fill count before taking the new source, so no bytes
     * buffered from the previous stream are returned.
     */
    @Throws(IOException::class)
    fun switchStream(inputStream: InputStream) {
        markpos = -1
        pos = 0
        count = 0
        `in` = inputStream
    }
}
