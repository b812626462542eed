/*
 * Decodes a profile id string into a YellowIdProfile.
 */
package com.kakao.rocket.v4.data.model

import com.kakao.rocket.model.YellowIdProfile
import kotlinx.serialization.Serializable

@Serializable
data class YellowIdProfileDTO(val id: String? = null) {
    /**
     * A null id or a non-numeric one such as "abc" becomes 0.
     */
    fun toModel() = YellowIdProfile(id?.toIntOrNull() ?: 0)
}
