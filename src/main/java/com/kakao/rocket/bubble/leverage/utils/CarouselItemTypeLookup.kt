/*
 * Maps a carousel type string, ignoring case, to the serializer for its child items, and returns
 * UnknownContent's serializer when the type is null or not registered.
 */
package com.kakao.rocket.bubble.leverage.utils

import com.kakao.rocket.bubble.leverage.model.content.CarouselChildContent
import com.kakao.rocket.bubble.leverage.model.content.CommerceContent
import com.kakao.rocket.bubble.leverage.model.content.FeedContent
import com.kakao.rocket.bubble.leverage.model.content.ListContent
import com.kakao.rocket.bubble.leverage.model.content.NotiContent
import com.kakao.rocket.bubble.leverage.model.content.UnknownContent
import kotlinx.serialization.KSerializer

object CarouselItemTypeLookup {
    private val validChildSerializerMap: Map<String, KSerializer<out CarouselChildContent>> = mapOf(
        "commerce" to CommerceContent.serializer(),
        "feed" to FeedContent.serializer(),
        "list" to ListContent.serializer(),
        "noti" to NotiContent.serializer()
    )

    /**
     * For example, "Commerce" lowercases to "commerce" and returns CommerceContent.serializer(),
     * while "video" or null returns UnknownContent.serializer(); this is used for both encoding
     * and decoding.
     */
    fun getValidChildSerializer(typeString: String?): KSerializer<out CarouselChildContent> {
        return typeString?.let { validChildSerializerMap[it.lowercase()] } ?: UnknownContent.serializer()
    }
}
