/*
 * Lets kotlinx.serialization store an android.net.Uri as its string form, declared as a primitive
 * string, and rebuild it with Uri.parse.
 */
package com.kakao.rocket.v4.data.serializer

import android.net.Uri
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object AndroidUriAsStringSerializer : KSerializer<Uri> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("AndroidUri", PrimitiveKind.STRING)

    /**
     * Uri.parse is lenient, so malformed text decodes to a Uri rather than failing here.
     */
    override fun deserialize(decoder: Decoder): Uri = Uri.parse(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: Uri) {
        encoder.encodeString(value.toString())
    }
}
