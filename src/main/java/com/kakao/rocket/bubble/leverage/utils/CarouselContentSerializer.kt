/*
 * Converts CarouselContent to and from a JSON object with the keys CTP (type string), CHD (head),
 * CTA (tail) and CIL (item list), and works only with the Json format. Both directions ask
 * CarouselItemTypeLookup for one concrete item serializer chosen from the CTP value, so every item
 * in CIL is handled as that single subtype. Nested values go through the json instance below
 * rather than the outer encoder's or decoder's configuration. On decode a missing CTP throws,
 * while a CIL that fails to decode becomes an empty list.
 */
package com.kakao.rocket.bubble.leverage.utils

import com.kakao.rocket.bubble.leverage.model.component.CarouselHead
import com.kakao.rocket.bubble.leverage.model.component.CarouselTail
import com.kakao.rocket.bubble.leverage.model.content.CarouselChildContent
import com.kakao.rocket.bubble.leverage.model.content.CarouselContent
import com.kakao.rocket.bubble.leverage.model.content.CommerceContent
import com.kakao.rocket.bubble.leverage.model.content.FeedContent
import com.kakao.rocket.bubble.leverage.model.content.ListContent
import com.kakao.rocket.bubble.leverage.model.content.NotiContent
import com.kakao.rocket.bubble.leverage.model.content.UnknownContent
import com.kakao.rocket.core.serialization.RocketJson
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

object CarouselContentSerializer : KSerializer<CarouselContent> {
    /**
     * Every nested encode and decode call below uses this instance. Its polymorphic module
     * registers the four child subclasses, and defaultDeserializer maps any unregistered class
     * discriminator to UnknownContent instead of failing.
     */
    var json: Json = run {
        val module = SerializersModule {
            polymorphic(CarouselChildContent::class) {
                subclass(CommerceContent::class, CommerceContent.serializer())
                subclass(FeedContent::class, FeedContent.serializer())
                subclass(ListContent::class, ListContent.serializer())
                subclass(NotiContent::class, NotiContent.serializer())

                defaultDeserializer { UnknownContent.serializer() }
            }
        }

        RocketJson.get(module)
    }

    /**
     * Describes the field layout only; serialize and deserialize build and read a JsonObject
     * directly, so this descriptor does not drive element-by-element encoding.
     */
    override val descriptor: SerialDescriptor by lazy {
        buildClassSerialDescriptor("CarouselContent") {
            // "CTP" 필드
            element("CTP", PrimitiveSerialDescriptor("String", PrimitiveKind.STRING))
            // "CHD" 필드
            element("CHD", CarouselHead.serializer().nullable.descriptor, isOptional = true)
            // "CTA" 필드
            element("CTA", CarouselTail.serializer().nullable.descriptor, isOptional = true)
            // "CIL" 필드
            element("CIL", ListSerializer(CarouselChildContent.serializer()).nullable.descriptor)
        }
    }

    override fun serialize(encoder: Encoder, value: CarouselContent) {
        // Null head, tail or list values leave their keys out entirely rather than writing JSON
        // null.
        val jsonObject = buildJsonObject {
            put("CTP", JsonPrimitive(value.type))

            value.headParam?.let {
                put("CHD", json.encodeToJsonElement(CarouselHead.serializer().nullable, it))
            }
            
            value.tailParam?.let {
                put("CTA", json.encodeToJsonElement(CarouselTail.serializer().nullable, it))
            }
            
            // The item serializer comes from the type, not from each item, so items are written
            // without a polymorphic wrapper; for example, type "Feed" selects FeedContent's
            // serializer for the whole list.
            value.listParam?.let { list ->
                val validSerializer = CarouselItemTypeLookup.getValidChildSerializer(value.type)
                // The cast lets a serializer for one concrete subtype accept
                // List<CarouselChildContent>; each item is expected to actually be that subtype.
                @Suppress("UNCHECKED_CAST")
                val listSerializer = ListSerializer(validSerializer) as KSerializer<List<CarouselChildContent>>
                put("CIL", json.encodeToJsonElement(listSerializer.nullable, list))
            }
        }

        // This check comes after the object has been built, so a non-Json encoder still throws
        // before anything is written.
        val jsonEncoder = encoder as? JsonEncoder ?: throw SerializationException("This serializer requires Json format for serialization.")
        jsonEncoder.encodeJsonElement(jsonObject)
    }

    override fun deserialize(decoder: Decoder): CarouselContent {
        val jsonInput = decoder as? JsonDecoder ?: throw SerializationException("This serializer requires Json format")
        // The jsonObject accessor throws if the input is an array or a primitive rather than an
        // object.
        val jsonObject = jsonInput.decodeJsonElement().jsonObject

        // contentOrNull is null for a JSON null, so a CTP that is absent or null fails in the same
        // way.
        val type = jsonObject["CTP"]?.jsonPrimitive?.contentOrNull
        if (type == null) throw SerializationException("'CTP' field is missing or invalid.")

        // JsonNull is filtered out so that an absent CHD and a null CHD both give a null head;
        // unlike CIL, a failure here propagates.
        val head = jsonObject["CHD"]?.takeUnless { it is kotlinx.serialization.json.JsonNull }?.let {
            json.decodeFromJsonElement(CarouselHead.serializer().nullable, it)
        }

        val tail = jsonObject["CTA"]?.takeUnless { it is kotlinx.serialization.json.JsonNull }?.let {
            json.decodeFromJsonElement(CarouselTail.serializer().nullable, it)
        }

        val list = runCatching {
            jsonObject["CIL"]?.takeUnless { it is kotlinx.serialization.json.JsonNull }?.let {
                // A CTP value that is not registered falls back to UnknownContent's serializer for
                // every item.
                val validSerializer = CarouselItemTypeLookup.getValidChildSerializer(type)
                json.decodeFromJsonElement(ListSerializer(validSerializer), it)
            }
        }.getOrNull()

        return CarouselContent(type = type, headParam = head, tailParam = tail, listParam = list ?: emptyList())
    }
}
