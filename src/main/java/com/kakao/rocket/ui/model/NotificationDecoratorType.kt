/*
 * Decorator kinds, each carrying a lowercase string form.
 */
package com.kakao.rocket.ui.model

enum class NotificationDecoratorType(private val typeValue: String) {
    TEXT("text"),
    PROFILE("profile"),
    MANAGER("manager"),
    MEMBER("member"),
    USER("user"),
    EM("em"),
    DESC("desc"),
    UNKNOWN("unknown");

    fun value(): String = typeValue

    companion object {
        fun parse(typeString: String?): NotificationDecoratorType {
            // Matches case-insensitively; a null or unmatched string falls back to TEXT, not
            // UNKNOWN.
            return entries.find { it.value().equals(typeString, ignoreCase = true) }
                ?: TEXT
        }
    }
}
