/*
 * Stores a java.util.Date as one long of epoch milliseconds and rebuilds it with the Date(long)
 * constructor.
 */
package com.kakao.rocket.v4.data.serializer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.util.Date

object JavaDateAsMillisSerializer : KSerializer<Date> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("JavaDate", PrimitiveKind.LONG)

    /**
     * Round trip keeps millisecond precision: a Date whose time is 1500 encodes as 1500 and
     * decodes back to the same instant.
     */
    override fun deserialize(decoder: Decoder): Date = Date(decoder.decodeLong())

    override fun serialize(encoder: Encoder, value: Date) {
        encoder.encodeLong(value.time)
    }
}
