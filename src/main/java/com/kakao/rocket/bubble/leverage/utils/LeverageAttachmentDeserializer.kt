/*
 * Builds a LeverageAttachment from the keys "P", StringKeySet.C, "MWK" and "CAL", each read
 * through the Gson context. The info has to be read first because its subType picks the content
 * class through LeverageType.getClass. When the content turns out to be a carousel, its type is
 * written back into the info before the attachment is built.
 */
package com.kakao.rocket.bubble.leverage.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.kakao.rocket.bubble.leverage.LeverageType
import com.kakao.rocket.bubble.leverage.model.Content
import com.kakao.rocket.bubble.leverage.model.LeverageAttachment
import com.kakao.rocket.bubble.leverage.model.LeverageInfo
import com.kakao.rocket.bubble.leverage.model.content.CarouselContent
import com.kakao.rocket.bubble.leverage.model.content.calendar.CalendarContent
import com.kakao.rocket.constant.StringKeySet
import java.lang.reflect.Type

class LeverageAttachmentDeserializer : JsonDeserializer<LeverageAttachment> {
    override fun deserialize(jsonElement: JsonElement, type: Type, jsonDeserializationContext: JsonDeserializationContext): LeverageAttachment {

        val jsonObject = jsonElement.asJsonObject

        // Translate Leverage Info ( key name : "P" )
        val info = jsonDeserializationContext.deserialize<LeverageInfo>(jsonObject.get("P"),
                LeverageInfo::class.java)

        // Translate Leverage Content( key name : "C" )
        val component = jsonDeserializationContext.deserialize<Content>(jsonObject.get(StringKeySet.C),
                LeverageType.getClass(info.subType))

        if(component is CarouselContent) {
            // Joins subType and the carousel's type with an underscore, so subType "X" and type
            // "Y" give "X_Y".
            info.carouselType = info.subType + "_" + component.type
        }

        // Translate More Word Tag ( key name : "MWK" )
        val moreWordKeys = jsonDeserializationContext.deserialize<JsonElement>(jsonObject.get("MWK"),
                JsonElement::class.java)

        val calendarContent = jsonDeserializationContext.deserialize<CalendarContent>(jsonObject.get("CAL"),
            CalendarContent::class.java)
        // The Gson tree under "MWK" is printed to JSON text and reparsed as a
        // kotlinx.serialization element; a null result is passed on as null.
        return LeverageAttachment(info, component, moreWordKeys?.let { kotlinx.serialization.json.Json.parseToJsonElement(it.toString()) }, calendarContent)
    }
}
