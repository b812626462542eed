/*
 * Returns the AES key held in the Android keystore under a fixed alias, and creates a 128-bit GCM,
 * no-padding, encrypt/decrypt key there the first time. TRANSFORMATION is the matching cipher
 * string that the converters pass to Cipher.getInstance.
 */
package com.kakao.rocket.db.plusfriend

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties

import java.security.KeyStore

import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

object KeyStoreManager {
	private const val KEYSTORE_PROVIDER = "AndroidKeyStore"

	private const val KEY_ALIAS = "plusFriendKeyAlias"

	const val TRANSFORMATION = "AES/GCM/NoPadding"

	@Throws(Exception::class)
	fun getOrCreateSecretKey(): SecretKey {
		// The AndroidKeyStore has to be loaded, with null parameters, before any entry can be
		// read.
		val keyStore = KeyStore.getInstance(KEYSTORE_PROVIDER).apply { load(null) }

		// A missing alias gives null here, which falls through to generating the key.
		val key = keyStore.getEntry(KEY_ALIAS, null) as KeyStore.SecretKeyEntry?
		if (key != null) return key.secretKey

		val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEYSTORE_PROVIDER)
		val keyGenParameterSpec =
			KeyGenParameterSpec
				.Builder(
					KEY_ALIAS,
					KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
				).setBlockModes(KeyProperties.BLOCK_MODE_GCM)
				.setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
				.setKeySize(128)
				.build()
		// Generating the key stores it under the alias, so later calls return early from the
		// lookup above.
		keyGenerator.init(keyGenParameterSpec)
		return keyGenerator.generateKey()
	}
}
