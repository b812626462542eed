/*
 * Converts a LeverageAttachment to and from one JSON object, and works only with the JSON format
 * because it casts the decoder and encoder to their JSON forms. Decoding reads the "P" info first
 * because its subType picks the concrete content class through LeverageType.getClass. Content, the
 * carousel type derived from it, the raw "MWK" element and the "CAL" calendar follow. Encoding
 * writes the same keys and leaves out null parts except "MWK". Both directions go through the
 * shared Json from newLeverageKotlinSerialization.
 */
package com.kakao.rocket.bubble.leverage.utils

import com.kakao.rocket.bubble.leverage.LeverageType
import com.kakao.rocket.bubble.leverage.model.Content
import com.kakao.rocket.bubble.leverage.model.LeverageAttachment
import com.kakao.rocket.bubble.leverage.model.LeverageInfo
import com.kakao.rocket.bubble.leverage.model.content.CarouselContent
import com.kakao.rocket.bubble.leverage.model.content.calendar.CalendarContent
import com.kakao.rocket.constant.StringKeySet
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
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

object LeverageAttachmentSerializer: KSerializer<LeverageAttachment> {
    /**
     * The descriptor declares no elements because the real shape is handled as JSON element trees.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("LeverageAttachment") {

    }

    @OptIn(InternalSerializationApi::class)
    override fun deserialize(decoder: Decoder): LeverageAttachment {

        // A non-JSON decoder or a top-level value that is not an object makes these casts throw
        // ClassCastException.
        val jsonObject = (decoder as JsonDecoder).decodeJsonElement() as JsonObject

        // A missing or JSON null "P" gives a no-argument LeverageInfo instead of null, so the
        // subType checks below always have an object to read.
        val leverageInfo = jsonObject["P"].let { element ->
            if (element != JsonNull && element != null) {
                newLeverageKotlinSerialization().decodeFromJsonElement(LeverageInfo.serializer().nullable, element)
            } else {
                null
            }
        } ?: LeverageInfo()

        var content = jsonObject[StringKeySet.C].let { element ->
            if (element != JsonNull && element != null) {
                // Content is decoded only when subType maps to a class, so an unknown subType or a
                // missing subType leaves content null even if the C key is present.
                val contentType = leverageInfo.subType?.let { LeverageType.getClass(it) }
                if(contentType != null) {
                    newLeverageKotlinSerialization().decodeFromJsonElement(contentType.kotlin.serializer().nullable, element) as? Content
                } else {
                    null
                }
            } else {
                null
            }
        }

        // The carousel type joins subType and the carousel's own type, for example subType "A"
        // with type "B" gives "A_B".
        if(content is CarouselContent && leverageInfo.subType != null) {
            leverageInfo.carouselType = leverageInfo.subType + "_" + (content as CarouselContent).type
        }

        // "MWK" is kept as an undecoded element, and a missing key becomes JsonNull so serialize
        // can write it back as it came.
        val mwk = jsonObject["MWK"] ?: JsonNull

        val cal = jsonObject["CAL"].let { element ->
            if (element != null && element != JsonNull) {
                newLeverageKotlinSerialization().decodeFromJsonElement(CalendarContent.serializer().nullable, element)
            } else {
                null
            }
        }

        return LeverageAttachment(leverageInfo, content, mwk, cal)

    }

    override fun serialize(encoder: Encoder, value: LeverageAttachment) {

        // Null info, calendar or content leave their keys out, but "MWK" is always written.
        // Content is encoded with Content's serializer, not the concrete class serializer used
        // when decoding.
        val jsonObject = buildJsonObject {
            value.leverageInfo?.also { info->
                put("P", newLeverageKotlinSerialization().encodeToJsonElement(LeverageInfo.serializer().nullable, info))
            }

            put("MWK", value.mwk ?: JsonNull)

            value.cal?.also { cal->
                put("CAL", newLeverageKotlinSerialization().encodeToJsonElement(CalendarContent.serializer().nullable, cal))
            }

            value.content?.also { content->
                put(StringKeySet.C, newLeverageKotlinSerialization().encodeToJsonElement(Content.serializer().nullable, content))
            }
        }

        (encoder as JsonEncoder).encodeJsonElement(jsonObject)

    }
}
