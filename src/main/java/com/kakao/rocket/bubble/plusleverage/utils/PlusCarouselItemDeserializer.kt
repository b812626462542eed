/*
 * Turns one JSON object into a PlusCarouselContent. The string under "CTP" picks the item class
 * through PlusLeverageType.getClass, "CHD" and "CTA" become head and tail through the Gson
 * context, and "CIL" holds the items. Array items are parsed as the picked class only when that
 * class's direct superclass is PlusCarouselChildContent. Otherwise the context reads them against
 * PlusUnknownContent.
 */
package com.kakao.rocket.bubble.plusleverage.utils

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.kakao.rocket.bubble.plusleverage.PlusLeverageType
import com.kakao.rocket.bubble.plusleverage.model.component.PlusCarouselHead
import com.kakao.rocket.bubble.plusleverage.model.component.PlusCarouselTail
import com.kakao.rocket.bubble.plusleverage.model.content.PlusCarouselChildContent
import com.kakao.rocket.bubble.plusleverage.model.content.PlusCarouselContent
import com.kakao.rocket.bubble.plusleverage.model.content.PlusUnknownContent
import com.kakao.rocket.util.Strings
import java.lang.reflect.Type

class PlusCarouselItemDeserializer : JsonDeserializer<PlusCarouselContent> {
    override fun deserialize(
        jsonElement: JsonElement,
        type: Type,
        jsonDeserializationContext: JsonDeserializationContext
    ): PlusCarouselContent {

        val jsonObject = jsonElement.asJsonObject

        val carouselTemplateProtocol = jsonObject.get("CTP").asString

        // An empty template string ends the parse with a JsonParseException, before head, tail or
        // items are read.
        if (Strings.isEmptyOrNull(carouselTemplateProtocol)) {
            throw JsonParseException("Attachment is illegal")
        }

        // translate Carousel Header
        val head = jsonDeserializationContext.deserialize<PlusCarouselHead>(
            jsonObject.get("CHD"),
            PlusCarouselHead::class.java
        )

        // translate Carousel Tail
        val tail = jsonDeserializationContext.deserialize<PlusCarouselTail>(
            jsonObject.get("CTA"),
            PlusCarouselTail::class.java
        )

        // translate Carousel Item
        val clazz = PlusLeverageType.getClass(carouselTemplateProtocol)
        val childList: List<PlusCarouselChildContent>
        // The check looks only one level up, so a null class or a deeper subclass falls through to
        // the PlusUnknownContent branch.
        if (clazz?.superclass == PlusCarouselChildContent::class.java) {
            val element = jsonObject.get("CIL")
            if (element.isJsonArray) {
                // A fresh default Gson parses each item, so type adapters registered on the outer
                // Gson are not used here.
                childList = element.asJsonArray.map { child ->
                    Gson().fromJson(child, clazz) as PlusCarouselChildContent
                }
            } else {
                childList = jsonDeserializationContext.deserialize<List<PlusCarouselChildContent>>(
                    jsonObject.get("CIL"),
                    PlusUnknownContent::class.java
                )!!
            }
        } else {
            // Items are read as PlusUnknownContent elements and kept under the wider child-content
            // list type.
            childList = jsonDeserializationContext.deserialize<List<PlusCarouselChildContent>>(
                jsonObject.get("CIL"),
                object : TypeToken<List<PlusUnknownContent>>() {}.type
            )!!
        }

        return PlusCarouselContent(carouselTemplateProtocol, head, tail, childList)
    }

}
