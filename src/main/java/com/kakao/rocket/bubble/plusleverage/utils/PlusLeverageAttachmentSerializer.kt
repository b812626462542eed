/*
 * Converts an attachment JSON object to and from PlusLeverageAttachment, and works only with JSON
 * encoders and decoders. Decoding reads the "P" info first, because its subType picks the concrete
 * class used to decode the StringKeySet.C content. Carousel content then writes a derived
 * carouselType back into that info. "MWK" is kept as raw JSON, and "CAL" is decoded separately.
 * Encoding writes the same keys back, using the shared Json instance from
 * newPlusLeverageKotlinSerialization.
 */
package com.kakao.rocket.bubble.plusleverage.utils

import com.kakao.rocket.bubble.plusleverage.PlusLeverageType
import com.kakao.rocket.bubble.plusleverage.model.PlusContent
import com.kakao.rocket.bubble.plusleverage.model.PlusLeverageAttachment
import com.kakao.rocket.bubble.plusleverage.model.PlusLeverageInfo
import com.kakao.rocket.bubble.plusleverage.model.content.PlusCarouselContent
import com.kakao.rocket.bubble.plusleverage.model.content.calendar.PlusCalendarContent
import com.kakao.rocket.constant.StringKeySet

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.serializer

object PlusLeverageAttachmentSerializer : KSerializer<PlusLeverageAttachment> {

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("PlusLeverageAttachment")

    override fun deserialize(decoder: Decoder): PlusLeverageAttachment {
        // These casts throw ClassCastException if the decoder is not a JSON decoder or the
        // top-level element is not an object.
        val jsonDecoder = decoder as JsonDecoder
        val element = jsonDecoder.decodeJsonElement()
        val jsonObject = element as JsonObject

        // If "P" is absent, the info falls back to PlusLeverageInfo() with its constructor
        // defaults.
        val leverageInfoElement = jsonObject["P"]

        val leverageInfo = leverageInfoElement
            ?.let {
                val json = newPlusLeverageKotlinSerialization()
                json.decodeFromJsonElement(PlusLeverageInfo.serializer(), it)
            }
            ?: PlusLeverageInfo()

        val subType = leverageInfo.subType

        val contentElement = jsonObject[StringKeySet.C]
        // If there is no subType, no class is looked up, so content ends up null even when the
        // content key is present.
        val classType = if (subType != null) {
            PlusLeverageType.getClass(subType)
        } else {
            null
        }
        // The content is decoded with the serializer of the class registered for the sub type
        val content: PlusContent? =
            contentElement?.let {

                if (classType != null) {
                    val json = newPlusLeverageKotlinSerialization()
                    // The safe cast turns a decoded value that is not a PlusContent into null
                    // instead of throwing.
                    json.decodeFromJsonElement(serializer(classType), it) as? PlusContent

                } else {
                    null
                }
            }

        if (content is PlusCarouselContent) {
            if (leverageInfo.subType != null) {
                // The shared info is changed in place; for example, subType "carousel" with
                // content type "feed" gives carouselType "carousel_feed".
                leverageInfo.carouselType = "${leverageInfo.subType}_${content.type}"
            }
        }

        // "MWK" is never decoded, and a missing key is stored as JsonNull rather than Kotlin null.
        val rawJson = jsonObject["MWK"] ?: JsonNull
        val cal: PlusCalendarContent? = jsonObject["CAL"]?.let {
            val json = newPlusLeverageKotlinSerialization()
            json.decodeFromJsonElement(PlusCalendarContent.serializer(), it)
        }
        return PlusLeverageAttachment(leverageInfo, content, rawJson, cal)
    }

    override fun serialize(encoder: Encoder, value: PlusLeverageAttachment) {
        val jsonEncoder = encoder as JsonEncoder
        val jsonElement = buildJsonObject {
            val json = newPlusLeverageKotlinSerialization()

            value.leverageInfo?.also {
                put("P", json.encodeToJsonElement(PlusLeverageInfo.serializer(), it))
            }

            // "MWK" is written every time, as JsonNull when absent, so it survives a decode and
            // encode round trip.
            put("MWK", value.mwk ?: JsonNull)

            value.cal?.also {
                put("CAL", json.encodeToJsonElement(PlusCalendarContent.serializer(), it))
            }

            value.content?.also {
                // This encodes through the base PlusContent serializer rather than the concrete
                // class, so the runtime class must be registered in the shared module's
                // polymorphic block.
                put(StringKeySet.C, json.encodeToJsonElement(PlusContent.serializer(), it))
            }
        }

        jsonEncoder.encodeJsonElement(jsonElement)
    }
}
