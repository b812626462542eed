package com.kakao.rocket.util

import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap

/**
 * Encrypts chat log messages before they are stored, per profile. The log keeps the encType it
 * was written with ("enc"), so a message is always read back with the same scheme:
 * ENC_TYPE_PLAIN stores the text as is, ENC_TYPE_AES goes through [SimpleEncryptor] with a key
 * derived from the profile id. SimpleEncryptor's algorithm names are hidden constants that are not
 * part of this tree; while they are missing, encrypt throws (ChatLog then stores the plain text
 * with enc "0") and an AES-typed message cannot be decrypted.
 */
class DataBaseResourceCrypto private constructor(profileId: Long, val encType: Int) {

    private val encryptor: SimpleEncryptor by lazy { SimpleEncryptor(keyOf(profileId)) }

    /** The stored form of message; null stays null. */
    fun encrypt(message: String?): String? {
        if (message == null || encType == ENC_TYPE_PLAIN) return message
        return encryptor.encrypt(message)
    }

    /** The plain text of a stored message; throws when it cannot be decrypted. */
    fun decrypt(message: String): String {
        if (encType == ENC_TYPE_PLAIN) return message
        return encryptor.decrypt(message) ?: throw IllegalStateException("cannot decrypt (enc $encType)")
    }

    companion object {
        const val ENC_TYPE_PLAIN = 0
        const val ENC_TYPE_AES = 1

        /** The scheme new messages are written with. */
        const val CURRENT_ENC_TYPE = ENC_TYPE_AES

        private val instances = ConcurrentHashMap<Pair<Long, Int>, DataBaseResourceCrypto>()

        @JvmStatic
        fun getInstance(profileId: Long): DataBaseResourceCrypto = getInstance(profileId, CURRENT_ENC_TYPE)

        /** Only the two known types exist; any other one is rejected. */
        @JvmStatic
        fun getInstance(profileId: Long, encType: Int): DataBaseResourceCrypto {
            require(encType == ENC_TYPE_PLAIN || encType == ENC_TYPE_AES) { "unknown enc type $encType" }
            return instances.getOrPut(profileId to encType) { DataBaseResourceCrypto(profileId, encType) }
        }

        private fun keyOf(profileId: Long): ByteArray =
            MessageDigest.getInstance("SHA-256").digest(profileId.toString().toByteArray(Charsets.UTF_8)).copyOf(16)
    }
}
