package com.kakao.rocket.extension

import java.io.Closeable
import java.io.IOException

/**
 * Closes this, if there is one, ignoring an IOException from close.
 */
fun Closeable?.closeQuietly() {
    try {
        this?.close()
    } catch (e: IOException) {
        // ignored
    }
}
