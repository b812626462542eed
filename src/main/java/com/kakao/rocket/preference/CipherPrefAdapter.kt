/*
 * Converts values to and from preference strings. Writing JSON-encodes the value with the given
 * serializer and then encrypts it; reading decrypts and then decodes.
 */
package com.kakao.rocket.preference

import com.f2prateek.rx.preferences2.Preference
import com.kakao.rocket.util.SimpleEncryptor
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

/**
 * Stores values as encrypted JSON strings.
 */
class CipherPrefAdapter<T : Any>(
    private val json: Json,
    private val encryptor: SimpleEncryptor,
    private val serializer: KSerializer<T>,
) : Preference.Converter<T> {

    override fun serialize(value: T): String {
        return encryptor.encrypt(json.encodeToString(serializer, value))
    }

    override fun deserialize(serialized: String): T {
        // A null decryption result throws NullPointerException through !!, and decode errors also
        // propagate to the caller.
        return json.decodeFromString(serializer, encryptor.decrypt(serialized)!!)
    }
}
