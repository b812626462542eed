/*
 * Medium subtype tagged with the serial name "unknown"; it maps to UnknownMedia without passing on
 * its type.
 */
package com.kakao.rocket.v4.data.model

import com.kakao.rocket.model.UnknownMedia
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("unknown")
@Serializable
internal data class UnknownMediumDTO(
    val type: String? = null,
) : MediumDTO() {
    /**
     * The type value is ignored.
     */
    override fun toModel(): UnknownMedia {
        return UnknownMedia()
    }
}
