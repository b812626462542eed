/*
 * Hashes a string with a named MessageDigest algorithm and returns the digest as lowercase hex.
 */
package com.kakao.tv.player.utils

import com.kakao.tv.tool.util.L
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object EncryptUtil {

    private fun bytesToHex(bytes: ByteArray): String {
        val buf = StringBuffer()
        for (byte in bytes) {
            // Adding 0x100 forces three hex digits, so dropping the first keeps a two-digit pair:
            // byte 0x0A gives "10a", then "0a".
            val str = ((byte.toInt() and 0xFF) + 0x100).toString(16)
            buf.append(str.substring(1))
        }
        return buf.toString()
    }

    fun encrypt(source: String?, algorithm: String): String? {
        if (source == null) {
            return null
        }
        try {
            val msgDigest = MessageDigest.getInstance(algorithm)
            msgDigest.reset()

            // Kotlin's toByteArray encodes as UTF-8.
            msgDigest.update(source.toByteArray())

            return bytesToHex(msgDigest.digest())
        } catch (e: NoSuchAlgorithmException) {
            L.e(e)
            throw RuntimeException(e)
        }
    }
}
