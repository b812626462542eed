/*
 * Pairs a type string with an alignment string and counts as valid only when
 * Strings.isNotEmptyOrNull accepts both of them.
 */
package com.kakao.rocket.bubble.leverage.model.component

import com.kakao.rocket.util.Strings
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 항목 별 텍스트 정렬 방법.
 */
@Serializable
class TextAlignment(
    @SerialName("TP")
    val type: String? = null,

    @SerialName("AL")
    val align: String? = null
): ItemValidatable {

    override fun isValid(): Boolean {
        return Strings.isNotEmptyOrNull(type) && Strings.isNotEmptyOrNull(align)
    }
}
