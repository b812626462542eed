/*
 * Lists the decorator kinds, each paired with the lowercase string that serves as its serial name
 * and as the text parse matches against.
 */
package com.kakao.rocket.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable as KSerializable

@KSerializable
enum class DecoratorType(private val type: String) {
    @SerialName("text")
    TEXT("text"),

    @SerialName("sticker")
    STICKER("sticker"),

    @SerialName("hashtag")
    HASHTAG("hashtag"),

    @SerialName("link")
    LINK("link"),

    @SerialName("unknown")
    UNKNWON("unknown");

    fun value():String {
        return this.type
    }

    companion object {
        // Case-insensitive lookup; unmatched values fall back to TEXT
        @Throws(IllegalArgumentException::class)
        fun parse(typeString:String?):DecoratorType {
            // A null typeString matches nothing and so also yields TEXT, while "unknown" maps to
            // UNKNWON.
            for(type in values()) {
                if(type.value().equals(typeString, true)) {
                    return type
                }
            }
            return DecoratorType.TEXT
        }
    }
}
