/*
 * Serializable partner record mapped to a Partner model.
 */
package com.kakao.rocket.v4.data.model

import com.kakao.rocket.model.Partner
import kotlinx.serialization.Serializable

@Serializable
data class PartnerDTO(
    val id: String? = null
) {
    fun toModel(): Partner {
        // "42" gives 42; null or "abc" gives 0.
        return Partner(id = id?.toLongOrNull() ?: 0)
    }
}
