/*
 * Decodes a MediaProtocol from a JSON string by upper-casing it and matching the enum name,
 * falling back to UNKNOWN for null or unknown values.
 */
package com.kakao.kampmediaextension.common.edge

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.kakao.kampmediaextension.common.MediaProtocol
import java.lang.reflect.Type
import java.util.Locale

class MediaProtocolAdapter : JsonDeserializer<MediaProtocol> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): MediaProtocol? {
        return try {
            // For example, "unknown_value" makes valueOf throw IllegalArgumentException, which is
            // caught and mapped to UNKNOWN.
            json?.asString?.let { MediaProtocol.valueOf(it.uppercase(Locale.ROOT)) }
                ?: MediaProtocol.UNKNOWN
        } catch (e: IllegalArgumentException) {
            return MediaProtocol.UNKNOWN
        }
    }
}
