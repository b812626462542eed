package com.kakao.adfit.exposure

import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.EOFException
import java.io.IOException
import java.io.InputStream
import java.nio.charset.Charset

/**
 * Reads '\n'-terminated lines of a stream. Only whole lines are returned: at the end of the stream
 * readLine throws EOFException, and a last line that had no '\n' is dropped and marks the stream as
 * truncated.
 */
internal class LineReader(
    private val input: InputStream,
    private val charset: Charset,
) : Closeable {
    private val buffer = ByteArray(8192)
    private var position = 0
    private var end = 0

    /**
     * True once the end was reached in the middle of a line.
     */
    var isTruncated: Boolean = false
        private set

    @Throws(IOException::class)
    fun readLine(): String {
        val line = ByteArrayOutputStream(80)
        while (true) {
            if (position >= end) {
                end = input.read(buffer)
                position = 0
                if (end == -1) {
                    end = 0
                    if (line.size() > 0) {
                        isTruncated = true
                    }
                    throw EOFException()
                }
            }
            for (i in position until end) {
                if (buffer[i] == '\n'.code.toByte()) {
                    line.write(buffer, position, i - position)
                    position = i + 1
                    return line.toString(charset.name())
                }
            }
            line.write(buffer, position, end - position)
            position = end
        }
    }

    override fun close() {
        input.close()
    }
}
