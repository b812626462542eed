/*
 * Turns one dashboard card JSON object into a DashBoardCard. The top-level fields are read with
 * null-safe lookups. Each element of the contents array is deserialized through the Gson context,
 * using the Type that DashBoardCardType.getClass returns for the card's type string.
 */
package com.kakao.rocket.dashboard

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.model.DashBoardCard
import com.kakao.rocket.model.DashBoardContent
import java.lang.reflect.Type

class DashBoardCardDeserializer : JsonDeserializer<DashBoardCard> {
    override fun deserialize(
        jsonElement: JsonElement,
        type: Type,
        jsonDeserializationContext: JsonDeserializationContext
    ): DashBoardCard {

        val topJsonObject = jsonElement.asJsonObject

        val cardType = topJsonObject.get(StringKeySet.type)?.asString
        val sort = topJsonObject["sort"]?.asInt
        val label = topJsonObject["label"]?.asString
        val contentsMore = topJsonObject["labelUrl"]?.asString
        // A missing hasMore key becomes false rather than null.
        val hasMore = topJsonObject["hasMore"]?.asBoolean ?: false
        val contents = ArrayList<DashBoardContent>()

        val dashBoardCardType = DashBoardCardType.getClass(cardType)
        // When getClass gives null for this type string, contents are skipped and the card is
        // still returned with an empty list.
        if (dashBoardCardType != null) {
            topJsonObject["contents"]?.asJsonArray?.let {
                for (item in it) {
                    // Every element is deserialized with the same Type, so one card's contents all
                    // share the class chosen for its card type.
                    contents.add(jsonDeserializationContext.deserialize(item, dashBoardCardType))
                }
            }
        }
        return DashBoardCard(cardType, sort, label, contentsMore, hasMore = hasMore, contents = contents)
    }
}
