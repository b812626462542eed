/*
 * Chooses which concrete Medium class decodes a JSON object by peeking at its "type" field;
 * JsonContentPolymorphicSerializer parses the element first and then hands that same element to
 * the chosen serializer.
 */
package com.kakao.rocket.v4.data.serializer

import com.kakao.rocket.model.Card
import com.kakao.rocket.model.CouponCard
import com.kakao.rocket.model.Image
import com.kakao.rocket.model.Link
import com.kakao.rocket.model.LinkUrl
import com.kakao.rocket.model.Medium
import com.kakao.rocket.model.UnknownMedia
import com.kakao.rocket.model.Video
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object MediumSerializer : JsonContentPolymorphicSerializer<Medium>(Medium::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<Medium> {
        // jsonObject throws if the element is not an object; a missing type gives null and a JSON
        // null type gives the text "null", and both fall to the else branch.
        val type = element.jsonObject["type"]?.jsonPrimitive?.content

        // Matching is case-sensitive, so "Image" or an unlisted type decodes as UnknownMedia
        // instead of failing.
        return when (type) {
            "card" -> Card.serializer()
            "link" -> Link.serializer()
            "image" -> Image.serializer()
            "video" -> Video.serializer()
            "linkUrl" -> LinkUrl.serializer()
            "couponCard" -> CouponCard.serializer()
            else -> UnknownMedia.serializer()
        }
    }
}
