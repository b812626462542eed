/*
 * Holds a decorator serialized under short keys "t" and "v", and turns it into a Decorator by
 * matching the type string against the known DecoratorType values, ignoring case.
 */
package com.kakao.rocket.v4.data.model

import com.kakao.rocket.model.Decorator
import com.kakao.rocket.model.DecoratorType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DecoratorDTO(
    @SerialName("t")
    val type: String? = null,
    @SerialName("v")
    val value: String? = null
) {
    fun toModel(): Decorator {
        // Case-insensitive match of the raw type string against the known decorator types
        val type = DecoratorType.entries.firstOrNull { it.value().equals(this.type, ignoreCase = true) }
        // An unmatched or missing type string gives Decorator a null type instead of failing.
        return Decorator(type, value)
    }

    companion object {
        /**
         * Sets the type to "TEXT", which toModel later matches case-insensitively.
         */
        fun fromText(text: String): DecoratorDTO {
            return DecoratorDTO("TEXT", text)
        }
    }
}
