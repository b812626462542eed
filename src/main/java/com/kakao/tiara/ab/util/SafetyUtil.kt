/*
 * Closes an object if it is AutoCloseable, and logs instead of throwing when close fails. Any
 * other object is left untouched.
 */
package com.kakao.tiara.ab.util

class SafetyUtil {
    companion object : Log {
        fun tryClose(obj: Any) {
            when (obj is AutoCloseable) {
                true -> {
                    try {
                        (obj as AutoCloseable).close()
                    } catch (e: Exception) {
                        logger.error("Unexpected exception on trying to close ${obj::class.java.name}")
                    }
                }
                else -> Unit
            }
        }
    }
}
