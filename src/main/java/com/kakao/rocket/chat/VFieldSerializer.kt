/*
 * Encodes a VField as one plain string holding its raw JSON text, so the nested object travels
 * escaped inside the outer JSON. Decoding passes that string back through the parsing constructor.
 */
package com.kakao.rocket.chat

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object VFieldSerializer : KSerializer<VField> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("VField", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: VField) {
        // An empty VField encodes as an empty string, which decodes to an empty object.
        encoder.encodeString(value.toString())
    }

    override fun deserialize(decoder: Decoder): VField {
        return VField(decoder.decodeString())
    }
}
