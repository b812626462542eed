package com.kakao.rocket.util

import android.util.Base64
import com.kakao.rocket.constant.RocketConstant
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

/**
 * Encrypts small values (tokens, account data) for the preferences with a key derived from the
 * device's key bytes. The algorithm names come from RocketConstant, whose hidden values are not
 * part of this tree: with them empty, encrypt throws and decrypt answers null.
 */
class SimpleEncryptor(private val key: ByteArray) {

    private fun cipher(mode: Int): Cipher {
        val factory = SecretKeyFactory.getInstance(RocketConstant.DEFAULT_KEYGEN_ALGORITHM)
        val spec = PBEKeySpec(String(key, Charsets.UTF_8).toCharArray(), key, ITERATIONS, KEY_BITS)
        val secret = SecretKeySpec(factory.generateSecret(spec).encoded, RocketConstant.AES)
        return Cipher.getInstance(RocketConstant.DEFAULT_CIPHER_ALGORITHM).apply {
            init(mode, secret, IvParameterSpec(key.copyOf(IV_BYTES)))
        }
    }

    /** Base64 of the encrypted UTF-8 bytes. */
    fun encrypt(plain: String): String {
        try {
            val bytes = cipher(Cipher.ENCRYPT_MODE).doFinal(plain.toByteArray(Charsets.UTF_8))
            return Base64.encodeToString(bytes, Base64.NO_WRAP)
        } catch (e: Exception) {
            throw IllegalStateException("encryption unavailable", e)
        }
    }

    /** The plain text, or null when the value is null or cannot be decrypted. */
    fun decrypt(encrypted: String?): String? {
        if (encrypted == null) return null
        return try {
            String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(encrypted, Base64.NO_WRAP)), Charsets.UTF_8)
        } catch (e: Exception) {
            null
        }
    }

    private companion object {
        const val ITERATIONS = 1000
        const val KEY_BITS = 256
        const val IV_BYTES = 16
    }
}
