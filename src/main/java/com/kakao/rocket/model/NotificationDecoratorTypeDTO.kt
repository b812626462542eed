/*
 * Enumerates decorator types, each holding the same lowercase string as its JSON name; value()
 * exposes that string and parse maps text back to a constant.
 */
package com.kakao.rocket.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class NotificationDecoratorTypeDTO(private val type: String) {
    @SerialName("text")
    TEXT("text"),

    @SerialName("profile")
    PROFILE("profile"),

    @SerialName("manager")
    MANAGER("manager"),

    @SerialName("member")
    MEMBER("member"),

    @SerialName("user")
    USER("user"),

    @SerialName("em")
    EM("em"),

    @SerialName("desc")
    DESC("desc"),

    @SerialName("unknown")
    UNKNWON("unknown");

    fun value(): String {
        return type
    }

    companion object {
        // Case-insensitive lookup; falls back to TEXT when nothing matches
        @JvmStatic
        @Throws(IllegalArgumentException::class)
        fun parse(typeString: String?): NotificationDecoratorTypeDTO {
            // Scans constants in declaration order and returns the first match.
            for (type in values()) {
                if ((type.value().equals(typeString, ignoreCase = true))) {
                    return type
                }
            }
            // UNKNWON comes back only for the string "unknown"; null input and names such as
            // "banner" end here.
            return TEXT
        }
    }
}
