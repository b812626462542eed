/*
 * Converts PlusCarouselContent to and from a JSON object keyed CTP for the type string, CHD for
 * the head, CTA for the tail and CIL for the child item list. Both directions require the Json
 * format and build or read a JsonElement by hand. The CTP string goes to
 * PlusCarouselItemTypeLookup to pick one concrete serializer for every CIL item, falling back to
 * PlusUnknownContent for unknown types. On read only CTP is required; a missing or undecodable
 * list becomes empty.
 */
package com.kakao.rocket.bubble.plusleverage.utils

import android.util.Log
import com.kakao.rocket.bubble.plusleverage.model.component.PlusCarouselHead
import com.kakao.rocket.bubble.plusleverage.model.component.PlusCarouselTail
import com.kakao.rocket.bubble.plusleverage.model.content.PlusCarouselChildContent
import com.kakao.rocket.bubble.plusleverage.model.content.PlusCarouselContent
import com.kakao.rocket.bubble.plusleverage.model.content.PlusCommerceContent
import com.kakao.rocket.bubble.plusleverage.model.content.PlusFeedContent
import com.kakao.rocket.bubble.plusleverage.model.content.PlusListContent
import com.kakao.rocket.bubble.plusleverage.model.content.PlusNotiContent
import com.kakao.rocket.bubble.plusleverage.model.content.PlusUnknownContent
import com.kakao.rocket.core.serialization.RocketJson
import kotlinx.serialization.SerializationException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

object PlusCarouselContentSerializer : KSerializer<PlusCarouselContent> {
    /**
     * Json used for the nested head, tail and list elements; being a var, replacing it changes how
     * every later call encodes and decodes those parts.
     */
    var json: Json = RocketJson.get(
        SerializersModule {
            this.polymorphic(PlusCarouselChildContent::class) {
                subclass(PlusCommerceContent::class, PlusCommerceContent.serializer())
                subclass(PlusFeedContent::class, PlusFeedContent.serializer())
                subclass(PlusListContent::class, PlusListContent.serializer())
                subclass(PlusNotiContent::class, PlusNotiContent.serializer())

                // When PlusCarouselChildContent is decoded polymorphically, any class
                // discriminator not registered above resolves to PlusUnknownContent instead of
                // failing.
                defaultDeserializer { PlusUnknownContent.serializer() }
            }
        }
    )

    /**
     * Serves as format metadata only: serialize and deserialize read and write JsonElements
     * directly and never walk these elements.
     */
    override val descriptor: SerialDescriptor by lazy {
        buildClassSerialDescriptor("PlusCarouselContent") {
            element("CTP", PrimitiveSerialDescriptor("String", PrimitiveKind.STRING))
            element("CHD", PlusCarouselHead.serializer().descriptor, isOptional = true)
            element("CTA", PlusCarouselTail.serializer().descriptor, isOptional = true)
            element("CIL", ListSerializer(PlusCarouselChildContent.serializer()).descriptor)
        }
    }

    override fun serialize(encoder: Encoder, value: PlusCarouselContent) {
        val jsonElement = buildJsonObject {
            // CTP is always written; head, tail and list are each left out entirely when null
            // rather than written as JSON null.
            put("CTP", JsonPrimitive(value.type))

            value.headParam?.let {
                put(
                    "CHD",
                    json.encodeToJsonElement(PlusCarouselHead.serializer(), it)
                )
            }
            value.tailParam?.let {
                put(
                    "CTA",
                    json.encodeToJsonElement(PlusCarouselTail.serializer(), it)
                )
            }
            // Items are encoded with the type's concrete serializer, so no class discriminator is
            // added; e.g. type "Feed" lowercases to "feed" and uses PlusFeedContent's serializer.
            // Every item in listParam must be of the class that serializer handles.
            value.listParam?.let { listParam ->
                val userChildSerializer = PlusCarouselItemTypeLookup.getValidChildSerializer(value.type)
                val listSerializer = ListSerializer(
                    userChildSerializer ?: PlusUnknownContent.serializer()
                ) as KSerializer<List<PlusCarouselChildContent>>

                put("CIL", json.encodeToJsonElement(listSerializer, listParam))
            }
        }

        (encoder as? JsonEncoder)?.encodeJsonElement(jsonElement)
            ?: throw SerializationException("This serializer requires Json format for serialization.")
    }

    override fun deserialize(decoder: Decoder): PlusCarouselContent {
        // Any non-Json decoder throws, because the whole object is read as one JsonElement.
        val jsonDecoder = decoder as? JsonDecoder
            ?: throw SerializationException("This serializer requires Json format")
        val jsonObject = jsonDecoder.decodeJsonElement().jsonObject

        // CTP is the only required key: a missing key or JSON null throws SerializationException,
        // and a non-primitive value throws from jsonPrimitive.
        val contentType = jsonObject["CTP"]?.jsonPrimitive?.contentOrNull
            ?: throw SerializationException("'CTP' field is missing or invalid.")

        // An absent or explicit null CHD gives a null head; a malformed head is not caught and
        // fails the whole decode.
        val chtParam =
            jsonObject["CHD"]?.takeUnless { it is JsonNull }?.let { chtJsonElement ->
                json.decodeFromJsonElement(PlusCarouselHead.serializer(), chtJsonElement)
            }

        // Same rule as the head: absent or null gives null, malformed fails the decode.
        val ctaParam =
            jsonObject["CTA"]?.takeUnless { it is JsonNull }?.let { ctaJsonElement ->
                json.decodeFromJsonElement(PlusCarouselTail.serializer(), ctaJsonElement)
            }

        // Unlike head and tail, list failures are absorbed: an absent, null or undecodable CIL
        // yields an empty list, so the result's list is never null.
        val listParam =
            jsonObject["CIL"]?.takeUnless { it is JsonNull }?.let { cilJsonElement ->
                val validChildSerializer =
                    PlusCarouselItemTypeLookup.getValidChildSerializer(contentType)
                val listSerializer = ListSerializer(
                    validChildSerializer ?: PlusUnknownContent.serializer()
                )

                // One bad item discards the whole list; the error is logged instead of failing the
                // carousel.
                try {
                    json.decodeFromJsonElement(listSerializer, cilJsonElement)
                } catch (e: Exception) {
                    Log.e("Serialization Exception", "Error decoding CIL: $e. Returning empty list.", e)
                    emptyList()
                }
            } ?: emptyList()

        return PlusCarouselContent(
            type = contentType,
            headParam = chtParam,
            tailParam = ctaParam,
            listParam = listParam
        )
    }
}
