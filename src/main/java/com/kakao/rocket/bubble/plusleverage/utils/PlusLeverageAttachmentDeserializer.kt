/*
 * Assembles a PlusLeverageAttachment from the keys "P", StringKeySet.C, "MWK" and "CAL" through
 * the Gson context. Reading the info first is required, since its subType selects the content
 * class through PlusLeverageType.getClass. A carousel content then updates the info's carouselType
 * before everything is passed to the constructor.
 */
package com.kakao.rocket.bubble.plusleverage.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.kakao.rocket.bubble.plusleverage.PlusLeverageType
import com.kakao.rocket.bubble.plusleverage.model.PlusContent
import com.kakao.rocket.bubble.plusleverage.model.PlusLeverageAttachment
import com.kakao.rocket.bubble.plusleverage.model.PlusLeverageInfo
import com.kakao.rocket.bubble.plusleverage.model.content.PlusCarouselContent
import com.kakao.rocket.bubble.plusleverage.model.content.calendar.PlusCalendarContent
import com.kakao.rocket.constant.StringKeySet
import java.lang.reflect.Type

class PlusLeverageAttachmentDeserializer : JsonDeserializer<PlusLeverageAttachment> {
    override fun deserialize(jsonElement: JsonElement, type: Type, jsonDeserializationContext: JsonDeserializationContext): PlusLeverageAttachment {

        val jsonObject = jsonElement.asJsonObject

        // Translate Leverage Info ( key name : "P" )
        val info = jsonDeserializationContext.deserialize<PlusLeverageInfo>(
            jsonObject.get("P"),
            PlusLeverageInfo::class.java
        )

        // Translate Leverage Content( key name : "C" )
        val component = jsonDeserializationContext.deserialize<PlusContent>(
            jsonObject.get(StringKeySet.C),
            PlusLeverageType.getClass(info.subType)
        )

        if(component is PlusCarouselContent) {
            // Combines subType and the carousel's type with an underscore, for example subType "X"
            // and type "Y" give "X_Y".
            info.carouselType = info.subType + "_" + component.type
        }

        // Translate More Word Tag ( key name : "MWK" )
        val moreWordKeys = jsonDeserializationContext.deserialize<JsonElement>(
            jsonObject.get("MWK"),
            JsonElement::class.java
        )

        val calendarContent = jsonDeserializationContext.deserialize<PlusCalendarContent>(
            jsonObject.get("CAL"),
            PlusCalendarContent::class.java
        )
        // The Gson tree from "MWK" is turned back into JSON text and parsed by
        // kotlinx.serialization; null stays null.
        return PlusLeverageAttachment(info, component, moreWordKeys?.let { kotlinx.serialization.json.Json.parseToJsonElement(it.toString()) }, calendarContent)
    }
}
