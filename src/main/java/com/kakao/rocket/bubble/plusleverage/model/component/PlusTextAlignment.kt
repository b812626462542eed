/*
 * Serializable alignment model that holds a type string and an align string, read from the TP and
 * AL keys.
 */
package com.kakao.rocket.bubble.plusleverage.model.component

import com.kakao.rocket.util.Strings
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class PlusTextAlignment(
    @SerialName("TP") val type: String? = null,
    @SerialName("AL") val align: String? = null
) : PlusItemValidatable {
    /**
     * The alignment is valid only when both type and align pass the not-empty-or-null check.
     */
    override val isValid: Boolean
        get() = Strings.isNotEmptyOrNull(type) && Strings.isNotEmptyOrNull(align)
}
