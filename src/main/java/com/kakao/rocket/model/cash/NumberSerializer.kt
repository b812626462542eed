/*
 * Encodes any Number as a double and decodes it as a Double, so Long values above 2^53 can lose
 * precision.
 */
package com.kakao.rocket.model.cash

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object NumberSerializer : KSerializer<Number> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("Number", PrimitiveKind.DOUBLE)

    override fun serialize(encoder: Encoder, value: Number) {
        encoder.encodeDouble(value.toDouble())
    }

    override fun deserialize(decoder: Decoder): Number {
        // Always returns a Double, whatever Number type was written; for example, an Int 5 comes
        // back as 5.0.
        return decoder.decodeDouble()
    }
}
