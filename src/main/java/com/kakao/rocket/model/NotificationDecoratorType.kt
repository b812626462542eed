/*
 * Lists the decorator kinds. Gson maps JSON strings to constants through the serialized names,
 * while parse matches the same strings case-insensitively.
 */
package com.kakao.rocket.model

import com.google.gson.annotations.SerializedName

enum class NotificationDecoratorType(private val type: String) {

    @SerializedName("text")
    TEXT("text"),
    @SerializedName("profile")
    PROFILE("profile"),
    @SerializedName("manager")
    MANAGER("manager"),
    @SerializedName("member")
    MEMBER("member"),
    @SerializedName("user")
    USER("user"),
    @SerializedName("em")
    EM("em"),
    @SerializedName("desc")
    DESC("desc"),
    @SerializedName("unknown")
    UNKNWON("unknown");

    fun value(): String {
        return type
    }

    companion object {
        @JvmStatic
        @Throws(IllegalArgumentException::class)
        fun parse(typeString: String?): NotificationDecoratorType {
            // Compares against each constant's type string, not its name, so "Profile" maps to
            // PROFILE. A null or unmatched string falls through to TEXT instead of throwing.
            for (type in NotificationDecoratorType.values()) {
                if (type.value().equals(typeString, ignoreCase = true)) {
                    return type
                }
            }
            return NotificationDecoratorType.TEXT
        }
    }
}
