/*
 * Serializable profile tab data, converted into a ProfileTab model.
 */
package com.kakao.rocket.v4.data.model

import com.kakao.rocket.model.ProfileTab
import kotlinx.serialization.Serializable

@Serializable
data class ProfileTabDTO(
    val id: String? = null,
    val name: String? = null,
) {
    /**
     * An absent id or name becomes an empty string.
     */
    fun toModel(): ProfileTab = ProfileTab (
        key = id.orEmpty(),
        title = name.orEmpty(),
    )
}
