/*
 * Serializable role record; SerialName maps the serialized keys advise_flag and profile_id onto
 * camel-case properties.
 */
package com.kakao.rocket.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Role(
    @SerialName("advise_flag") val adviseFlag: String,
    val role: String,
    @SerialName("profile_id") val profileId: String
)
