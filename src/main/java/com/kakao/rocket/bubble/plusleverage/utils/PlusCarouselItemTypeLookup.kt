package com.kakao.rocket.bubble.plusleverage.utils

import com.kakao.rocket.bubble.plusleverage.model.content.PlusCarouselChildContent
import com.kakao.rocket.bubble.plusleverage.model.content.PlusCommerceContent
import com.kakao.rocket.bubble.plusleverage.model.content.PlusFeedContent
import com.kakao.rocket.bubble.plusleverage.model.content.PlusListContent
import com.kakao.rocket.bubble.plusleverage.model.content.PlusNotiContent
import kotlinx.serialization.KSerializer

object PlusCarouselItemTypeLookup {
    /**
     * Keys must stay lowercase because the input is lowercased before matching. A null or unknown
     * type returns null, and callers then fall back to PlusUnknownContent.
     */
    private val validChildSerializerMap = mapOf<String, KSerializer<out PlusCarouselChildContent>>(
        "commerce" to PlusCommerceContent.serializer(),
        "feed" to PlusFeedContent.serializer(),
        "list" to PlusListContent.serializer(),
        "noti" to PlusNotiContent.serializer()
    )

    /**
     * Retrieves the KSerializer for the *child* content models of the specified content type string.
     * This lookup is used when serializing and deserializing the carousel item list.
     * The 'typeString' parameter is converted to lowercase before lookup to ensure case-insensitivity
     * for the keys in the map.
     */
    fun getValidChildSerializer(typeString: String?): KSerializer<out PlusCarouselChildContent>? {
        return typeString?.lowercase()
            ?.let { validChildSerializerMap[it] }
    }

}
