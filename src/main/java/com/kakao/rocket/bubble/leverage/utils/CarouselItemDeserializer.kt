/*
 * Turns one JSON object into a CarouselContent. The string under "CTP" picks the item class
 * through LeverageType.getClass, "CHD" and "CTA" become head and tail through the Gson context,
 * and "CIL" supplies the items. Items are parsed as the picked class only when its direct
 * superclass is CarouselChildContent; every other case gives UnknownContent items.
 */
package com.kakao.rocket.bubble.leverage.utils

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.kakao.rocket.bubble.leverage.LeverageType
import com.kakao.rocket.bubble.leverage.model.component.CarouselHead
import com.kakao.rocket.bubble.leverage.model.component.CarouselTail
import com.kakao.rocket.bubble.leverage.model.content.CarouselChildContent
import com.kakao.rocket.bubble.leverage.model.content.CarouselContent
import com.kakao.rocket.bubble.leverage.model.content.UnknownContent
import com.kakao.rocket.util.Strings
import java.lang.reflect.Type

class CarouselItemDeserializer : JsonDeserializer<CarouselContent> {
    override fun deserialize(
        jsonElement: JsonElement,
        type: Type,
        jsonDeserializationContext: JsonDeserializationContext
    ): CarouselContent {

        val jsonObject = jsonElement.asJsonObject

        val carouselTemplateProtocol = jsonObject.get("CTP").asString

        // An empty template string fails the whole parse here, before any head, tail or item is
        // read.
        if (Strings.isEmptyOrNull(carouselTemplateProtocol)) {
            throw JsonParseException("Attachment is illegal")
        }

        // translate Carousel Header
        val head = jsonDeserializationContext.deserialize<CarouselHead>(
            jsonObject.get("CHD"),
            CarouselHead::class.java
        )

        // translate Carousel Tail
        val tail = jsonDeserializationContext.deserialize<CarouselTail>(
            jsonObject.get("CTA"),
            CarouselTail::class.java
        )

        // translate Carousel Item
        val clazz = LeverageType.getClass(carouselTemplateProtocol)
        val childList: List<CarouselChildContent>
        // Only the direct superclass is compared, so a null class, or one deeper in the hierarchy,
        // takes the UnknownContent path below.
        if (clazz?.superclass == CarouselChildContent::class.java) {
            val element = jsonObject.get("CIL")
            if (element.isJsonArray) {
                // Each item goes through a new default Gson, not the context, so adapters
                // registered on the calling Gson do not apply to items.
                childList = element.asJsonArray.map { child ->
                    Gson().fromJson(child, clazz) as CarouselChildContent
                }
            } else {
                // A non-array value is read as a single UnknownContent and wrapped in a
                // one-element list.
                childList = listOf<CarouselChildContent>(jsonDeserializationContext.deserialize<UnknownContent>(
                    jsonObject.get("CIL"),
                    UnknownContent::class.java
                )!!)
            }
        } else {
            // The array is read with UnknownContent elements and held under the wider
            // child-content list type.
            childList = jsonDeserializationContext.deserialize<List<CarouselChildContent>>(
                jsonObject.get("CIL"),
                object : TypeToken<List<UnknownContent>>() {}.type
            )!!
        }

        return CarouselContent(carouselTemplateProtocol, head, tail, childList)
    }

}
