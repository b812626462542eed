/*
 * Room type converters that encrypt EncryptedString values with the keystore AES/GCM key on write
 * and decrypt them on read. On write the cipher chooses the IV, and the stored text is the Base64
 * IV and Base64 ciphertext joined by a colon. On read the text is split at that colon and the IV
 * is passed back in through a GCM spec. Both directions return null for null input or for any
 * exception.
 */
package com.kakao.rocket.db.plusfriend

import android.util.Base64

import androidx.room.TypeConverter

import com.kakao.rocket.log.Logger

import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

class EncryptedStringConverter {
	@TypeConverter
	fun fromDatabaseValue(databaseValue: String?): EncryptedString? {
		if (databaseValue == null) return null

		return try {
			// stored as "<base64 iv>:<base64 ciphertext>"
			val parts = databaseValue.split(":")
			val iv = Base64.decode(parts[0], Base64.DEFAULT)
			// A value without a colon makes parts[1] throw, and the catch turns that into null.
			// Base64 output never contains a colon, so the split only ever falls between the IV
			// and the data.
			val encryptedData = Base64.decode(parts[1], Base64.DEFAULT)

			val secretKey = KeyStoreManager.getOrCreateSecretKey()

			val cipher = Cipher.getInstance(KeyStoreManager.TRANSFORMATION)
			// Decryption must use the IV saved at write time and the same tag length, in bits, or
			// doFinal fails the authentication check.
			cipher.init(Cipher.DECRYPT_MODE, secretKey, GCMParameterSpec(128, iv))
			val decryptedData = cipher.doFinal(encryptedData)

			// String(bytes) and toByteArray() both default to UTF-8 in Kotlin, so the text
			// round-trips unchanged.
			EncryptedString(String(decryptedData))
		} catch (e: Exception) {
			e.printStackTrace()
			Logger.e(e)
			null
		}
	}

	@TypeConverter
	fun toDatabaseValue(encryptedString: EncryptedString?): String? {
		if (encryptedString == null) return null

		return try {
			val secretKey = KeyStoreManager.getOrCreateSecretKey()

			val cipher = Cipher.getInstance(KeyStoreManager.TRANSFORMATION)
			// No IV is supplied, so the cipher generates one, and it is read back next so it can
			// be saved alongside the ciphertext.
			cipher.init(Cipher.ENCRYPT_MODE, secretKey)
			val iv = cipher.iv
			val encryptedData = cipher.doFinal(encryptedString.value.toByteArray())

			val encodedIv = Base64.encodeToString(iv, Base64.DEFAULT)
			val encodedData = Base64.encodeToString(encryptedData, Base64.DEFAULT)
			"$encodedIv:$encodedData"
		} catch (e: Exception) {
			e.printStackTrace()
			null
		}
	}
}
